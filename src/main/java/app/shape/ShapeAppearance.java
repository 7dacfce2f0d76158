/*
 * Holds a context, two style resources and a corner-size callback that starts as the given
 * default. create only stores the arguments. Nothing is read until load is called, and load can be
 * chained because it returns the same object.
 */
package app.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import com.google.android.material.R;

/** A shape's corner size, read from a shape appearance style and its overlay. */
public final class ShapeAppearance {
    public final Context context;
    public final int styleRes;
    public final int overlayRes;
    public Callback cornerSize;

    private ShapeAppearance(Context context, int styleRes, int overlayRes, Callback defaultCornerSize) {
        this.context = context;
        this.styleRes = styleRes;
        this.overlayRes = overlayRes;
        this.cornerSize = defaultCornerSize;
    }

    public static ShapeAppearance create(Context context, int styleRes, int overlayRes, Callback defaultCornerSize) {
        return new ShapeAppearance(context, styleRes, overlayRes, defaultCornerSize);
    }

    /** Takes the cornerSize dimension of the style, then of the overlay; keeps the default if neither sets one. */
    public ShapeAppearance load() {
        // The style is read first and the overlay second, so when both set a corner size, the
        // overlay's value is the one kept.
        for (int res : new int[]{styleRes, overlayRes}) {
            // A 0 resource means none is set, so that side is skipped and the current size stays.
            if (res == 0) {
                continue;
            }
            TypedArray attributes = context.obtainStyledAttributes(res, R.styleable.ShapeAppearance);
            TypedValue value = attributes.peekValue(R.styleable.ShapeAppearance_cornerSize);
            // Only a dimension value such as 8dp replaces the size. An absent attribute or another
            // value type, such as a fraction, leaves the earlier size.
            if (value != null && value.type == TypedValue.TYPE_DIMENSION) {
                // getDimension converts to pixels for the current display; the 0 fallback is not
                // reached, since a dimension was just seen.
                cornerSize = new ProgressValue(attributes.getDimension(R.styleable.ShapeAppearance_cornerSize, 0));
            }
            // Each TypedArray is handed back after use and must not be read afterwards.
            attributes.recycle();
        }
        return this;
    }
}
