/*
 * Prefetches chapters on its own task manager, keeping a pendingTasks queue in insertion order.
 * preloadChapter picks the route. With auto-order off and mode 0, the chapter goes to
 * ChapterDownloadManager as a type-1 task. Otherwise files already on disk and running tasks are
 * skipped, a busy slot queues a ChapterCacheTask, and a free slot adds the task and opens an
 * auto-order session. startNextPending2 serves the oldest pending entry the same way. cancelTask
 * and removeTask also drop the pending entry for the path.
 */
package app.chapter.download;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.autoorder.AutoOrderManager;
import app.download3.TaskManager;

/**
 * 预下载管理器
 * <p>
 * 统一管理章节预下载逻辑。
 * <p>
 * 内部流程：
 * 1. 检查文件是否已存在 → 存在则跳过
 * 2. 检查是否已在运行 → 在运行则跳过
 * 3. 检查并发数 → 超限则加入 pendingTasks 等待队列
 * 4. 空闲时直接创建预下载任务并开始自动订购会话
 * <p>
 * startNextPending2()：处理等待队列中的第一个预下载任务，
 * 已在运行的章节会被跳过
 */
public class ChapterPrefetchManager extends TaskManager {

    /**
     * Set by updateEnabled from the book's auto-order setting. preloadChapter reads it to choose
     * between handing off and prefetching here.
     */
    public boolean enabled = false;

    // 预下载模式常量
    public static final int PRELOAD_MODE_NORMAL = 1;
    public static final int MAX_CONCURRENT = 1;

    public static ChapterPrefetchManager instance = null;
    // 预下载等待队列
    public Map<String, ChapterCacheTask> pendingTasks = new LinkedHashMap<>();
    // 预下载模式（默认 1=正常模式）
    public int preloadMode = PRELOAD_MODE_NORMAL;

    public ChapterPrefetchManager() {
        enabled = false;
        initTasks();
    }

    public static ChapterPrefetchManager getInstance() {
        if (instance == null) {
            synchronized (ChapterPrefetchManager.class) {
                if (instance == null) {
                    instance = new ChapterPrefetchManager();
                }
            }
        }
        return instance;
    }

    public synchronized void updateEnabled(int bookId) {
        enabled = AutoOrderManager.isAutoOrderById(bookId);
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    /**
     * Reads the oldest pending entry but does not remove it. The entry stays until preloadChapter,
     * cancelTask, removeTask, removeTasksForBook or clearPending removes it. Returns early when
     * the slot is busy or the entry's save path already has a task.
     */
    public synchronized void startNextPending2() {
        if (pendingTasks.isEmpty()) {
            return;
        } else if (getTaskCount() >= getMaxConcurrent()) {
            LOG.I("chap", "runing count:" + getTaskCount());
            return;
        }
        Iterator<String> iterator = pendingTasks.keySet().iterator();
        String key = iterator.next();
        ChapterCacheTask cacheTask = pendingTasks.get(key);
        if (cacheTask == null) {
            return;
        }
        if (hasTask(cacheTask.info.savePath)) {
            return;
        }
        int bookId = cacheTask.getBookId();
        int chapterIndex = cacheTask.getChapterIndex();
        // Checks auto-order for this book afresh rather than reading the enabled flag. Session
        // argument 7 matches the one used by preloadChapter.
        if (AutoOrderManager.isAutoOrderById(bookId)) {
            buildPreloadTask(bookId, chapterIndex, "", null);
            AutoOrderManager.getInstance().startSession(
                    ChapterDownloadManager.getInstance().buildChapterUrl(bookId, chapterIndex),
                    key, 7);
        } else {
            ChapterDownloadManager.getInstance().submitTask(bookId, chapterIndex, ChapterDownloadManager.TASK_TYPE_PRELOAD);
        }
    }

    /**
     * 获取当前预加载模式
     *
     * @return 预加载模式（0=不预加载, 1=正常模式）
     */
    public synchronized int getPreloadMode() {
        return preloadMode;
    }

    /**
     * 移除指定书籍的预下载任务
     * <p>
     * 遍历等待队列，重置每个任务，并移除属于该书籍的任务。
     *
     * @param bookId 书籍 ID
     */
    public synchronized void removeTasksForBook(int bookId) {
        Iterator<Map.Entry<String, ChapterCacheTask>> iterator = pendingTasks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ChapterCacheTask> next = iterator.next();
            String nextPath = next.getKey();
            ChapterCacheTask nextTask = next.getValue();
            if (nextTask != null) {
                nextTask.reset();
            }
            // The book is read from the key with PATH.parseChapterIndex, just as in
            // ChapterDownloadManager.cancelTasksForBook.
            int nextBookId = PATH.parseChapterIndex(nextPath);
            if (nextBookId == bookId) {
                iterator.remove();
            }
        }
    }

    /**
     * 设置预加载模式
     * <p>
     * 模式为 0 时清空等待队列；大于 1 时重置为 1。
     *
     * @param mode 预加载模式（0=不预加载, 1=正常模式）
     */
    public synchronized void setPreloadMode(int mode) {
        // Example: mode 3 is stored as 1, and mode 0 clears the queue and cancels all tasks. A
        // negative mode is stored unchanged and does neither.
        preloadMode = mode;
        if (preloadMode == 0) {
            // 清空预加载等待队列
            clearPending();
        }
        if (preloadMode > PRELOAD_MODE_NORMAL) {
            preloadMode = PRELOAD_MODE_NORMAL;
        }
    }

    /**
     * 清空预加载等待队列并取消所有预加载任务
     */
    public synchronized void clearPending() {
        pendingTasks.clear();
        cancelAll();
    }

    public synchronized String preloadChapter(int bookId, int chapterIndex) {

        // Every route through this method returns chapPath.
        String chapPath = PATH.chap2Path(bookId, chapterIndex);
        ChapterDownloadManager chapterDownloadManager = ChapterDownloadManager.getInstance();
        if (chapterDownloadManager.hasTask(chapPath)) {
            return chapPath;
        }
        // Drops any waiting type-1 download of this chapter first, so the chapter is not queued in
        // both managers. With mode 0 and auto-order off, submitTask queues it again just below.
        chapterDownloadManager.removeWaitingTask(chapPath);
        // 非自动订购且预加载模式为 0（不预加载）：交给章节下载管理器排队
        if (!enabled && preloadMode == 0) {
            chapterDownloadManager.submitTask(bookId, chapterIndex, ChapterDownloadManager.TASK_TYPE_PRELOAD);
        } else {
            // 文件已存在或已在运行 → 跳过
            if (FILE.isExist(chapPath) || hasTask(chapPath)) {
                return chapPath;
            }
            // 检查并发数
            if (getTaskCount() >= getMaxConcurrent()) {
                // 加入等待队列
                if (!pendingTasks.containsKey(chapPath)) {
                    ChapterCacheTask task = new ChapterCacheTask();
                    task.initCache(bookId, chapterIndex, "", chapPath);
                    pendingTasks.put(chapPath, task);
                }
            } else {
                // With a free slot, a chapter that was already pending is promoted. Its queued
                // task is added instead of a new one, and bookId and chapterIndex are taken from
                // that task.
                if (pendingTasks.containsKey(chapPath)) {
                    ChapterCacheTask chapterCacheTask = pendingTasks.remove(chapPath);
                    if (chapterCacheTask == null) {
                        return chapPath;
                    }
                    bookId = chapterCacheTask.getBookId();
                    chapterIndex = chapterCacheTask.getChapterIndex();
                    //加入正在下载队列
                    addTask(chapterCacheTask);
                } else {
                    buildPreloadTask(bookId, chapterIndex, "", null);
                }
                // Session argument 7 marks the prefetch route here and in startNextPending2.
                AutoOrderManager.getInstance().startSession(
                        ChapterDownloadManager.getInstance().buildChapterUrl(bookId, chapterIndex),
                        chapPath, 7);
            }
        }
        return chapPath;
    }


    @Override
    public synchronized void removeTask(String filePath) {
        super.removeTask(filePath);
        pendingTasks.remove(filePath);
    }

    /**
     * Adds the new ChapterCacheTask only when no task has the key, and returns the key either way.
     */
    private String buildPreloadTask(int bookId, int chapterIndex, String chapterName, String s) {
        String key = PATH.chap2Path(bookId, chapterIndex);

        ChapterCacheTask task = new ChapterCacheTask();
        task.initCache(bookId, chapterIndex, chapterName, key);
        if (!hasTask(key)) {
            addTask(task);
        }
        return key;
    }

    @Override
    public synchronized void cancelTask(String chapPath) {
        super.cancelTask(chapPath);
        pendingTasks.remove(chapPath);
    }
}
