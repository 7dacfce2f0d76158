/*
 * Once the video is ready, starts a countdown as long as the video and then starts playback, so
 * the timer text and the video run together.
 */
package app.popup;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.cyvatro.motivitaion.views.EducationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EducationPreparedListener implements MediaPlayer.OnPreparedListener {
    public final EducationActivity activity;

    public EducationPreparedListener(EducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer it) {
        EducationActivity activity = this.activity;
        // getDuration() is in milliseconds, the unit CountDownTimer takes for its total time.
        EducationCountDownTimer educationCountDownTimer = new EducationCountDownTimer(it.getDuration(), activity);
        // Storing the timer on the activity lets EducationCompletionListener cancel it when
        // playback ends.
        activity.timer = educationCountDownTimer;
        educationCountDownTimer.start();
        VideoView videoView = activity.videoView;
        if (videoView != null) {
            videoView.start();
        } else {
            // With no videoView, the Intrinsics call throws UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("videoView");
            throw null;
        }
    }
}
