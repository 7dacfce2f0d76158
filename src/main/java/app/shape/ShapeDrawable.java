/*
 * Reads everything it paints from its ShapeState on each draw, so changes to that state show on
 * the next invalidate. The Paint belongs to this drawable: style, colour and alpha are set afresh
 * on each draw, while a colour filter stays on the paint until replaced.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** Draws its state's fill colour in its bounds, with the state's corner radius or path. */
public class ShapeDrawable extends Drawable {
    public ShapeState state;
    public boolean mutated;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapeDrawable(ShapeState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        // Without a fill colour, nothing at all is drawn.
        if (state.fillColor == null) {
            return;
        }
        paint.setStyle(state.paintStyle);
        // Picks the colour for the drawable's current state set, falling back to the list's
        // default colour.
        paint.setColor(state.fillColor.getColorForState(getState(), state.fillColor.getDefaultColor()));
        // setColor has just reset the alpha to the colour's own, so the state alpha is applied on
        // top of it: colour alpha 255 with state alpha 128 gives 255*128/255 = 128. Placed before
        // setColor, this step would be lost.
        paint.setAlpha(paint.getAlpha() * state.alpha / 255);
        RectF bounds = new RectF(getBounds());
        // A shape path, when set, outlines the whole shape from the appearance and the bounds;
        // otherwise a rounded rectangle is drawn with the state's single radius for both axes.
        if (state.shapePath != null) {
            Path path = new Path();
            state.shapePath.calculatePath(state.shapeAppearance, bounds, path);
            canvas.drawPath(path, paint);
        } else {
            canvas.drawRoundRect(bounds, state.cornerRadius, state.cornerRadius, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Stored in the state rather than the paint, because draw rebuilds the paint's alpha from
        // it.
        state.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the colour or alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
