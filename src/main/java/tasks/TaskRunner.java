/*
 * Eagerly built singleton, so every caller shares one ExecutorPool and its three download threads.
 */
package tasks;

/**
 * Holds the one ExecutorPool of the process.
 */
public final class TaskRunner {
    private static final TaskRunner INSTANCE = new TaskRunner();
    public final ExecutorPool pool = new ExecutorPool();

    private TaskRunner() {
    }

    public static TaskRunner getInstance() {
        return INSTANCE;
    }
}
