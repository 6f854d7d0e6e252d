/*
 * Keeps every known download task in an insertion-ordered map keyed by save path. The map is
 * loaded from a DownloadStore when the single shared instance is created, and entries are written
 * back through the store when tasks are added or change. Query methods filter the map by type,
 * status or hidden flag and return fresh lists, or null when the map is empty. Lifecycle methods
 * start, pause, reset or remove tasks, and the task class calls back through getInstance so that
 * each state change is saved and reported to the listener, which defaults to a
 * DownloadStatusHandler.
 */
package app.download;

import android.content.Context;

import com.torbedor.iReader.tools.FILE;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util3.StringUtils;

/**
 * 下载管理表
 */
public class DownloadManager {
    public static DownloadManager instance;

    /**
     * Keyed by the state savePath, matching DownloadInfo2.getKey; LinkedHashMap keeps insertion
     * order, and putting an existing key again does not move it.
     */
    public LinkedHashMap<String, DownloadTask> tasks = new LinkedHashMap<>();
    public DownloadStore store;
    public DownloadListener2 listener;

    /**
     * Construction loads the whole store, so the first getInstance call carries that cost.
     */
    public DownloadManager() {
        store = new DownloadStore();
        store.loadAll(tasks);
        initListener();
    }

    /**
     * Double-checked creation under the class lock, so only the first caller constructs the
     * manager.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }

        return instance;
    }

    public synchronized void init(Context context) {
    }

    /**
     * 获取任务，未在下载中（状态 1）的任务会被启动
     */
    public synchronized DownloadTask getTask(String key) {
        // Unlike getTaskByKey, this has a side effect: any task whose inherited info status is not
        // 1 is started. For example, a task with status 0 goes through DownloadTask.start, which
        // rewrites its URL and notifies the listener.
        if (StringUtils.isNullText(key)) return null;

        if (tasks.isEmpty() || !tasks.containsKey(key)) return null;

        DownloadTask task = tasks.get(key);
        if (task.info.status != 1) {
            task.start();
        }

        return task;
    }

    /**
     * Plain lookup that returns null for a blank key or a key that isn't in the map.
     */
    public synchronized DownloadTask getTaskByKey(String key) {
        if (StringUtils.isNullText(key)) return null;

        if (tasks.isEmpty() || !tasks.containsKey(key)) return null;

        DownloadTask task = tasks.get(key);

        return task;
    }

    public synchronized DownloadInfo2 getInfo(String key) {
        if (StringUtils.isNullText(key)) return null;

        if (tasks.isEmpty() || !tasks.containsKey(key)) return null;

        // Returns the DownloadInfo2 object held by the task, so changes made by the caller apply
        // to the registered task.
        DownloadInfo2 info = tasks.get(key).info2;

        return info;
    }

    /**
     * Returns null rather than an empty list when there are no tasks; otherwise returns a new list
     * in insertion order whose changes don't affect the map.
     */
    public synchronized ArrayList<DownloadTask> getAllTasks() {
        if (tasks.isEmpty())
            return null;

        ArrayList<DownloadTask> tempTasks = new ArrayList<>();
        for (DownloadTask task : tasks.values()) {
            tempTasks.add(task);
        }

        return tempTasks;
    }

    public synchronized ArrayList<DownloadTask> getTasksByState(int status) {
        return collectTasksByState(status);
    }

    /**
     * As in the other filters, null means the map is empty, while an empty list means no task
     * matched.
     */
    public synchronized List<DownloadInfo2> getInfosByType(int type) {

        if (tasks.isEmpty())
            return null;

        Iterator<Map.Entry<String, DownloadTask>> it = tasks.entrySet().iterator();
        List<DownloadInfo2> infos = new ArrayList<>();

        while (it.hasNext()) {
            DownloadTask task = it.next().getValue();
            if (task.info2.type == type) {
                infos.add(task.info2);
            }
        }

        return infos;
    }

    /**
     * Same filter as getInfosByType but skips hidden entries; getHiddenInfosByType returns the
     * complement.
     */
    public synchronized ArrayList<DownloadInfo2> getVisibleInfosByType(int type) {

        if (tasks.isEmpty())
            return null;

        Iterator<Map.Entry<String, DownloadTask>> it = tasks.entrySet().iterator();
        ArrayList<DownloadInfo2> infos = new ArrayList<>();

        while (it.hasNext()) {
            DownloadTask task = it.next().getValue();
            if (task.info2.type == type && !task.info2.hidden) {
                infos.add(task.info2);
            }
        }

        return infos;
    }

    /**
     * Matches on the status in the info's own state, whereas getTasksByState reads the task's
     * inherited info.
     */
    public synchronized ArrayList<DownloadInfo2> getInfosByStateAndType(int status, int type) {

        if (tasks.isEmpty())
            return null;

        Iterator<Map.Entry<String, DownloadTask>> it = tasks.entrySet().iterator();
        ArrayList<DownloadInfo2> infos = new ArrayList<>();

        while (it.hasNext()) {
            DownloadTask task = it.next().getValue();
            if (task.info2.type == type && task.info2.state.status == status) {
                infos.add(task.info2);
            }
        }

        return infos;
    }

    /**
     * Re-enters the monitor through getTasksByState, which Java allows because synchronized locks
     * are reentrant; a null result for an empty map counts as nothing downloading.
     */
    public synchronized boolean hasDownloading() {

        ArrayList<DownloadTask> downloadingTasks = getTasksByState(1);
        return downloadingTasks != null && !downloadingTasks.isEmpty();
    }

    /**
     * Unsynchronized helper, called only from synchronized methods, which hold the lock while it
     * iterates.
     */
    private ArrayList<DownloadTask> collectTasksByState(int state) {

        if (tasks.isEmpty()) {
            return null;
        }

        ArrayList<DownloadTask> results = new ArrayList<>();
        Iterator<DownloadTask> it = tasks.values().iterator();

        while (it.hasNext()) {
            DownloadTask task = it.next();
            if (task.info.status == state) {
                results.add(task);
            }
        }

        return results;
    }

    /**
     * For a key already present, the existing task object is kept and only its info's descriptive
     * fields are refreshed through copyFrom, so its status and progress survive; otherwise a new
     * task wraps the given info. Either way, the task is stored under the info's save path and
     * saved through the store.
     */
    public synchronized DownloadTask addTask(DownloadInfo2 info) {

        if (info == null)
            return null;

        // 检查重复
        DownloadTask task = null;
        if (tasks.containsKey(info.getKey())) {
            task = tasks.get(info.getKey());
            task.info2.copyFrom(info);
        } else {
            task = new DownloadTask(info);
        }

        if (task == null) return null;
        // info.state.savePath equals getKey whenever state is set, so a duplicate fills the same
        // map slot without changing its position.
        tasks.put(info.state.savePath, task);
        store.saveEntry(task);

        return task;
    }

    /**
     * Same merge as addTask, but the status is forced before the map update, so saveEntry runs
     * after setStatus.
     */
    public synchronized DownloadTask addTaskWithState(DownloadInfo2 info, int status) {

        if (info == null)
            return null;

        // 检查重复
        DownloadTask task;
        if (tasks.containsKey(info.getKey())) {
            task = tasks.get(info.getKey());
            task.info2.copyFrom(info);
        } else {
            task = new DownloadTask(info);
        }

        if (task == null) return null;
        task.setStatus(status);
        tasks.put(info.state.savePath, task);
        store.saveEntry(task);

        return task;
    }

    /**
     * deleteTask always runs first, resetting the task, deleting its temp file and firing events.
     * Only when fromStore is true is the entry dropped from the store and the map; otherwise the
     * reset task stays registered. A NullPointerException anywhere in this sequence becomes a null
     * result.
     */
    public synchronized DownloadTask removeTask(String key, boolean fromStore) {
        if (StringUtils.isNullText(key))
            return null;

        try {
            DownloadTask task = deleteTask(key);
            if (fromStore) {
                store.removeEntry(key);
                tasks.remove(key);
            }
            return task;
        }catch (NullPointerException e){
            return null;
        }
    }

    /**
     * Leaves the task in the map; the listener receives EVENT_FINISHED followed by EVENT_STARTED
     * for the entry.
     */
    public synchronized DownloadTask deleteTask(String key) {
        if (StringUtils.isNullText(key))
            return null;

        if (tasks.isEmpty() || !tasks.containsKey(key)) return null;

        DownloadTask task = tasks.get(key);
        task.reset();
        FILE.delete(task.info2.state.tempPath);
        notifyRemoved(task.info2);

        return task;
    }

    /**
     * Saves through saveEntry regardless of changes, while updateTaskEvent and notifyTaskUpdated
     * use saveIfChanged; a missing task or store is ignored.
     */
    public void saveTask(String key) {
        DownloadTask task = tasks.get(key);
        if (task == null) return;
        if (store != null) {
            store.saveEntry(task);
        }
    }

    /**
     * Called from DownloadTask.markFailed; the save happens even without a listener, and the event
     * sent is EVENT_ADDED.
     */
    public void updateTaskEvent(String key) {
        DownloadTask task = tasks.get(key);
        if (task == null) return;
        store.saveIfChanged(task);
        if (listener == null) return;

        listener.onEvent(task.info2, DownloadListener2.EVENT_ADDED);
    }

    /**
     * Touches only a task whose info state status is 1, stopping it through fail(), which in
     * DownloadTask also reports through notifyTaskUpdated.
     */
    public synchronized void pauseTaskIfRunning(String key) {
        if (StringUtils.isBlank(key)) return;

        if (tasks.isEmpty() || !tasks.containsKey(key)) return;

        DownloadTask task = tasks.get(key);
        if (task.info2.state.status == 1) {
            task.fail();
        }
    }

    /**
     * Delegates to DownloadTask.resumeOrStart: status 1 is stopped, status 4 restarts only when
     * its file is missing, and any other status is started.
     */
    public synchronized void resumeTask(String key) {
        if (StringUtils.isNullText(key)) return;

        if (tasks.isEmpty() || !tasks.containsKey(key)) return;

        DownloadTask task = tasks.get(key);
        task.resumeOrStart();
    }


    /**
     * Reached from DownloadTask start, complete, fail and onProgress; with no listener it returns
     * before saveIfChanged, so in that case nothing is saved here.
     */
    public void notifyTaskUpdated(String key) {
        DownloadTask task = tasks.get(key);
        if (task == null) return;
        if (listener == null) return;

        store.saveIfChanged(task);
        listener.onEvent(task.info2, DownloadListener2.EVENT_STARTED);
    }

    /**
     * Sends EVENT_PAUSED without saving the task.
     */
    public void notifyCancel(String key) {
        if (listener == null) return;
        DownloadTask task = tasks.get(key);
        if (task == null) return;
        listener.onEvent(task.info2, DownloadListener2.EVENT_PAUSED);
    }

    private void notifyRemoved(DownloadInfo2 info) {
        if (listener == null) return;
        if (info == null) return;
        listener.onEvent(info, DownloadListener2.EVENT_FINISHED);
        listener.onEvent(info, DownloadListener2.EVENT_STARTED);
    }

    /**
     * Replaces the default handler installed by the constructor; passing null makes every event
     * method return without notifying.
     */
    public synchronized void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    public synchronized void initListener() {
        this.listener = new DownloadStatusHandler();
    }

    /**
     * Looks only at folder-type tasks, and calls getTask on each one that is hidden and whose save
     * path no longer exists, which starts it unless its status is already 1.
     */
    public synchronized void resetMissingFiles() {
        if (tasks.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<String, DownloadTask>> iterator = tasks.entrySet().iterator();

        while (iterator.hasNext()) {
            DownloadTask task = iterator.next().getValue();
            if (task.info2.type == DownloadInfo2.TYPE_FOLDER) {
                if (!FILE.isExist(task.info2.getKey())) {
                    if (task.info2.hidden) {
                        getTask(task.info2.state.savePath);
                    }
                }
            }
        }
    }

    public synchronized ArrayList<DownloadInfo2> getHiddenInfosByType(int type) {

        if (tasks.isEmpty()) {
            return null;
        }

        Iterator<Map.Entry<String, DownloadTask>> iterator = tasks.entrySet().iterator();
        ArrayList<DownloadInfo2> results = new ArrayList<>();

        while (iterator.hasNext()) {
            DownloadTask task = iterator.next().getValue();
            if (task.info2.type == type && task.info2.hidden) {
                results.add(task.info2);
            }
        }

        return results;
    }
}
