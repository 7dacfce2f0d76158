/*
 * Draws a corner as a 90-degree arc starting at 180 degrees, sized f11*f10, then a line to
 * (f11*f10, 0); for example, f10 = 2 and f11 = 8 end the line at (16, 0).
 */
package app.shape;

import styling.CornerTreatment;

public final class ArcCornerTreatment extends CornerTreatment {
    @Override
    public final void getCornerPath(ShapePath shapePath, float f10, float f11) {
        shapePath.addArc(f11 * f10, 180.0f, 90.0f);
        double sin = Math.sin(Math.toRadians(90.0f));
        double d1 = f11;
        double d = f10;
        shapePath.lineTo((float) (sin * d1 * d), (float) (Math.sin(Math.toRadians(0.0f)) * d1 * d));
    }
}
