/*
 * Keeps one process-wide queue of book downloads on top of TaskManager and starts a task only when
 * none is running. A start requested while another task runs only marks the task waiting;
 * ChapterDownloadTask calls startNextPending when a task finishes or fails. Building the singleton
 * restores unfinished downloads from the book table. Each queue method returns at once if a task
 * already exists under its key. Otherwise it adds a ChapterDownloadTask or ChapterOpenTask, then
 * either gives the order URL to AutoOrderManager or resumes the task and leaves it paused or
 * started.
 */
package app.chapter.download;

import android.database.Cursor;

import app.account.callback.Callback2;
import app.autoorder.AutoOrderManager;
import app.download3.DownloadTask;
import app.download3.DownloadTask2;
import app.download3.TaskManager;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

public class BookDownloadManager extends TaskManager {


    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SECONDARY = 1;
    public static BookDownloadManager instance;

    public boolean autoDownloadEnabled;

    /**
     * Restores unfinished downloads from the database as soon as the singleton is built.
     */
    public BookDownloadManager() {
        initTasks();
    }

    /**
     * The re-check under the class lock means the constructor, and with it the database restore in
     * initTasks, runs for only one instance.
     */
    public static BookDownloadManager getInstance() {
        if (instance == null) {
            synchronized (BookDownloadManager.class) {
                if (instance == null) {
                    BookDownloadManager shoppingCart = new BookDownloadManager();
                    instance = shoppingCart;
                }
            }
        }
        return instance;
    }

    /**
     * The tip's callback returns an object that is cast to String and used as the key of the task
     * to cancel.
     */
    public static void openWithTip(String param, String filepath) {
        Callback2 callback = new Callback2() {
            @Override
            public void onResult(Object newBundle) {
                getInstance().cancelTask((String) newBundle);
            }
        };
        APP.showTipWithCallback(APP.getResources().getString(R.string.opening_tip), callback, filepath);
    }

    //按队列顺序下载，不允许插队下载
    @Override
    public synchronized void startTaskWith(String filepath, String urlString) {

        // While a task is running, a start does not run: the URL, when given, is saved on the
        // task, and the task is set to wait. A later startNextPending must start it. With nothing
        // running, the base class starts it at once.
        if (countRunning() >= 1) {
            if (urlString != null && urlString.length() > 0) {
                setTaskPayload(filepath, urlString);
            }
            enqueueTask(filepath);
            return;
        }
        super.startTaskWith(filepath, urlString);
    }

    /** Queues the book's download: it waits (status 3) until startNextPending starts it. */
    private synchronized void enqueueTask(String filepath) {
        DownloadTask2 task = this.tasks == null ? null : this.tasks.get(filepath);
        if (task != null) {
            task.setStatus(3);
        }
    }

    @Override
    public synchronized void startTask(String filepath) {
        // Routing through startTaskWith with no URL applies the one-at-a-time rule to every plain
        // start.
        startTaskWith(filepath, null);
    }

    /**
     * Argument order is swapped when passed on: filepath reaches configureTask as the download URL
     * and params as the save path. params is also the key given to hasTask, resumeTask and
     * pauseTask. With no order URL the new task is resumed and then paused, so it is listed but
     * not downloading.
     */
    public synchronized String queueBookDownload(int bookID, String params, int savePoint, String orderurl, String filepath, HashMap<String, Object> extras) {
        if (hasTask(params)) {
            return params;
        }

        startChapterDownload(bookID, filepath, params, savePoint, extras);
        if (orderurl != null && orderurl.length() > 0) {
            AutoOrderManager.getInstance().startSession(URL.appendAllParams(orderurl), params, 1);
        } else {
            resumeTask(params);
            pauseTask(params);
        }

        return params;
    }

    @Override
    /**
     * The download of the book at filepath, or null when none is queued.
     */
    public DownloadTask getDownloadTask(String filepath) {
        return this.tasks == null ? null : getTaskInfo(filepath);
    }

    /** The download of filepath is listed as finished (status 4). */
    public boolean isDownloadComplete(String filepath) {
        DownloadTask info = getDownloadTask(filepath);
        return info != null && info.status == DownloadTask2.STATE_FINISHED;
    }

    /**
     * Drops any queued download for filepath and deletes the file there.
     */
    public void deleteFile(String filepath) {
        // The file is deleted even when no task list exists.
        if (this.tasks != null) {
            cancelTask(filepath);
        }
        com.torbedor.iReader.tools.FILE.delete(filepath);
    }

    /**
     * Reports a limit of one, which matches the countRunning check in startTaskWith.
     */
    public int getMaxConcurrent() {
        return 1;
    }

    public boolean isAutoDownloadEnabled() {
        return autoDownloadEnabled;
    }

    public void setAutoDownloadEnabled(boolean enabled) {
        this.autoDownloadEnabled = enabled;
    }

    /**
     * Like queueBookDownload, except that with no order URL the new task is started instead of
     * paused. startTask still only queues it while another task runs.
     */
    public synchronized String queueBookDownloadNow(int bookID, String params, int savePoint, String orderurl, String filepath, HashMap<String, Object> extras) {
        if (hasTask(params)) {
            return params;
        }

        startChapterDownload(bookID, filepath, params, savePoint, extras);
        if (orderurl != null && orderurl.length() > 0) {
            AutoOrderManager.getInstance().startSession(URL.appendAllParams(orderurl), params, 1);
        } else {
            resumeTask(params);
            startTask(params);
        }

        return params;
    }

    public synchronized String queueBookDownloadIfAbsent(int bookID, String params, int savePoint, String orderurl, String filepath, HashMap<String, Object> extras) {

        // Unlike the other queue methods, this one also starts an existing task when it is not
        // running.
        if (hasTask(params)) {
            if (!isRunning(params)) {
                startTask(params);
            }
            return params;
        }

        startChapterDownload(bookID, filepath, params, savePoint, extras);
        if (orderurl != null && orderurl.length() > 0) {
            AutoOrderManager.getInstance().startSession(URL.appendAllParams(orderurl), params, 1);
        } else {
            resumeTask(params);
            startTask(params);
        }

        return params;
    }

    public void addTaskWithListener(String download, String urlString, DownloadTask2 listener) {
        removeTask(download);
        addTask(listener);
    }

    /**
     * Delegates with no extras, so the returned key is filepath, not params.
     */
    public synchronized String queueBookDownloadSimple(int bid, String params, String filepath, String orderurl, String downloadurl) {
        return queueDownloadTaskWithMap(bid, params, filepath, orderurl, downloadurl, null);
    }

    public String buildBookUrl(int bookID) {
        // For bookID 42 this appends "42&rt=3" to ORDER_TMP_INFO_URL, then adds the common query
        // parameters through URL.appendAllParams.
        String bookUrl = URL.appendAllParams(URL.ORDER_TMP_INFO_URL + bookID + "&rt=3");
        return bookUrl;
    }

    /**
     * Adds a chapter task with status 0. Its second and third arguments reach configureTask as the
     * URL and the save path.
     */
    public String startChapterDownload(int mBookId, String downloadUrl, String savePath, int chapterIndex, HashMap<String, Object> chapaterExtras) {
        return createAndAddChapterTask(mBookId, downloadUrl, savePath, chapterIndex, 0, chapaterExtras);
    }

    /**
     * Keyed by filepath: the ChapterOpenTask built below is stored under it. With no order URL,
     * the task is resumed and then left paused.
     */
    public synchronized String queueDownloadTaskWithMap(int bookID, String params, String filepath, String orderUrl, String downloadUrl, HashMap<String, Object> extras) {

        if (hasTask(filepath)) {
            return filepath;
        }

        queueChapterOpenWithExtras(bookID, downloadUrl, params, filepath, extras);

        if (orderUrl != null && orderUrl.length() > 0) {
            AutoOrderManager.getInstance().startSession(URL.appendAllParams(orderUrl), params, 1);
        } else {
            resumeTask(filepath);
            pauseTask(filepath);
        }

        return filepath;

    }

    /**
     * Same flow as queueDownloadTaskWithMap without extras, except that with no order URL the task
     * is started, not paused.
     */
    public synchronized String queueDownloadTask(int bid, String params, String filepath, String orderUrl, String downloadUrl) {

        if (hasTask(filepath)) {
            return filepath;
        }

        queueChapterOpen(bid, downloadUrl, params, filepath);

        if (orderUrl != null && orderUrl.length() > 0) {
            AutoOrderManager.getInstance().startSession(URL.appendAllParams(orderUrl), params, 1);
        } else {
            resumeTask(filepath);
            startTask(filepath);
        }

        return filepath;

    }

    /**
     * Adds the chapter task with status 2 and resumes it. atfront only requests a start; startTask
     * still leaves the task waiting (status 3) while another runs. filepath is passed on as the
     * URL, and params as the save path and key.
     */
    public synchronized String queueChapterDownload(int bookID, String params, int savePoint, String filepath, boolean atfront, HashMap<String, Object> extras) {

        if (hasTask(params)) {
            return params;
        }

        createAndAddChapterTask(bookID, filepath, params, savePoint, 2, extras);
        resumeTask(params);

        if (atfront) {
            startTask(params);
        }

        return params;

    }

    /**
     * The status is written after configureTask, so it replaces any status set during init.
     * openChapterId is copied from extras only when it holds an Integer; otherwise it stays 0.
     */
    private String createAndAddChapterTask(int bookID, String params, String filepath, int savePoint, int taskStatus, HashMap<String, Object> extras) {

        ChapterDownloadTask t = new ChapterDownloadTask();
        t.configureTask(bookID, params, filepath, savePoint, extras);
        t.info.status = taskStatus;

        if (extras != null && !extras.isEmpty()) {
            Object openChapterIdValue = extras.get("openChapterId");
            if (openChapterIdValue instanceof Integer) {
                t.openChapterId = (int) openChapterIdValue;
            }
        }

        addTask(t);
        return filepath;
    }

    private String queueChapterOpen(int bid, String params, String filepath, String download) {
        return queueChapterOpenWithExtras(bid, params, filepath, download, null);
    }

    /**
     * Stores a ChapterOpenTask with toasts suppressed and status 0 under download, which is also
     * the returned key. Extras are copied in when given.
     */
    private String queueChapterOpenWithExtras(int bookId, String params, String filepath, String download, HashMap<String, Object> extras) {


        ChapterOpenTask task = new ChapterOpenTask();
        task.initTask(bookId, 0, params, download, filepath);
        if (extras != null) {
            task.putAllExtras(extras);
        }
        task.setToastSuppressed(true);
        task.info.status = 0;
        putTask(download, task);
        return download;
    }

    @Override
    public void initTasks() {
        super.initTasks();

        DBAdapter dbAdapter = DBAdapter.getInstance();

        // Selects every book row whose downstatus is not 0, most recently read first, and restores
        // them in that order.
        StringBuilder selection = new StringBuilder();
        selection.append("downstatus").append(" <> ").append(0);
        Cursor c = dbAdapter.queryBooks(selection.toString(), "readlasttime" + " desc", null);
        int cnt = c != null ? c.getCount() : 0;

        if (cnt <= 0) {
            if (c != null) {
                c.close();
            }
            return;
        }

        //恢复数据库中未完成的下载任务
        c.moveToFirst();
        for (int i = 0; i < cnt; i++) {

            int bookid = c.getInt(c.getColumnIndex("bookid"));
            String params = c.getString(c.getColumnIndex("downurl"));
            String filepath = c.getString(c.getColumnIndex("path"));
            int size = c.getInt(c.getColumnIndex("downtotalsize"));
            int typePreview = c.getInt(c.getColumnIndex("ext_int2"));
            HashMap<String, Object> mapValue = new HashMap<>();
            // getDRMAuth is false for every restored task, so configureTask never marks DRM
            // authorization as needed for these tasks.
            mapValue.put("getDRMAuth", false);

            Cursor catalogCursor = null;
            // Catalog fields are added only when a catalog row exists. A failure here is printed,
            // the row is still restored without those fields, and the catalog cursor is closed
            // either way.
            try {
                long index = c.getLong(c.getColumnIndex("_id"));
                catalogCursor = DBAdapter.getInstance().queryCatalogItemById(index);
                if (catalogCursor != null && catalogCursor.moveToFirst()) {
                    String resourceName = catalogCursor.getString(catalogCursor
                            .getColumnIndex("resource_name"));
                    int resourceId = catalogCursor.getInt(catalogCursor
                            .getColumnIndex("resource_id"));
                    int resourceType = catalogCursor.getInt(catalogCursor
                            .getColumnIndex("resource_type"));
                    int resourceVersion = catalogCursor.getInt(catalogCursor
                            .getColumnIndex("resource_version"));

                    mapValue.put("resourceName", resourceName);
                    mapValue.put("resourceId", resourceId);
                    mapValue.put("resourceType", resourceType);
                    mapValue.put("resourceVersion", resourceVersion);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Util.close(catalogCursor);
            }

            // An ext_int2 of 1 restores a ChapterOpenTask stored under the row's path and pauses
            // it. Any other value restores a chapter task with status 2, using downtotalsize as
            // its save point.
            if (typePreview == 1) {

                queueChapterOpen(bookid, params, PATH.chap2Path(bookid, 0),
                        filepath);
                pauseTask(filepath);

            } else {
                createAndAddChapterTask(bookid, params, filepath, size, 2, mapValue);
            }

            c.moveToNext();
        }
        c.close();
    }

}
