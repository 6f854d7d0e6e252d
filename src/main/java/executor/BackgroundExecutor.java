package executor;

import app.http.TaskExecutor;

/**
 * Runs work off the main thread on the shared pool.
 */
public class BackgroundExecutor {
    public static void execute(Runnable task) {
        TaskExecutor.execute(task);
    }

    /** Drops the queued work that has not started yet; work already running goes on. */
    public static void cancelAll() {
        TaskExecutor.executor.getQueue().clear();
    }
}
