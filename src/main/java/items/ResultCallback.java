/*
 * Callback with a bare diagnostic signal and a coded result carrying untyped data.
 */
package items;

/** Told of a diagnostic and of a result code with its data. */
public interface ResultCallback {
    void onDiagnostic();

    void onResult(int code, Object data);
}
