package app.actions;

import android.widget.ProgressBar;
import android.widget.TextView;

import app.lang.IntHolder;

/**
 * Shows the live counter against total, for example "... 3/10".
 */
public final class ProgressUpdater implements Runnable {
    public final ProgressBar progressBar;
    public final TextView textView;
    public final IntHolder counter;
    public final int total;

    public ProgressUpdater(ProgressBar progressBar, IntHolder counter, TextView textView, int total) {
        this.progressBar = progressBar;
        this.counter = counter;
        this.textView = textView;
        this.total = total;
    }

    @Override
    public void run() {
        IntHolder currentEntry = counter;
        int progress = currentEntry.value;
        // The bar gets the raw entry count, not a percentage, so its maximum must equal total for
        // the bar to fill.
        progressBar.setProgress(progress);

        String progressMessage = "در حال استخراج... " + currentEntry.value + "/" + total;
        textView.setText(progressMessage);
    }
}
