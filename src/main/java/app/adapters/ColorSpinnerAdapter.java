/*
 * Shows a list of named colors in a spinner, using one row layout for both the closed view and the
 * drop-down. Both getView and getDropDownView go through bindView. bindView reuses convertView
 * when one is given and otherwise inflates spinner_layout. It then tints the swatch background and
 * sets the name from the ColorItem at that position.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.models.ColorItem;

import com.cyvatro.motivitaion.R;
import com.cyvatro.motivitaion.widget.QuoteWidgetConfigureActivity;

import java.util.List;

public final class ColorSpinnerAdapter extends ArrayAdapter {
    public final QuoteWidgetConfigureActivity activity;
    public final List colors;

    public ColorSpinnerAdapter(QuoteWidgetConfigureActivity host, List colors) {
        super(host, 0, colors);
        this.activity = host;
        this.colors = colors;
    }

    public final View bindView(int position, View convertView, ViewGroup parent) {
        View itemView;
        if(convertView == null) {
            // Inflating with attachToRoot false leaves attaching the row to the spinner itself.
            itemView = LayoutInflater.from(this.activity).inflate(R.layout.spinner_layout, parent, false);
        }
        else {
            itemView = convertView;
        }

        View colorView = itemView.findViewById(R.id.colorView);
        TextView colorNameView = (TextView)itemView.findViewById(R.id.colorName);
        ColorItem item = (ColorItem)this.colors.get(position);
        colorView.getBackground().setTint(item.color);
        colorNameView.setText(item.name);
        return itemView;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return this.bindView(position, convertView, parent);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return this.bindView(position, convertView, parent);
    }
}
