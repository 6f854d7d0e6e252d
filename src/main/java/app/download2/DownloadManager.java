/*
 * Process-wide registry that maps a key to a TaskQueue. Every mark, set, add and delete call
 * builds a TaskCommand with a numeric type, plus optional taskId, payload and mode, and sends it
 * through putTask, which creates the queue on first use. Queries return 0, null or false for
 * unknown keys and never create a queue. The notify methods do not touch the map; they wrap a job
 * in a DownloadEvent and post it with APP.sendEvent. Map work runs under the manager's monitor and
 * then under taskMap's own monitor, always in that order.
 */
package app.download2;

import com.torbedor.iReader.app.APP;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.util3.StringUtils;

/**
 * 下载管理器列表
 */
public class DownloadManager {
    /**
     * LinkedHashMap keeps the keys in the order they were first added.
     */
    public final LinkedHashMap<String, TaskQueue> taskMap = new LinkedHashMap<>();
    public static DownloadManager instance;

    /**
     * An unknown key gives 0, the same answer as a queue with nothing left unfinished.
     */
    public synchronized int getStatus(String url) {
        synchronized (taskMap) {
            if (!taskMap.containsKey(url)) {
                return 0;
            }

            TaskQueue list = taskMap.get(url);
            return list.countUnfinished();
        }
    }

    /**
     * An unknown key gives null, not an empty list, so callers must check for it.
     */
    public synchronized ArrayList<DownloadJob> getJobs(String url) {
        synchronized (taskMap) {
            if (!taskMap.containsKey(url)) {
                return null;
            }
            TaskQueue list = taskMap.get(url);
            return list != null ? list.getPendingTasks() : null;
        }
    }

    public static DownloadManager getInstance() {
        if (null == instance) {
            synchronized (DownloadManager.class) {
                if (null != instance) {
                    return instance;
                }
                instance = new DownloadManager();
            }
        }
        return instance;
    }

    public synchronized DownloadJob createJob(String name, int chapter, String title, String link) {
        return new DownloadJob(name, chapter, title, link);
    }

    public synchronized DownloadJob createSimpleJob(String name, int chapter, String url) {
        return new DownloadJob(name, chapter, url);
    }

    public synchronized void addItems(String key, ArrayList<DownloadJob> items, int value) {
        putItems(key, items, value);
    }

    /**
     * Sends the same type-17 command as deleteSetting, but rejects a null or empty name first.
     */
    public synchronized void markDeleted(String name) {
        if (StringUtils.isNullText(name)) return;

        TaskQueue.TaskCommand command = new TaskQueue.TaskCommand();
        command.type = 17;
        putTask(name, command);
    }

    /**
     * Unlike putTask, removal never creates a queue. A removed queue is stopped so that it does no
     * further work.
     */
    public synchronized void remove(String str) {
        synchronized (taskMap) {
            TaskQueue manager = taskMap.remove(str);
            if (manager != null) {
                manager.stop();
            }
        }
    }

    public synchronized boolean hasStatus(String url, int type) {
        synchronized (taskMap) {
            if (!taskMap.containsKey(url)) {
                return false;
            }

            TaskQueue manager = taskMap.get(url);
            return manager != null && manager.containsTask(type);
        }
    }

    public synchronized void markDownloading(String url) {
        TaskQueue.TaskCommand command = new TaskQueue.TaskCommand();
        command.type = 2;
        putTask(url, command);
    }

    /**
     * The progress value travels in the command's taskId field.
     */
    public synchronized void markProgress(String url, int progress) {
        TaskQueue.TaskCommand command = new TaskQueue.TaskCommand();
        command.type = 7;
        command.taskId = progress;
        putTask(url, command);
    }

    public synchronized void markCancelled(String url) {
        TaskQueue.TaskCommand command = new TaskQueue.TaskCommand();
        command.type = 3;
        putTask(url, command);
    }

    /**
     * The event's type becomes taskId and its url becomes the queue key.
     */
    public synchronized void updateSetting(DownloadEvent event) {
        if (event == null) return;

        TaskQueue.TaskCommand command = new TaskQueue.TaskCommand();
        command.type = 9;
        command.taskId = event.type;
        putTask(event.url, command);
    }

    /**
     * A null or empty url, or a key with no queue, returns null without creating a queue.
     */
    public synchronized app.download3.DownloadTask getJobInfo(String url, int index) {
        if (url == null || url.equals("")) {
            return null;
        }

        if (taskMap.containsKey(url)) {
            TaskQueue manager = taskMap.get(url);
            return manager.getState(index);
        }
        return null;
    }

    public synchronized void setPages(String url, ArrayList<DownloadJob> pages) {
        TaskQueue.TaskCommand command = new TaskQueue.TaskCommand();
        command.type = 8;
        command.payload = pages;
        putTask(url, command);
    }

    public synchronized void markRetry(String url) {
        TaskQueue.TaskCommand command = new TaskQueue.TaskCommand();
        command.type = 5;
        putTask(url, command);
    }

    /**
     * DownloadJob's CANCELED handler calls this with the bookId as key and the task's page index
     * as the size.
     */
    public synchronized void setCount(String url, int allSize) {
        TaskQueue.TaskCommand command = new TaskQueue.TaskCommand();
        command.type = 4;
        command.taskId = allSize;
        putTask(url, command);
    }

    public synchronized void deleteSetting(DownloadEvent event) {
        if (event == null) return;

        TaskQueue.TaskCommand command = new TaskQueue.TaskCommand();
        command.type = 17;
        putTask(event.url, command);
    }

    /**
     * Every command goes through here, so even delete and cancel commands create an empty queue
     * for a new key before dispatching. A null command is ignored.
     */
    private void putTask(String link, TaskQueue.TaskCommand command) {
        if (command == null) return;

        synchronized (taskMap) {
            if (!taskMap.containsKey(link)) {
                taskMap.put(link, new TaskQueue(link));
            }
            TaskQueue manager = taskMap.get(link);
            if (manager != null) {
                manager.dispatch(command);
            }
        }
    }

    /**
     * The three-argument DownloadEvent constructor puts bookId in url and chapterIndex in type.
     * info is null when the job has no task.
     */
    public void notifyProgress(DownloadJob job) {
        DownloadEvent event = new DownloadEvent(job.bookId, job.chapterIndex, job.getTaskInfo());
        APP.sendEvent(910006, event);
    }

    public void notifyFinished(DownloadJob job) {
        DownloadEvent event = new DownloadEvent(job.bookId, job.chapterIndex, job.getTaskInfo());
        APP.sendEvent(910005, event);
    }

    public void notifyFailed(DownloadJob job) {
        DownloadEvent event = new DownloadEvent(job.bookId, job.chapterIndex, job.getTaskInfo());
        APP.sendEvent(910003, event);
    }

    public void notifyCanceled(DownloadJob job) {
        DownloadEvent event = new DownloadEvent(job.bookId, job.chapterIndex, job.getTaskInfo());
        APP.sendEvent(910004, event);
    }

    /**
     * With a null or empty key, or a null or empty list, nothing is queued. Otherwise one type-1
     * command carries the whole list, and value goes into mode.
     */
    private void putItems(String link, ArrayList<DownloadJob> items, int event) {
        if (link == null || link.equals("")) {
            return;
        }

        final int length = items == null ? 0 : items.size();
        if (length == 0) {
            return;
        }

        TaskQueue.TaskCommand command = new TaskQueue.TaskCommand();
        command.type = 1;
        command.payload = items;
        command.mode = event;
        putTask(link, command);
    }
}
