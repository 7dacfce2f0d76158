/*
 * Leaves the splash screen when run: it opens EducationActivity if constructed with openEducation
 * true, otherwise MainActivity, and finishes the splash activity in both cases so back navigation
 * does not return to it.
 */
package app.popup;

import android.content.Intent;

import com.cyvatro.motivitaion.views.EducationActivity;
import com.cyvatro.motivitaion.views.MainActivity;
import com.cyvatro.motivitaion.views.SplashActivity;

public final class SplashNavigator implements Runnable {
    public final boolean openEducation;
    public final SplashActivity activity;

    public SplashNavigator(boolean openEducation, SplashActivity splashActivity) {
        this.openEducation = openEducation;
        this.activity = splashActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean openEducation = this.openEducation;
        SplashActivity activity = this.activity;
        if (openEducation) {
            activity.startActivity(new Intent(activity, EducationActivity.class));
            activity.finish();
            return;
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
