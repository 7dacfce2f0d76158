/*
 * Wraps a corner-size callback and adds a fixed offset to its result, never returning less than 0.
 */
package app.shape;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetEdge implements Callback {

    public final Callback wrapped;

    public final float offset;

    /**
     * Nested wrappers collapse into one, so OffsetEdge(2, OffsetEdge(3, c)) wraps c with offset 5
     * and equals a direct OffsetEdge(5, c).
     */
    public OffsetEdge(float f10, Callback callback) {
        // Flatten nested offsets into a single one
        while (callback instanceof OffsetEdge) {
            OffsetEdge offsetEdge = (OffsetEdge) callback;
            callback = offsetEdge.wrapped;
            f10 += offsetEdge.offset;
        }
        this.wrapped = callback;
        this.offset = f10;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        // With offset 5, a wrapped size of 4 gives 9, and -10 gives 0.
        return Math.max(0.0f, this.wrapped.getCornerSize(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetEdge)) {
            return false;
        }
        OffsetEdge offsetEdge = (OffsetEdge) obj;
        return this.wrapped.equals(offsetEdge.wrapped) && this.offset == offsetEdge.offset;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.wrapped, Float.valueOf(this.offset)});
    }
}
