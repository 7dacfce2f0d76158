/*
 * Pairs a three-thread background pool for transfers with an executor that hands work to the main
 * thread. A download runs on downloadExecutor and reports its outcome through executor.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The downloads' threads: downloadExecutor runs the transfers, executor runs outcomes on the main
 * thread.
 */
public final class ExecutorPool {
    public final ExecutorService downloadExecutor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "download");
        // Daemon threads do not keep the JVM from exiting, so a transfer still running never holds
        // the process open.
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Each call creates a Handler on the main Looper and posts to it, so the runnable runs later,
     * queued behind other main-thread messages.
     */
    public final Executor executor = runnable -> new Handler(Looper.getMainLooper()).post(runnable);
}
