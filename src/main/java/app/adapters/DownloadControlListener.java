/*
 * Pauses or resumes a queued download job by looking it up by id in the shared queue. The pause
 * branch only changes the job's state. The resume branch submits a new runnable for the same job
 * to the download executor. An id with no job in the queue is ignored in both modes.
 */
package app.adapters;

import android.view.View;

import app.download.DownloadJob;
import app.download.DownloadQueue;
import app.download.DownloadRunnable;

import tasks.ExecutorPool;
import tasks.TaskRunner;

/**
 * The job id is baseId; mode 0 sets state to 3 (paused), and any other mode sets state to 1 and
 * resubmits the job.
 */
public final class DownloadControlListener implements View.OnClickListener {

    public final int mode;
    public final int offset;
    public final int baseId;

    public DownloadControlListener(int baseId, int offset, int mode) {
        this.mode = mode;
        this.baseId = baseId;
        this.offset = offset;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                int jobId = baseId;
                DownloadJob job = DownloadQueue.getInstance().jobs.get(jobId);
                if (job != null) {
                    job.state = 3;
                }
                break;
            }
            default: {
                int jobId = baseId;
                DownloadJob pausedJob = DownloadQueue.getInstance().jobs.get(jobId);
                if (pausedJob != null) {
                    // The same job object is resubmitted, so whatever fields it already holds are
                    // passed to the new runnable.
                    pausedJob.state = 1;
                    ((ExecutorPool) TaskRunner.getInstance().pool).downloadExecutor.submit(new DownloadRunnable(pausedJob));
                }
            }
        }
    }
}
