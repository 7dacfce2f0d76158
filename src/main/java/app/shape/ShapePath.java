/*
 * Wraps one Path and only appends to it.
 */
package app.shape;

import android.graphics.Path;
import android.graphics.RectF;

/** Builds a corner's outline on an android.graphics.Path. */
public final class ShapePath {
    public final Path path = new Path();

    /** Adds the arc of the circle of this radius whose box starts at (0, 0). */
    public void addArc(float radius, float startAngle, float sweepAngle) {
        // arcTo joins the path's current point to the arc with a straight line. A radius of 8
        // gives the box from (0, 0) to (16, 16).
        path.arcTo(new RectF(0, 0, 2 * radius, 2 * radius), startAngle, sweepAngle);
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }
}
