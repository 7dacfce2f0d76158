/*
 * One eager, process-wide instance is reached through getInstance. Both fields are concurrent
 * types, so download threads and the UI can read and update jobs and draw new ids without extra
 * locking.
 */
package app.download;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The running and paused downloads by job id, and the counter that numbers them.
 */
public final class DownloadQueue {
    private static final DownloadQueue INSTANCE = new DownloadQueue();
    public final ConcurrentHashMap<Integer, DownloadJob> jobs = new ConcurrentHashMap<>();
    public final AtomicInteger sequence = new AtomicInteger();

    private DownloadQueue() {
    }

    public static DownloadQueue getInstance() {
        return INSTANCE;
    }
}
