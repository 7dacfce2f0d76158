/*
 * Shared constant state for a ShapeDrawable. It carries the shape appearance, path provider,
 * colors, tint mode, padding, scale, translation, alpha, layer and paint style, and newDrawable
 * hands the state to a fresh drawable. Both constructors start from the same defaults (full alpha,
 * unit scale, SRC_IN tint, FILL_AND_STROKE) before the copy constructor overwrites them from its
 * source.
 */
package app.shape;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import paths.PathProvider;

public class ShapeState extends Drawable.ConstantState {
    public PathProvider shapePath;
    public ColorStateList fillColor;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public PorterDuff.Mode tintMode;
    public Rect padding;
    public float cornerRadius;
    public float scaleX;
    public float scaleY;
    public int alpha;
    public int maxWidth;
    public float translationX;
    public float translationY;
    public int shadowAlpha;
    public int layer;
    public Paint.Style paintStyle;
    public ShapeAppearance shapeAppearance;

    /**
     * Colors, appearance and path provider are shared by reference with the source. Only padding
     * gets a new Rect, so later changes to one Rect do not reach the other, and a null source
     * padding stays null.
     */
    public ShapeState(ShapeState shapeState) {
        this.fillColor = null;
        this.strokeColor = null;
        this.rippleColor = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.padding = null;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.translationX = 0.0f;
        this.translationY = 0.0f;
        this.shadowAlpha = 0;
        this.maxWidth = 0;
        this.layer = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeAppearance = shapeState.shapeAppearance;
        this.shapePath = shapeState.shapePath;
        this.cornerRadius = shapeState.cornerRadius;
        this.fillColor = shapeState.fillColor;
        this.strokeColor = shapeState.strokeColor;
        this.tintMode = shapeState.tintMode;
        this.rippleColor = shapeState.rippleColor;
        this.alpha = shapeState.alpha;
        this.scaleX = shapeState.scaleX;
        this.maxWidth = shapeState.maxWidth;
        this.scaleY = shapeState.scaleY;
        this.translationX = shapeState.translationX;
        this.translationY = shapeState.translationY;
        this.shadowAlpha = shapeState.shadowAlpha;
        this.layer = shapeState.layer;
        this.paintStyle = shapeState.paintStyle;
        if (shapeState.padding != null) {
            this.padding = new Rect(shapeState.padding);
        }
    }

    /**
     * Starts with no path provider, and every field except the appearance keeps the defaults.
     */
    public ShapeState(final ShapeAppearance shapeAppearance) {
        this.fillColor = null;
        this.strokeColor = null;
        this.rippleColor = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.padding = null;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.translationX = 0.0f;
        this.translationY = 0.0f;
        this.shadowAlpha = 0;
        this.maxWidth = 0;
        this.layer = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeAppearance = shapeAppearance;
        this.shapePath = null;
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        // The new drawable is built on this same state object and flagged as mutated.
        final ShapeDrawable background = new ShapeDrawable(this);
        background.mutated = true;
        return background;
    }
}
