/*
 * Calls View methods that may be missing at runtime, guarding each with a static flag shared by
 * every instance. The first NoSuchMethodError clears the flag, and every later call for that
 * method does nothing. On API 28, setTransitionVisibility uses the superclass's version instead of
 * the direct call.
 */
package app.transition;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;

public class ViewUtilsBase extends ViewUtilsCompat {
    // each flag is cleared once the matching View method turns out to be missing
    public static boolean canTransformToGlobal = true;
    public static boolean canTransformToLocal = true;
    public static boolean canSetLeftTopRightBottom = true;
    public static boolean canSetTransitionVisibility = true;

    @Override
    public void setTransitionVisibility(View view, int i) {
        // API 28 goes to ViewUtilsCompat before the flag is consulted, so
        // canSetTransitionVisibility is neither read nor cleared there.
        if (Build.VERSION.SDK_INT == 28) {
            super.setTransitionVisibility(view, i);
        } else if (canSetTransitionVisibility) {
            try {
                view.setTransitionVisibility(i);
            } catch (NoSuchMethodError unused) {
                canSetTransitionVisibility = false;
            }
        }
    }

    public void setLeftTopRightBottom(View view, int i, int i2, int i3, int i4) {
        if (canSetLeftTopRightBottom) {
            try {
                view.setLeftTopRightBottom(i, i2, i3, i4);
            } catch (NoSuchMethodError unused) {
                canSetLeftTopRightBottom = false;
            }
        }
    }

    public void transformMatrixToGlobal(View view, Matrix matrix) {
        if (canTransformToGlobal) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError unused) {
                canTransformToGlobal = false;
            }
        }
    }

    public void transformMatrixToLocal(View view, Matrix matrix) {
        if (canTransformToLocal) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError unused) {
                canTransformToLocal = false;
            }
        }
    }

    public ViewUtilsBase() {
        super(0);
    }
}
