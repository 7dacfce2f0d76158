package app.callbacks;

import app.shape.Callback;
import app.shape.ProgressValue;

/**
 * Holds four Callback callbacks; the constructor takes onProgress second, unlike the field order.
 */
public final class RequestCallbacks {

    public static final ProgressValue EMPTY = new ProgressValue(0.0f);

    public final Callback context;
    public final Callback onSuccess;
    public final Callback onError;
    public final Callback onProgress;

    /**
     * Arguments are assigned by name, so callers must pass progress before success and error.
     */
    public RequestCallbacks(Callback context, Callback onProgress, Callback onSuccess, Callback onError) {
        this.context = context;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.onProgress = onProgress;
    }
}
