/*
 * Holds one download's settings, byte counters, timeouts and UI listeners, and turns error and
 * start reports into DownloadTask runs on the shared executor. DownloadTask reads holder,
 * startListener and stopListener, and on completion or failure clears them.
 */
package app.download;

import app.adapters.AdapterHolderPair;
import app.adapters.AdapterItemHolder;
import app.shape.CalendarItemStyle;

import tasks.ExecutorPool;
import tasks.TaskRunner;

public final class DownloadJob {
    public String url;
    public String path;
    public String fileName;
    public int sequenceNumber;
    public long downloadedBytes;
    public long totalBytes;
    public int readTimeout;
    public int connectTimeout;
    public String userAgent;
    public DownloadProgressListener progressListener;
    public AdapterItemHolder holder;
    public AdapterHolderPair startListener;
    public AdapterHolderPair stopListener;
    public int jobId;
    public volatile int state;

    /**
     * Unless state is 5, sets state to 6 and queues a task with action 0. The volatile state is
     * read once into a local.
     */
    public final void reportError(CalendarItemStyle shapeState) {
        int state = this.state;
        if(state != 5) {
            this.state = 6;
            TaskRunner requestManager = TaskRunner.getInstance();
            ((ExecutorPool) requestManager.pool).executor.execute(new DownloadTask(this, shapeState));
        }
    }

    /**
     * Unlike reportError, leaves state unchanged and queues a task with action 2.
     */
    public final void reportStarted() {
        int state = this.state;
        if(state != 5) {
            TaskRunner requestManager = TaskRunner.getInstance();
            ((ExecutorPool) requestManager.pool).executor.execute(new DownloadTask(this, 2));
        }
    }
}
