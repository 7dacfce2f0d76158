/*
 * Shows the time left in the education video as an mm:ss countdown in the activity's timerText,
 * updating once per second and ending at 00:00.
 */
package app.popup;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.cyvatro.motivitaion.views.EducationActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class EducationCountDownTimer extends CountDownTimer {
    public final EducationActivity activity;

    public EducationCountDownTimer(long j, EducationActivity educationActivity) {
        super(j, 1000L);
        this.activity = educationActivity;
    }

    /**
     * CountDownTimer does not call onTick at zero, so the final 00:00 is written here.
     */
    @Override // android.os.CountDownTimer
    public final void onFinish() {
        TextView textView = activity.timerText;
        if (textView != null) {
            textView.setText("00:00");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("txtTimer");
            throw null;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        // j is the milliseconds left, and integer division drops the fraction. For example, 125400
        // ms gives 125 s, shown as 02:05 (125 / 60 = 2, 125 % 60 = 5); 100 minutes or more widen
        // the minutes field past two digits.
        long j2 = j / 1000;
        TextView textView = activity.timerText;
        if (textView != null) {
            textView.setText(String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(j2 / 60), Long.valueOf(j2 % 60)}, 2)));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("txtTimer");
            throw null;
        }
    }
}
