/*
 * Sets the row's bar to the percent and formats the download_percent string with it. It touches
 * views, so it must run on the UI thread; DownloadRunnable posts each change through TaskRunner's
 * executor, and only when the percent differs from the last one.
 */
package app.download;

import app.adapters.DownloadViewHolder;

import com.cyvatro.motivitaion.R;

/**
 * Shows a download's progress on its row: the bar and the status text, in percent.
 */
public final class DownloadProgressListener {
    public final DownloadViewHolder holder;

    public DownloadProgressListener(DownloadViewHolder holder) {
        this.holder = holder;
    }

    public void onProgress(int percent) {
        holder.progressBar.setProgress(percent);
        holder.statusView.setText(holder.itemView.getContext().getString(R.string.download_percent, percent));
    }
}
