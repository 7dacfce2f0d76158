/*
 * Puts either a transition alpha, routed through ViewUtils.impl, or the view's clip bounds behind
 * android.util.Property, so animators can drive them by name. kind is fixed at construction and
 * picks the branch in both get and set.
 */
package app.transition;

import android.graphics.Rect;
import android.view.View;

/** A view property: kind 5 is the transition alpha, any other kind the clip bounds. */
public final class Property extends android.util.Property<View, Object> {
    public final int kind;

    public Property(Class type, String name, int kind) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public Object get(View view) {
        // The float is boxed as an Object, and the clip bounds may be null when no clip is set.
        return kind == 5 ? (Object) ViewUtils.impl.getTransitionAlpha(view) : view.getClipBounds();
    }

    @Override
    public void set(View view, Object value) {
        if (kind == 5) {
            // For kind 5, value must be a non-null Float; a Rect fails the cast and null fails the
            // unboxing.
            ViewUtils.impl.setTransitionAlpha(view, (Float) value);
        } else {
            // A null Rect removes the clip.
            view.setClipBounds((Rect) value);
        }
    }
}
