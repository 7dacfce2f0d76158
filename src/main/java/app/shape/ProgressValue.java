/*
 * Returns the same stored size for any bounds, even null. ShapeAppearance.load creates one from a
 * style's dimension.
 */
package app.shape;

import android.graphics.RectF;

/** A fixed corner size, whatever the bounds. */
public final class ProgressValue implements Callback {
    public final float size;

    public ProgressValue(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(RectF rectF) {
        return size;
    }
}
