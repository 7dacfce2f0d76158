/*
 * Writes the outline into the caller's Path instead of returning one.
 */
package paths;

import android.graphics.Path;
import android.graphics.RectF;

import app.shape.ShapeAppearance;

/** Builds the outline of a shape appearance within bounds. */
public interface PathProvider {
    void calculatePath(ShapeAppearance shapeAppearance, RectF bounds, Path path);
}
