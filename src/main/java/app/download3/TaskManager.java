/*
 * Registry of DownloadTask2 objects keyed by a string (addTask uses the save path), held in a
 * ConcurrentHashMap. initTasks must run first, since most methods read tasks without a null check.
 * Methods look up a task and call start, cancel, fail, onEnd or reset on it, or read
 * task.info.status to count and choose tasks. Nearly every method locks the manager, so a status
 * check and the start that follows it are not interleaved with other manager calls.
 */
package app.download3;

import com.torbedor.iReader.tools.LOG;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.autoorder.AutoOrderManager;

public class TaskManager {
    public Map<String, DownloadTask2> tasks;
    /**
     * While true, startNextPending returns at once.
     */
    public boolean pausingAll;

    public int getMaxConcurrent() {
        // The limit is checked by updateStatus and startNextPending; startTask and startTaskWith
        // do not consult it.
        return 1;
    }

    /**
     * A null fileName keeps the task's current name; resumeTaskWith also ignores an empty one.
     */
    public synchronized void startTaskWith(String key, String fileName) {
        DownloadTask2 task = this.tasks.get(key);
        if (task != null) {
            if (fileName != null) {
                task.setFileName(fileName);
            }
            task.start();
        }
    }

    public synchronized void resumeTaskWith(String key, String fileName) {
        DownloadTask2 task = this.tasks.get(key);
        if (task != null) {
            if (fileName != null && !fileName.equals("")) {
                task.setFileName(fileName);
            }
            // Resuming goes through onEnd, not start.
            task.onEnd();
        }
    }

    public synchronized boolean isRunning(String key) {
        DownloadTask2 task;
        task = this.tasks.get(key);
        // In these three checks status 1 counts as running, 3 as pending and 2 as paused; an
        // unknown key gives false.
        return task != null ? task.info.status == 1 : false;
    }

    public synchronized boolean isPending(String key) {
        DownloadTask2 task;
        task = this.tasks.get(key);
        return task != null ? task.info.status == 3 : false;
    }

    public synchronized boolean isPaused(String key) {
        DownloadTask2 task;
        task = this.tasks.get(key);
        return task != null ? task.info.status == 2 : false;
    }

    public synchronized boolean hasTask(String key) {
        // Unlike most methods, this one tolerates a map that initTasks has not yet created.
        return this.tasks == null ? false : this.tasks.get(key) != null;
    }

    public synchronized void pauseAll() {
        this.pausingAll = true;
        if (this.tasks != null) {
            for (String key : this.tasks.keySet()) {
                DownloadTask2 task = this.tasks.get(key);
                // Every task not at status 2 or 4 is failed, pending ones included.
                if (task != null && task.info.status != 2 && task.info.status != 4) {
                    task.fail();
                }
            }
        }
        this.pausingAll = false;
    }

    public synchronized void clearTasks() {
        this.tasks.clear();
    }

    public synchronized void updateStatus(String key) {
        DownloadTask2 task = this.tasks.get(key);
        if (task == null) {
            return;
        }
        // Toggles a task: status 1 or 3 is failed; status 2 starts only when a slot is free,
        // otherwise it is cancelled; any other status is left alone. E.g. with one task running, a
        // status-2 task is cancelled because 1 >= 1.
        switch (task.info.status) {
            case 1:
            case 3:
                task.fail();
                break;
            case 2:
                if (countRunning() >= getMaxConcurrent()) {
                    task.cancel();
                    break;
                } else {
                    task.start();
                    break;
                }
        }
        LOG.I("ireader2", "changeTaskStatus end");
    }

    public synchronized void startNextPending() {
        if (this.pausingAll) {
            return;
        } else if (countRunning() < getMaxConcurrent()) {
            // Starts at most one status-3 task, the first the map's iteration yields, which is not
            // insertion order.
            Iterator<String> it = this.tasks.keySet().iterator();
            while (true) {
                if (it.hasNext()) {
                    DownloadTask2 task = this.tasks.get(it.next());
                    if (task.info.status == 3) {
                        task.start();
                        break;
                    }
                } else {
                    break;
                }
            }
        }
    }

    public synchronized void addTask(DownloadTask2 task) {
        // A task with the same save path replaces the earlier one.
        this.tasks.put(task.info.savePath, task);
    }

    public synchronized void putTask(String key, DownloadTask2 task) {
        this.tasks.put(key, task);
    }

    /**
     * The auto-order session is dropped and the entry removed under the lock; reset runs after the
     * lock is released, so it does not hold up other manager calls.
     */
    public void cancelTask(String key) {
        DownloadTask2 removed;
        synchronized (this) {
            AutoOrderManager.getInstance().discardSession(key);
            removed = this.tasks.remove(key);
        }
        if (removed != null) {
            removed.reset();
        }
    }

    /**
     * Creates the map only once; a later call keeps the existing tasks and the pausingAll flag.
     */
    public void initTasks() {
        if (this.tasks == null) {
            this.tasks = new ConcurrentHashMap();
            this.pausingAll = false;
        }
    }

    /**
     * Unlocked lookup that relies on the concurrent map; lookupTaskInfo is the locked form.
     */
    public DownloadTask getTaskInfo(String key) {
        DownloadTask2 task = this.tasks.get(key);
        if (task != null) {
            return task.info;
        }
        return null;
    }

    public synchronized DownloadTask lookupTaskInfo(String key) {
        DownloadTask2 task;
        task = this.tasks.get(key);
        return task != null ? task.info : null;
    }

    /** The progress record of the download under key, or null when none is queued. */
    public DownloadTask getDownloadTask(String key) {
        return getTaskInfo(key);
    }

    public synchronized void startTask(String key) {
        DownloadTask2 task = this.tasks.get(key);
        if (task != null) {
            task.start();
        }
    }

    public synchronized void stopTask(String key) {
        DownloadTask2 task = this.tasks.get(key);
        if (task != null) {
            task.cancel();
        }
    }

    public synchronized void removeTask(String key) {
        if (this.tasks != null) {
            this.tasks.remove(key);
        }
    }

    public synchronized void resumeTask(String key) {
        DownloadTask2 task = this.tasks.get(key);
        if (task != null) {
            task.onEnd();
        }
    }

    public synchronized void pauseTask(String key) {
        DownloadTask2 task = this.tasks.get(key);
        if (task != null) {
            task.fail();
        }
    }

    public synchronized int getTaskCount() {
        return this.tasks.size();
    }

    public synchronized void setTaskPayload(String key, String fileName) {
        DownloadTask2 task = this.tasks.get(key);
        if (task != null) {
            task.setFileName(fileName);
        }
    }

    public synchronized int countByResourceId(int resourceId) {
        int count = 0;
        // Re-enters the lock the method already holds on this same object.
        synchronized (this) {
            if (this.tasks == null) {
                count = 0;
            } else {
                for (String key : this.tasks.keySet()) {
                    DownloadTask2 task = this.tasks.get(key);
                    if (task != null) {
                        Object extra = task.getExtra("resourceId");
                        // Counts only tasks whose resourceId extra is an Integer equal to
                        // resourceId and whose status is 1 or 3.
                        if ((extra instanceof Integer) && task != null && task.info != null && (task.info.status == 1 || task.info.status == 3)) {
                            if (((Integer) extra).intValue() == resourceId) {
                                count++;
                            }
                        }
                    }
                }
            }
        }
        return count;
    }

    public synchronized int countRunning() {
        int count;
        count = 0;
        // Entries with null info are skipped; each task at status 1 adds one.
        Iterator<String> it = this.tasks.keySet().iterator();
        while (true) {
            if (it.hasNext()) {
                DownloadTask2 task = this.tasks.get(it.next());
                if (task.info != null && task.info.status == 1) {
                    count++;
                }
            } else {
                break;
            }
        }
        return count;
    }

    public synchronized void cancelAll() {
        // Each task is reset before the map is cleared; unlike cancelTask, no auto-order sessions
        // are discarded.
        for (String key : this.tasks.keySet()) {
            DownloadTask2 task = this.tasks.get(key);
            if (task != null) {
                task.reset();
            }
        }
        this.tasks.clear();
    }
}
