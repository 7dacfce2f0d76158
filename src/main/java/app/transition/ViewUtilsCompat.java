package app.transition;

import android.view.View;

/**
 * Plain View calls for the transition alpha (K gets it, i0 sets it) and the transition visibility
 * (j0), used where the platform's transition methods are missing.
 */
public class ViewUtilsCompat {
    /** ViewUtilsBase passes 0; no call here depends on it. */
    public ViewUtilsCompat(int kind) {
    }

    public float K(View view) {
        return view.getAlpha();
    }

    public void i0(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public void j0(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
