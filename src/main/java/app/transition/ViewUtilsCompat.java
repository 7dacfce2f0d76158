/*
 * Each call writes the view's real alpha or visibility, so a transition that drives them
 * overwrites any alpha or visibility the app set itself.
 */
package app.transition;

import android.view.View;

/**
 * Plain View calls for the transition alpha and the transition visibility, used where the
 * platform's transition methods are missing.
 */
public class ViewUtilsCompat {
    /** ViewUtilsBase passes 0; no call here depends on it. */
    public ViewUtilsCompat(int kind) {
    }

    public float getTransitionAlpha(View view) {
        return view.getAlpha();
    }

    public void setTransitionAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public void setTransitionVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
