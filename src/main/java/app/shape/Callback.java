/*
 * Lets a corner size depend on the bounds being drawn; ProgressValue ignores them.
 */
package app.shape;

import android.graphics.RectF;

/** Gives a corner's size for the given bounds. */
public interface Callback {
    float getCornerSize(RectF rectF);
}
