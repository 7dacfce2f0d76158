/*
 * Plays a video packaged in the app and hands over to MainActivity. The video's prepared and
 * completion events go to listeners that receive this activity, so they can reach the public
 * videoView, timerText, imageViewClose and timer fields. openMainAndSkipIntro is the exit that
 * also records that the intro was seen.
 */
package com.cyvatro.motivitaion.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.cyvatro.motivitaion.R;

import base.AppContext;

import app.popup.EducationPreparedListener;
import app.popup.EducationCompletionListener;
import app.popup.CloseClickListener;

public final class EducationActivity extends AppContext {
    /**
     * No code in this class assigns timer, so it stays null unless set from outside; onDestroy
     * cancels it only when present.
     */
    public CountDownTimer timer;
    public VideoView videoView;
    public TextView timerText;
    public ImageView imageViewClose;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_education);

        videoView = findViewById(R.id.videoView);
        timerText = findViewById(R.id.txtTimer);
        imageViewClose = findViewById(R.id.imageViewClose);

        Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/2131820544");
        videoView.setVideoURI(videoUri);

        videoView.setOnPreparedListener(new EducationPreparedListener(this));

        videoView.setOnCompletionListener(new EducationCompletionListener(this));

        imageViewClose.setOnClickListener(new CloseClickListener(3, this));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public final void openMainAndSkipIntro() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
        // SplashActivity reads isFirst from MyPrefs on later starts; writing false here makes it
        // skip this screen. finish() above does not end this method, so the write still runs.
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isFirst", false);
        edit.apply();
        edit.apply();
    }
}
