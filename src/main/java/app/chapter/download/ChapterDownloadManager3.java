/*
 * Manages one current batch chapter download on top of the inherited task manager.
 * downloadChapters turns 1-based start and end into 0-based indexes, builds a BatchDownloadTask,
 * and either starts it at once (no online URL) or opens an auto-order session with a price/bookId
 * query. startNextBatch chains a follow-up batch from the previous batch's max downloaded chapter.
 * onTaskFinished opens or announces the finished chapter and clears currentTask; getInstance
 * lazily creates the shared instance.
 */
package app.chapter.download;

import android.os.Message;
import android.text.TextUtils;

import app.account.callback.Callback2;
import app.autoorder.AutoOrderManager;
import app.download3.TaskManager;
import app.drm.EbkDrmDownloader;
import app.util3.StringUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;

public final class ChapterDownloadManager3 extends TaskManager {

    public static final int MAX_CONCURRENT = 3;

    public static ChapterDownloadManager3 instance;

    public boolean busy = false;
    public boolean autoRetry = true;
    public BatchDownloadTask currentTask;

    public ChapterDownloadManager3() {
        initTasks();
    }

    public static ChapterDownloadManager3 getInstance() {
        if (instance == null) {
            synchronized (ChapterDownloadManager3.class) {
                if (instance == null) {
                    instance = new ChapterDownloadManager3();
                }
            }
        }
        return instance;
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean state) {
        this.busy = state;
    }

    public void setAutoRetry(boolean enabled) {
        this.autoRetry = enabled;
    }

    public synchronized int getRemainingCount() {
        if (currentTask == null)
            return 0;
        return currentTask.getMaxDownloadedChapter() - currentTask.getFileType();
    }

    public int getPendingCount() {
        if (currentTask == null)
            return 0;
        return currentTask.getEndChapter() - currentTask.getFileType();
    }

    public synchronized void refreshCurrent() {
        if (currentTask != null) {
            startTask(currentTask.info.savePath);
        }
    }

    /**
     * Reports running for any path while the current batch has status 1, even when the base
     * manager has no task for filePath.
     */
    @Override
    public synchronized boolean isRunning(String filePath) {
        return super.isRunning(filePath) ||
                (currentTask != null && currentTask.info != null
                        && currentTask.info.status == 1);
    }

    /**
     * Returns early when the current batch is inactive. Otherwise it asks APP for the book path of
     * url, cancels that path's task, and if the current pack file already exists it treats the
     * batch as finished through onTaskFinished.
     */
    public void requestDownload(final String url, final String onlineUrl) {
        if (currentTask != null && !currentTask.isActive())
            return;

        APP.queryBookPath(url, new Callback2() {
            @Override
            public void onResult(Object result) {
                String path = (String) result;
                ChapterDownloadManager3.getInstance().cancelTask(path);
                if (currentTask != null && FILE.isExist(currentTask.getPackPath())) {
                    final int bookId = currentTask.getBookId();
                    onTaskFinished(currentTask.getPackPath(),
                            PATH.chap2Path(bookId, currentTask.getFileType()),
                            bookId, currentTask.getFileType());
                }
            }
        }, onlineUrl);
    }

    /**
     * Only cancels the current batch's task by its save path and skips a blank path; it starts no
     * download.
     */
    public void checkAndDownload() {
        if (currentTask != null) {
            String path = currentTask.info.savePath;
            if (!StringUtils.isBlank(path)) {
                cancelTask(path);
            }
        }
    }

    public synchronized String downloadChapters(int bookId, String paramsTail, int start, int end,
                                                String onlineUrl, String title, String packPath) {
        busy = false;
        String outputPath = "";

        // Callers pass 1-based chapter numbers: start=1, end=5 becomes 0..4, while start=0 becomes
        // -1 and returns the empty path.
        start = start - 1;
        end = end - 1;
        if (start < 0 || end < 0 || start > end)
            return outputPath;

        outputPath = PATH.packPath(bookId, start);
        String chapterPath = PATH.chap2Path(bookId, start);

        // Any auto-order session and single-chapter task for the first chapter are dropped before
        // the batch is created.
        AutoOrderManager.getInstance().removeSession(chapterPath);
        ChapterDownloadManager.getInstance().removeTask(chapterPath);

        // If a task for this pack path already exists, its path is returned and no second batch is
        // created.
        if (hasTask(outputPath))
            return outputPath;

        currentTask = new BatchDownloadTask();
        currentTask.setup(bookId, start, start, end, title, packPath, outputPath);
        // With auto-retry off the batch is created inactive, which makes requestDownload and
        // onTaskFinished return early while it is current.
        if (!autoRetry)
            currentTask.deactivate();

        addTask(currentTask);

        StringBuffer params = new StringBuffer();
        params.append("price=" + paramsTail);
        params.append("&bookId=" + bookId);

        // Without an online URL the batch starts at once and the page range is registered back in
        // 1-based numbers, so 0..4 becomes 1..5.
        if (TextUtils.isEmpty(onlineUrl)) {
            currentTask.start();
            EbkDrmDownloader.addPageRange(bookId, start + 1, end + 1);
            return outputPath;
        }

        String fullUrl;
        // The query is joined with & when the URL already holds a '?', so "p?a=1" gives
        // "p?a=1&price=...&bookId=..."; a '?' at index 0 counts as no query.
        if (onlineUrl.indexOf("?") > 0) {
            fullUrl = onlineUrl + "&" + params.toString();
        } else {
            fullUrl = onlineUrl + "?" + params.toString();
        }

        // In this path the batch is added but not started here; the auto-order session is given
        // outputPath.
        AutoOrderManager.getInstance().startSession(fullUrl, outputPath, 6);
        return outputPath;
    }

    /**
     * The new batch starts at the template's max downloaded chapter, keeps its book, end chapter,
     * URL, pack path and the value from getFileType, and stays inactive if the template was.
     */
    public synchronized void startNextBatch(BatchDownloadTask template) {
        int nextIndex = template.getMaxDownloadedChapter();
        String outputPath = PATH.packPath(template.getBookId(), nextIndex);
        String chapterPath = PATH.chap2Path(template.getBookId(), nextIndex);
        ChapterDownloadManager.getInstance().removeTask(chapterPath);

        currentTask = null;
        currentTask = new BatchDownloadTask();
        if (!template.isActive())
            currentTask.deactivate();
        currentTask.setup(template.getBookId(), template.getFileType(), nextIndex,
                template.getEndChapter(), template.getUrl(), template.getPackPath(), outputPath);

        addTask(currentTask);

        if (currentTask != null)
            currentTask.start();
    }

    /**
     * When the TXT browser is in front it sends message 111 with the chapter path; otherwise it
     * hides the progress dialog and opens the pack at chapterIndex. currentTask is cleared even
     * when sourcePath is missing, but not when the batch is inactive.
     */
    public void onTaskFinished(String sourcePath, String targetPath, int bookId, int chapterIndex) {
        if (currentTask != null && !currentTask.isActive())
            return;

        if (FILE.isExist(sourcePath)) {
            if (APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) {
                Message msg = new Message();
                msg.what = 111;
                msg.obj = targetPath;
                APP.sendMessage(msg);
            } else {
                APP.hideProgressDialog();
                ChapterDownloadManager.openBook(sourcePath, chapterIndex, false);
            }
        }

        currentTask = null;
    }
}
