/*
 * Confirms the widget update period chosen in the period dialog. The picker's position selects an
 * hour count from values, which is stored on MainActivity, saved to shared preferences and
 * announced in a toast using the label at the same position.
 */
package app.popup;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import android.app.Dialog;

import androidx.emoji2.text.ToastUtils;

import com.cyvatro.motivitaion.views.MainActivity;
import com.shawnlin.numberpicker.NumberPicker;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TimePickerClickListener implements View.OnClickListener {
    public final NumberPicker picker;
    public final ArrayList values;
    public final MainActivity activity;
    public final Dialog dialog;
    public final List labels;

    public TimePickerClickListener(NumberPicker picker, ArrayList values, MainActivity activity, Dialog dialog, List labels) {
        this.picker = picker;
        this.values = values;
        this.activity = activity;
        this.dialog = dialog;
        this.labels = labels;
    }

    @Override
    public final void onClick(View it) {
        NumberPicker picker = this.picker;
        int value = picker.getValue();
        ArrayList values = this.values;
        // The picker value is an index into values. An out-of-range index is logged, and the
        // dialog stays open with nothing saved.
        if (value < 0 || value >= values.size()) {
            Log.e("TimePicker", "Invalid selected index: " + value);
            return;
        }
        // With ValueHolder's list, position 2 gives 6, so hourPeriod becomes 6.
        long intValue = ((Number) values.get(value)).intValue();
        MainActivity activity = this.activity;
        activity.hourPeriod = intValue;
        // Mode 0 is private, and apply() writes to disk in the background without blocking the
        // click.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("Confit_Widget", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putLong("Confit_Widget_HourPeriod", activity.hourPeriod);
        editor.apply();
        this.dialog.dismiss();
        Toast toast = new Toast(activity);
        // labels must line up with values by position, or the toast names a different period than
        // the one saved.
        Object obj = this.labels.get(value);
        ToastUtils.showToast(toast, "زمان تغییر ویجت روی " + obj + " تنظیم شد", activity, "done");
    }
}
