/*
 * Copies a shared counter into a progress bar and a text label, as a Runnable that the unzip task
 * posts to the UI thread. The counter is read when run() executes, not at construction. It
 * therefore shows whatever count the producer has reached by then, with the label formatted as
 * current/total.
 */
package app.actions;

import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.jvm.internal.Ref;

public final class ProgressUpdater implements Runnable {
    public final ProgressBar progressBar;
    public final TextView textView;
    public final Ref.IntRef counter;
    public final int total;

    public ProgressUpdater(ProgressBar progressBar, Ref.IntRef counter, TextView textView, int total) {
        this.progressBar = progressBar;
        this.counter = counter;
        this.textView = textView;
        this.total = total;
    }

    @Override
    public void run() {
        Ref.IntRef currentEntry = counter;
        int progress = currentEntry.element;
        progressBar.setProgress(progress);

        String progressMessage = "در حال استخراج... " + currentEntry.element + "/" + total;
        textView.setText(progressMessage);
    }
}
