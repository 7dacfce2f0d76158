package app.callbacks;

import app.shape.a_2;
import app.shape.c_2;

/**
 * Holds four c_2 callbacks; the constructor takes onProgress second, unlike the field order.
 */
public final class RequestCallbacks {

    public static final a_2 EMPTY = new a_2(0.0f);

    public final c_2 context;
    public final c_2 onSuccess;
    public final c_2 onError;
    public final c_2 onProgress;

    /**
     * Arguments are assigned by name, so callers must pass progress before success and error.
     */
    public RequestCallbacks(c_2 context, c_2 onProgress, c_2 onSuccess, c_2 onError) {
        this.context = context;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.onProgress = onProgress;
    }
}
