/*
 * When the education video finishes playing, stops the on-screen countdown and moves on to the
 * main screen through the activity's openMainAndSkipIntro.
 */
package app.popup;

import android.media.MediaPlayer;
import android.os.CountDownTimer;

import com.cyvatro.motivitaion.views.EducationActivity;

public final class EducationCompletionListener implements MediaPlayer.OnCompletionListener {
    public final EducationActivity activity;

    public EducationCompletionListener(EducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer it) {
        EducationActivity activity = this.activity;
        CountDownTimer countDownTimer = activity.timer;
        // EducationPreparedListener creates the timer, and it may be absent here; cancelling it
        // stops further onTick and onFinish updates to the text after leaving.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        activity.openMainAndSkipIntro();
    }
}
