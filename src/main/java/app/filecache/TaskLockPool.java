/*
 * Keeps one lock per task id and runs a task on the background executor only when its lock is
 * free.
 */
package app.filecache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import executor.BackgroundExecutor;

public class TaskLockPool {
    public Map<Integer, ReentrantLock> locks;

    public TaskLockPool() {
        locks = new HashMap<>();
    }

    public void releaseTask(Task2 task) {
        if (task == null) return;
        ReentrantLock lock = locks.get(task.getTaskId());
        // A task whose id is currently running is dropped, not queued; a task with no lock in the
        // pool is not run either.
        if (lock != null && !lock.isLocked()) {
            BackgroundExecutor.execute(task);
        }
    }

    public ReentrantLock lockFor(int taskId) {
        ReentrantLock lock = locks.get(taskId);
        if (lock == null) {
            lock = new ReentrantLock();
            locks.put(taskId, lock);
        }
        return lock;
    }

    public void clear() {
        BackgroundExecutor.cancelAll();
        locks.clear();
    }
}
