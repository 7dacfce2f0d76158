/*
 * Shows the splash layout and, after 3000 ms on the main thread, runs SplashNavigator with the
 * isFirst flag. The flag defaults to true, so a fresh install passes true until EducationActivity
 * writes false.
 */
package com.cyvatro.motivitaion.views;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.cyvatro.motivitaion.R;

import base.AppContext;

import app.popup.SplashNavigator;

public final class SplashActivity extends AppContext {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        boolean showEducation = getSharedPreferences("MyPrefs", 0).getBoolean("isFirst", true);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new SplashNavigator(showEducation, this), 3000L);
    }
}
