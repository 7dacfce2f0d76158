/*
 * Keeps the drawn rectangle in boundsF, which only updatePaths changes, and draw uses it as it is.
 * So updatePaths must run after the bounds or the padding fields change; until then the rectangle
 * is empty. The radius, shadow and flag fields are plain public values, read at the next
 * updatePaths or draw.
 */
package card;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A card's background: a rounded rectangle, inset by the shadow padding when the card asks for it. */
public class CardBackground extends Drawable {
    public float radius;
    public float shadowSize;
    public boolean addPaddingForCorners;
    public boolean preventCornerOverlap;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF boundsF = new RectF();

    /** Recomputes the drawn rectangle from the given bounds, or from its own when null. */
    public void updatePaths(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        boundsF.set(bounds);
        if (addPaddingForCorners) {
            // The third argument is preventCornerOverlap, so the corner term applies only with
            // that flag set. Each side shrinks: shadow 4 and radius 10 with the flag take about
            // 6.93 px off left and right, and 8.93 off top and bottom.
            boundsF.inset(CardUtils.calculateHorizontalPadding(shadowSize, radius, preventCornerOverlap),
                    CardUtils.calculateVerticalPadding(shadowSize, radius, preventCornerOverlap));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Changes the paint only; the next draw picks it up.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
