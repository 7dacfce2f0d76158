/*
 * One listener class serves several screens and picks its behaviour by the index given at
 * construction. Only index 3 differs.
 */
package app.popup;

import android.app.Activity;
import android.view.View;

import com.cyvatro.motivitaion.views.EducationActivity;

/**
 * The back / close button of AddQuote (1), Download (2), Education (3), Favorites (4) and Log (5).
 * index 3 leaves the intro for the main screen; any other value just closes the screen.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final int index;
    public final Activity activity;

    public CloseClickListener(int index, Activity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int i = index;
        Activity activity = this.activity;
        switch (i) {
            case 3:
                ((EducationActivity) activity).openMainAndSkipIntro();
                return;
            default:
                // Indexes 1, 2, 4, 5 and any unlisted value all end here.
                activity.finish();
                return;
        }
    }
}
