/*
 * Runs background work such as the DNS refresh on one shared static pool.
 */
package app.http;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 共享线程池
 */
public class TaskExecutor {
    /**
     * A SynchronousQueue hands each task straight to a thread, adding threads beyond three and
     * stopping idle extras after ten minutes.
     */
    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(3, Integer.MAX_VALUE,
            600L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
