/*
 * Looks up the five child views of an item_log row once, when the holder is built, so
 * QuoteLogAdapter can bind each entry and DeleteClickListener can reach the row's context without
 * calling findViewById again.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvatro.motivitaion.R;

public final class QuoteViewHolder extends RecyclerView.ViewHolder {

    public final ImageView deleteView;
    public final TextView timeView;
    public final TextView titleView;
    public final TextView sourceView;
    public final TextView destinationView;

    public QuoteViewHolder(View quote) {
        super(quote);
        View source = quote.findViewById(R.id.tv_source);
        this.sourceView = (TextView) source;
        View destination = quote.findViewById(R.id.tv_destination);
        this.destinationView = (TextView) destination;
        View time = quote.findViewById(R.id.tv_time);
        this.timeView = (TextView) time;
        View title = quote.findViewById(R.id.titleTextView);
        this.titleView = (TextView) title;
        // The layout's customDelete view must be an ImageView, or this cast throws.
        View delete = quote.findViewById(R.id.customDelete);
        this.deleteView = (ImageView) delete;
    }
}
