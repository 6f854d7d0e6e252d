/*
 * Queues, starts and opens chapter downloads for a reader, and posts "open book" messages to the
 * app. Immediate requests build a ChapterOpenTask keyed by the path from PATH.chap2Path. That task
 * either starts directly or is handed to an auto-order session along with its path. Type 1
 * requests wait in the insertion-ordered waitingTasks map, and startNextWaitingTask drains them
 * one at a time while getMaxConcurrent allows one running task. Before starting its own work on a
 * chapter, each entry point cancels or drops ChapterPrefetchManager's work for that chapter or
 * book. The static openBook overloads fill in defaults and end in sendOpenBookMessage, which posts
 * message 110 with a Bundle.
 */
package app.chapter.download;

import android.os.Bundle;
import android.os.Message;

import androidx.annotation.NonNull;

import app.account.callback.Callback2;
import app.autoorder.AutoOrderManager;
import app.download3.TaskManager;
import app.stats.FromPageHelper;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead;
import com.torbedor.read.kt.statistic.model.FromPageParam;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 章节下载管理器
 * <p>
 * 统一管理章节下载/打开功能。
 * <p>
 * 任务类型：
 * - 0: 立即下载
 * - 1: 加入等待队列，由 startNextWaitingTask 处理
 */
public class ChapterDownloadManager extends TaskManager {

    public static final int MAX_CONCURRENT = 1;
    /**
     * Type values used by submitTask: 1 queues the request in waitingTasks, and 0 starts it at
     * once after cancelling a prefetch of the same chapter.
     */
    public static final int TASK_TYPE_PRELOAD = 1;
    public static final int TASK_TYPE_DOWNLOAD = 0;

    /**
     * Lazily created shared instance, built by getInstance with double-checked locking on the
     * class object.
     */
    public static ChapterDownloadManager instance = null;

    /**
     * Runs the base class's initTasks once for each new instance.
     */
    public ChapterDownloadManager() {
        initTasks();
    }

    public static ChapterDownloadManager getInstance() {
        if (instance == null) {
            synchronized (ChapterDownloadManager.class) {
                if (instance == null) {
                    instance = new ChapterDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 显示进度对话框，取消时取消对应的下载任务
     */
    public static void showDownloadProgress(String message, String tag) {
        // The dialog's cancel callback casts its argument to String and cancels the task with that
        // key.
        APP.showProgressDialog(message, new Callback2() {
            @Override
            public void onResult(Object o) {
                ChapterDownloadManager.getInstance().cancelTask((String) o);
            }
        }, tag);
    }

    @Override
    public int getMaxConcurrent() {
        // Caps running tasks at one. startNextWaitingTask compares getTaskCount against this value
        // before dequeuing anything.
        return 1;
    }

    /**
     * Only positive counts are stored, so a zero or negative count leaves any earlier value for
     * the book in place.
     */
    public void setPageCount(int bookId, int pageCount) {
        if (pageCount > 0) {
            pageCounts.put(bookId, pageCount);
        }
    }

    public int getPageCount(int bookId) {
        // Returns 0 for a book with no stored count. startNextWaitingTask reads 0 as "unknown" and
        // skips its range check.
        return pageCounts.containsKey(bookId) ? pageCounts.get(bookId) : 0;
    }

    // 页数缓存
    @NonNull
    public Map<Integer, Integer> pageCounts = new HashMap<>();
    /**
     * Type-1 requests keyed by chapter path. LinkedHashMap keeps insertion order, so
     * startNextWaitingTask always takes the oldest entry first.
     */
    public Map<String, ChapterTask> waitingTasks = new LinkedHashMap<>();


    /**
     * Removes at most one entry whose key equals filePath; a null filePath matches nothing.
     */
    public synchronized void removeWaitingTask(String filePath) {
        Iterator<Map.Entry<String, ChapterTask>> iterator = waitingTasks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ChapterTask> next = iterator.next();
            String nextPath = next.getKey();
            if (nextPath != null && nextPath.equals(filePath)) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Starts the oldest waiting task, but only while fewer than getMaxConcurrent tasks run. The
     * entry is removed before the conflict and range checks, so a task stopped by either check is
     * dropped, not retried later.
     */
    public synchronized void startNextWaitingTask() {
        LOG.I("chap", "waiting count:" + waitingTasks.size());
        if (waitingTasks.isEmpty()) {
            return;
        }
        if (getTaskCount() >= getMaxConcurrent()) {
            LOG.I("chap", "runing count:" + getTaskCount());
            return;
        }
        LOG.I("chap", "waiting start");
        Iterator<String> iterator = waitingTasks.keySet().iterator();
        // Safe to call next without hasNext because the empty case returned above.
        String key = iterator.next();
        ChapterTask task = waitingTasks.get(key);
        waitingTasks.remove(key);
        // 检查目标章节是否已在运行（下载冲突检查）
        if (hasTask(key)) {
            LOG.E("chap", "startNextWaitingTask:" + isRunning(key));
            return;
        }
        int bookId = task.bookId;
        int chapterIndex = task.chapterIndex;
        // 页数检查：如果章节索引超过总页数，取消该书等待中的任务
        int pageCount = getPageCount(bookId);
        // Indices are 0-based, so an index equal to the count is already past the end. Example:
        // pageCount 20 with chapterIndex 20 removes every type-1 waiting entry that
        // cancelTasksForBook matches to this book.
        if (pageCount > 0 && chapterIndex >= pageCount) {
            cancelTasksForBook(bookId, TASK_TYPE_PRELOAD);
            return;
        }
        // The task is registered here but not started; startSession gets the order-info URL and
        // this path, with 3 as its last argument.
        String submittedPath = createChapterTask(bookId, chapterIndex, "", null);
        AutoOrderManager.getInstance().startSession(buildChapterUrl(bookId, chapterIndex), submittedPath, 3);
    }

    /**
     * 将等待队列中的任务立即开始下载
     */
    private void startWaitingTaskNow(String filePath) {
        // Only submitTask calls this, and submitTask already holds the instance lock.
        ChapterTask task = waitingTasks.get(filePath);
        if (task == null) {
            return;
        }
        waitingTasks.remove(filePath);
        int bookId = task.bookId;
        int chapterIndex = task.chapterIndex;
        // The key returned by createChapterTask equals filePath here because submitTask built
        // filePath with the same PATH.chap2Path call.
        createChapterTask(bookId, chapterIndex, "", null);
        AutoOrderManager.getInstance().startSession(buildChapterUrl(bookId, chapterIndex), filePath, 4);
    }


    /**
     * Returns the chapter path on every route. Type 0 first cancels a prefetch of the chapter,
     * then an existing task wins. A waiting entry is promoted to an immediate start for type 0 and
     * left queued otherwise. A new type 0 request is added and passed to an auto-order session
     * (argument 4), while any other type is queued.
     */
    public synchronized String submitTask(int bookId, int chapterIndex, int type) {
        String filePath = PATH.chap2Path(bookId, chapterIndex);
        if (type == TASK_TYPE_DOWNLOAD) {
            // 下载目录取消预加载
            ChapterPrefetchManager.getInstance().cancelTask(filePath);
        }
        if (hasTask(filePath)) {
            // 已有同名任务，直接返回
            return filePath;
        } else {
            // A duplicate request never adds a second waiting entry, because the map is keyed by
            // path.
            if (waitingTasks.containsKey(filePath)) {
                if (type == TASK_TYPE_DOWNLOAD) {
                    startWaitingTaskNow(filePath);
                }
                LOG.I("chap", "isHaveTask:" + filePath);
                return filePath;
            }
            if (type == TASK_TYPE_DOWNLOAD) {
                String submittedPath = createChapterTask(bookId, chapterIndex, "", null);
                AutoOrderManager.getInstance().startSession(buildChapterUrl(bookId, chapterIndex), submittedPath, 4);
            } else {
                ChapterTask task = new ChapterTask();
                task.bookId = bookId;
                task.chapterIndex = chapterIndex;
                task.type = type;
                waitingTasks.put(filePath, task);
            }
            // Runs on both branches, so a request that was just queued can start at once if the
            // slot is free.
            startNextWaitingTask();
            return filePath;
        }
    }

    /**
     * 下载指定章节并在阅读器中打开
     *
     * @param chapterIndex 章节索引（0-based）
     * @param chapterName  章节名称
     * @param payChain     付费链接
     * @param origin       来源
     */
    public synchronized String downloadChapter(int bookId, int chapterIndex, String chapterName, String payChain, String origin) {
        // Differs from downloadChapterWithMap in two ways: it drops every pending prefetch for the
        // whole book, not just this chapter, and it hides the progress dialog when the task
        // already exists.
        String key = PATH.chap2Path(bookId, chapterIndex);
        if (hasTask(key)) {
            APP.hideProgressDialog();
            return key;
        }
        ChapterPrefetchManager.getInstance().removeTasksForBook(bookId);
        String submittedPath = buildChapterTask(bookId, chapterIndex, origin, chapterName, null);
        // A non-empty payChain sends the start through an auto-order session (argument 2) instead
        // of calling startTask directly.
        if (payChain != null && payChain.length() > 0) {
            AutoOrderManager.getInstance().startSession(URL.appendAllParams(payChain), submittedPath, 2);
        } else {
            startTask(submittedPath);
        }
        return submittedPath;
    }

    /**
     * Same as downloadChapterWithMap with null extras.
     */
    public synchronized String downloadChapterWithParams(int bookId, int chapterIndex, String chapterName, String payChain, String origin) {
        return downloadChapterWithMap(bookId, chapterIndex, chapterName, payChain, origin, null);
    }

    /**
     * Wrapper over buildChapterTask with null extras, keeping the same origin and chapterName
     * order.
     */
    private String createChapterTask(int bookId, int chapterIndex, String origin, String chapterName) {
        String filePath = buildChapterTask(bookId, chapterIndex, origin, chapterName, null);
        return filePath;
    }

    public String buildChapterUrl(int bookId, int chapterIndex) {
        // Example: bookId 42 and chapterIndex 0 append "42&cp=1&rt=3" to ORDER_TMP_INFO_URL, so cp
        // is 1-based. The result then passes through URL.appendAllParams.
        String url = URL.appendAllParams(URL.ORDER_TMP_INFO_URL + bookId + "&cp=" + (chapterIndex + 1) + "&rt=3");
        return url;
    }

    /**
     * Builds its own ChapterOpenTask, sets no extras, and calls onBegin on it before adding and
     * starting it. An existing task for the path is left untouched, and its key is returned.
     */
    public synchronized String startOpenTask(int bookId, int chapterIndex, String chapterName, String origin) {
        String key = PATH.chap2Path(bookId, chapterIndex);
        if (hasTask(key)) {
            LOG.E("chap", "startTask:" + isRunning(key));
            return key;
        }
        ChapterPrefetchManager.getInstance().cancelTask(key);
        ChapterOpenTask task = new ChapterOpenTask();
        task.initTask(bookId, chapterIndex, origin, chapterName, key);
        task.onBegin();
        addTask(task);
        startTask(key);
        return key;
    }

    /**
     * Cancels only this chapter's prefetch, copies params into the task with putAllExtras, and
     * then starts the task either directly or through a paid auto-order session.
     */
    public synchronized String downloadChapterWithMap(int bookId, int chapterIndex, String chapterName, String payChain, String origin, HashMap<String, Object> params) {
        String key = PATH.chap2Path(bookId, chapterIndex);
        if (hasTask(key)) {
            LOG.E("chap", "startTask:" + isRunning(key));
            APP.hideProgressDialog();
            return key;
        }
        // 取消该章节的预加载任务
        ChapterPrefetchManager.getInstance().cancelTask(key);
        String submittedPath = buildChapterTask(bookId, chapterIndex, origin, chapterName, params);
        if (payChain != null && payChain.length() > 0) {
            AutoOrderManager.getInstance().startSession(URL.appendAllParams(payChain), submittedPath, 2);
        } else {
            startTask(submittedPath);
        }
        return submittedPath;
    }

    /**
     * 下载指定章节
     *
     * @param chapterIndex 章节索引（0-based）
     * @param chapterName  章节名称
     * @param payChain     付费链接
     * @param origin       来源
     * @return 章节文件路径
     */
    public synchronized String startDownloadChapter(int bookId, int chapterIndex, String chapterName, String payChain, String origin) {
        // Unlike the other download entry points, this calls updateStatus before startTask on the
        // direct route, and it leaves the progress dialog alone when a task already exists.
        String key = PATH.chap2Path(bookId, chapterIndex);
        if (hasTask(key)) {
            LOG.E("chap", "startTask:" + isRunning(key));
            return key;
        }
        ChapterPrefetchManager.getInstance().cancelTask(key);
        String submittedPath = createChapterTask(bookId, chapterIndex, origin, chapterName);
        if (payChain != null && payChain.length() > 0) {
            AutoOrderManager.getInstance().startSession(URL.appendAllParams(payChain), submittedPath, 2);
        } else {
            updateStatus(submittedPath);
            startTask(submittedPath);
        }
        return submittedPath;
    }

    /**
     * Always creates a new ChapterOpenTask but adds it only when no task has the key. An existing
     * task is therefore kept, and the new one is discarded; the key is returned either way.
     */
    private String buildChapterTask(int bookId, int chapterIndex, String origin, String chapterName, HashMap<String, Object> params) {
        String key = PATH.chap2Path(bookId, chapterIndex);
        ChapterOpenTask task = new ChapterOpenTask();
        task.initTask(bookId, chapterIndex, origin, chapterName, key);
        task.putAllExtras(params);
        if (!hasTask(key)) {
            addTask(task);
        }
        return key;
    }

    /**
     * Record stored in waitingTasks. The chapter path is the map key, so the path itself is not
     * stored in the record.
     */
    public class ChapterTask {

        public int bookId;
        public int chapterIndex;
        public int type;
    }

    /**
     * Removes every waiting entry whose key gives bookId through PATH.parseChapterIndex and whose
     * type equals taskType. The removal goes through the iterator so the map can change during the
     * walk.
     */
    public synchronized void cancelTasksForBook(int bookId, int taskType) {
        Iterator<Map.Entry<String, ChapterTask>> iterator = waitingTasks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ChapterTask> next = iterator.next();
            String nextPath = next.getKey();
            int nextBookId = PATH.parseChapterIndex(nextPath);
            ChapterTask nextTask = waitingTasks.get(nextPath);
            int nextType = nextTask.type;
            if (nextBookId == bookId && nextType == taskType) {
                iterator.remove();
            }
        }
    }


    /**
     * Request code 0 is passed down the overload chain.
     */
    public static void openBook(String filePath, int chapterId, boolean isOnlineBook) {
        openBookAtIndex(filePath, chapterId, isOnlineBook, 0);
    }

    /**
     * 打开书籍（带请求码）
     */
    public static void openBookAtIndex(String filePath, int chapterId, boolean isOnlineBook, int requestCode) {
        openBookWithSource(filePath, chapterId, isOnlineBook, requestCode, "", "", "");
    }

    /**
     * 打开书籍
     */
    public static void openBookWithSource(String filePath, int chapterId, boolean isOnlineBook, int requestCode, String detailUrl, String source, String extra) {
        // Passes empty strings for detail URL, source and extra, and false for skipDetail.
        openBookSkippingDetail(filePath, chapterId, isOnlineBook, requestCode, "", "", "", false);
    }

    /**
     * 打开书籍（带跳过详情选项）
     */
    public static void openBookSkippingDetail(String filePath, int chapterId, boolean isOnlineBook, int requestCode, String detailUrl, String source, String extra, boolean skipDetail) {
        // Adds bookId "0" and a null book detail.
        openBookWithDetail(filePath, chapterId, isOnlineBook, requestCode, "", "", "", skipDetail, "0", null);
    }

    /**
     * 打开书籍（带详情内容）
     */
    public static void openBookWithDetail(String filePath, int chapterId, boolean isOnlineBook, int requestCode, String detailUrl, String source, String extra, boolean skipDetail, String bookId, BookDetailBodyInRead bookDetail) {
        // Adds empty strings for both deep-link fields.
        sendOpenBookMessage(filePath, chapterId, isOnlineBook, requestCode, detailUrl, source, extra, skipDetail, bookId, bookDetail, "", "");
    }

    /**
     * 发送打开书籍消息到 APP 消息队列
     */
    public static void sendOpenBookMessage(String filePath, int chapterId, boolean isOnlineBook, int requestCode, String detailUrl, String source, String extra, boolean skipDetail, String bookId, BookDetailBodyInRead bookDetail, String isDeepLink, String deepLink) {
        // 创建消息
        Message message = new Message();
        // Message code 110 is also used by openBookFromPage.
        message.what = 110;
        // 设置 Bundle 参数
        Bundle bundle = new Bundle();
        bundle.putString("BookPathName", filePath);
        // ChapID is clamped to at least 1, and ChapIndex is its 0-based form clamped to at least
        // 0. Example: chapterId 5 gives ChapID 5 and ChapIndex 4; chapterId 0 gives ChapID 1 and
        // ChapIndex 0.
        bundle.putInt("ChapID", Math.max(1, chapterId));
        bundle.putInt("ChapIndex", Math.max(0, chapterId - 1));
        bundle.putBoolean("OnlineRead", isOnlineBook);
        // Set to true on every message this method sends.
        bundle.putBoolean("FromWeb", true);
        bundle.putInt("requestCode", requestCode);
        bundle.putBoolean("isSkipDetail", skipDetail);
        bundle.putString("bookId", bookId);
        bundle.putString("deepLink", deepLink);
        bundle.putString("isDeepLink", isDeepLink);
        bundle.putSerializable("bookDetail", bookDetail);
        FromPageHelper.INSTANCE.putFromPageBundle(bundle, detailUrl, source, extra);
        // 发送消息到 APP 消息队列
        message.setData(bundle);
        APP.sendMessage(message);
        LOG.I("openBook", "Send open book message.");
    }

    /**
     * Posts the same code 110 but sets only the path, a ChapID of -1 and the source-page data. No
     * chapter index, online flag or detail keys are included.
     */
    public static void openBookFromPage(String filePath, FromPageParam fromPageParam) {
        // 创建消息
        Message message = new Message();
        message.what = 110;
        // 设置 Bundle 参数
        Bundle bundle = new Bundle();
        bundle.putString("BookPathName", filePath);
        bundle.putInt("ChapID", -1);
        FromPageHelper.INSTANCE.putFromPageParamBundle(bundle, fromPageParam);
        // 发送消息到 APP 消息队列
        message.setData(bundle);
        APP.sendMessage(message);
        LOG.I("openBook", "Send open book message.");
    }
}
