/*
 * Each subclass adds one corner to a ShapePath, using interpolation and radius.
 */
package styling;

import app.shape.ShapePath;

/** Draws one corner of a shape. */
public abstract class CornerTreatment {
    public abstract void getCornerPath(ShapePath shapePath, float interpolation, float radius);
}
