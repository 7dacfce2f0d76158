package app.popup;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.e_2;

import com.cyvatro.motivitaion.views.MainActivity;
import com.shawnlin.numberpicker.NumberPicker;

import s3.d_2;

import java.util.ArrayList;

/**
 * Confirm handler for the widget-period dialog. It stores the picked value, dismisses the dialog
 * and shows a toast.
 */
public final class TimePickerClickListener implements View.OnClickListener {
    public final NumberPicker picker;
    public final ArrayList values;
    public final MainActivity activity;
    public final z1.e_2 dialog;
    public final l3.c_2 labels;

    public TimePickerClickListener(NumberPicker picker, ArrayList values, MainActivity activity, z1.e_2 dialog, l3.c_2 labels) {
        this.picker = picker;
        this.values = values;
        this.activity = activity;
        this.dialog = dialog;
        this.labels = labels;
    }

    @Override
    public final void onClick(View it) {
        int i = MainActivity.DEFAULT_FLAG;
        NumberPicker picker = this.picker;
        int value = picker.getValue();
        ArrayList values = this.values;
        // The picker value is an index into both values and labels. Out of range, it is logged and
        // nothing is saved or dismissed.
        if (value < 0 || value >= values.size()) {
            Log.e("TimePicker", "Invalid selected index: " + value);
            return;
        }
        // Read through intValue, so the stored long never exceeds the int range.
        long intValue = ((Number) values.get(value)).intValue();
        MainActivity activity = this.activity;
        activity.hourPeriod = intValue;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("Confit_Widget", 0);
        d_2.d(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        d_2.d(editor, "editor");
        // The value is saved to the "Confit_Widget" preferences under "Confit_Widget_HourPeriod".
        // apply() writes to disk asynchronously.
        editor.putLong("Confit_Widget_HourPeriod", activity.hourPeriod);
        editor.apply();
        this.dialog.dismiss();
        Toast toast = new Toast(activity);
        // labels must use the same indexing as values for the toast to name the saved choice.
        Object obj = this.labels.get(value);
        e_2.m0(toast, "زمان تغییر ویجت روی " + obj + " تنظیم شد", activity, "done");
    }
}
