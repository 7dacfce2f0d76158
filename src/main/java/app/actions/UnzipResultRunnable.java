/*
 * Is built with an outcome and run later, and its final fields carry the same values into run. The
 * dialog is always dismissed before the callback fires, so the callback sees it closed.
 */
package app.actions;

import android.app.Dialog;

import kotlin.jvm.functions.Function2;

/**
 * Ends an extraction on the main thread: closes the dialog, then kind 1 reports success with the
 * target folder and kind 2 reports failure with the exception's message.
 */
public final class UnzipResultRunnable implements Runnable {
    public final Dialog dialog;
    public final Function2 callback;
    public final Object value;
    public final int kind;

    public UnzipResultRunnable(Dialog dialog, Function2 callback, Object value, int kind) {
        this.dialog = dialog;
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        dialog.dismiss();
        if (kind == 1) {
            callback.invoke(Boolean.TRUE, value);
        } else {
            // Any kind other than 1 lands here, so value must be an Exception. Anything else makes
            // the cast throw, after the dialog is already gone.
            callback.invoke(Boolean.FALSE, ((Exception) value).getMessage());
        }
    }
}
