/*
 * Downloads one book file for the download queue and, for DRM books, also fetches the book's key;
 * the task finishes only when every required step has reported. configureTask decides whether the
 * key step is needed. complete() marks the file step; the DRM callback or an existing key file
 * marks the key step, both through the synchronized onStepCompleted. That method then updates the
 * book row, posts app messages and starts the next queued task. Lifecycle overrides post numbered
 * app messages and broadcast numeric states through JsBridgeUtil, and onEnd creates or updates the
 * book row on a background thread.
 */
package app.chapter.download;

import android.os.Bundle;
import android.os.Message;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventOpenBookInfoError;
import com.torbedor.read.kt.model.EventOpenBookInfoReady;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import app.bus.ReportHelper;
import app.bookdetail3.BookDetailPresenter;
import app.book.FileItem;
import app.crypto.Base642;
import app.drawable.SettingKeys;
import app.drm.DrmTokenCallback;
import app.drm.EbkDrmDownloader;
import app.drm.EbkDrmPaths;
import app.jsbridge.JsBridgeUtil;

import java.util.HashMap;

import app.download3.DownloadTask2;

public class ChapterDownloadTask extends DownloadTask2 {

    /**
     * STEP_DRM and STEP_DRM_AUTH both equal 2, so a DRM error and a received token set the same
     * bit in completedSteps.
     */
    public static final int STEP_FILE = 1;
    public static final int STEP_DRM = 1 << 1;
    public static final int STEP_DRM_AUTH = 1 << 1;
    public static final long serialVersionUID = 2719015457600043816L;
    public int openChapterId;
    public int bookId;
    /**
     * On a token, saves it on the book row and writes its Base64-decoded bytes to the book's key
     * path. Errors there are printed, and the step is marked done either way.
     */
    public DrmTokenCallback drmCallback = new DrmTokenCallback() {
        @Override
        public void onTokenReceived(String mDRMToken) {
            try {
                BookItem bookItem = DBAdapter.getInstance().queryBook(info.savePath);
                byte[] keyBuf = Base642.decode(mDRMToken);
                bookItem.mDRMToken = mDRMToken;
                DBAdapter.getInstance().updateBook(bookItem);
                FILE.writeFile(keyBuf, EbkDrmPaths.getBookPath(bookId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyStepDone(ChapterDownloadTask.this, STEP_DRM_AUTH);
        }

        @Override
        public void onError(int errorCode, String errorInfo) {
            notifyStepDone(ChapterDownloadTask.this, STEP_DRM);
        }
    };
    /**
     * pendingDrmPrompt is a one-shot flag that onProgress clears before preparing the key.
     * drmAuthRequired keeps the decision for prepareDrmFile.
     */
    public boolean pendingDrmPrompt;
    public boolean drmAuthRequired;
    /**
     * Set when extras give resourceType 1. It is cleared only after onProgress has written that
     * type to an existing book row.
     */
    public boolean resourceTypeOne;
    public int requiredSteps = STEP_FILE;
    public int completedSteps = 0;

    @Override
    public void complete() {
        // Marks the file step, then reports the book info as ready even if a DRM step is still
        // outstanding.
        ReadModelFunKt.traceReadEvent("request_chapter_file_ok", "" + bookId, null);
        onStepCompleted(STEP_FILE);
        EventOpenBookInfoReady eventOpenBookInfoReady=new EventOpenBookInfoReady(info.savePath,openChapterId);
        eventOpenBookInfoReady.setBookId(bookId);
        ReportHelper.logEventSafe(eventOpenBookInfoReady);
    }

    /**
     * Each report helper broadcasts a fixed state code for bookId along with the current
     * info.percent: 1 here, then 2, 3, -2, -1, 4 and 0 below.
     */
    private void reportStatusReady(float percent) {
        JsBridgeUtil.broadcastDownloadState(bookId, 1, (float) info.percent);
    }

    private void reportStatusDrm() {
        JsBridgeUtil.broadcastDownloadState(bookId, 2, (float) info.percent);
    }

    private void reportStatusWaiting() {
        JsBridgeUtil.broadcastDownloadState(bookId, 3, (float) info.percent);
    }

    private void reportStatusFailed() {
        JsBridgeUtil.broadcastDownloadState(bookId, -2, (float) info.percent);
    }

    private void reportStatusError() {
        JsBridgeUtil.broadcastDownloadState(bookId, -1, (float) info.percent);
    }

    private void reportStatusFinished() {
        JsBridgeUtil.broadcastDownloadState(bookId, 4, (float) info.percent);
    }

    private void reportStatusIdle() {
        JsBridgeUtil.broadcastDownloadState(bookId, 0, (float) info.percent);
    }

    public static void notifyStepDone(ChapterDownloadTask task, int step) {
        task.onStepCompleted(step);
    }

    /**
     * Check and finish run under one lock, so two steps reporting together see each other's bits.
     * Example: with requiredSteps 3, complete() leaves completedSteps at 1; 1 & 3 is not 3, so it
     * returns. The token then makes it 3, and the task finishes.
     */
    private synchronized void onStepCompleted(int step) {
        completedSteps |= step;
        if ((completedSteps & requiredSteps) != requiredSteps) {
            return;
        }

        // The task leaves the manager first. With no book row, only the error state and message
        // 120 are sent; the next pending task is not started from here.
        BookDownloadManager.getInstance().removeTask(info.savePath);
        BookItem bookItem = DBAdapter.getInstance().queryBook(info.savePath);
        if (bookItem == null) {
            reportStatusError();
            APP.sendBookStateMessage(120, info.savePath);
        } else {
            bookItem.mDownStatus = 0;
            DBAdapter.getInstance().updateBook(bookItem);

            reportStatusFinished();

            //章节下载完成，提示
            boolean suppressToast = false;
            // Only a Boolean true counts as suppression. Message 122 still goes out with the flag
            // in its data, while message 123 is skipped.
            Object suppressValue = extras.get("notShowToast");
            if (suppressValue instanceof Boolean && (boolean) suppressValue) {
                suppressToast = true;
            }
            Message msg = new Message();
            msg.what = 122;
            msg.obj = info.savePath;
            msg.arg1 = openChapterId;
            msg.arg2 = bookId;
            if (suppressToast) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("notShowToast", true);
                msg.setData(bundle);
            }
            APP.sendMessage(msg);
            if (!suppressToast) {
                APP.sendBookStateMessage(123, info.savePath);
            }

            // Only this successful branch advances the queue, then asks EbkDrmDownloader to add a
            // task for the book.
            BookDownloadManager.getInstance().startNextPending();
            EbkDrmDownloader.addTaskFlagged(bookId, 1, true);
        }
    }

    @Override
    public void fail() {

        // After the base failure handling, posts message 226 and starts the next pending task so
        // the queue keeps moving.
        super.fail();

        //打开章节，出错提示
        Message msg = Message.obtain();
        msg.what = 226;
        APP.sendMessage(msg);
        reportStatusDrm();

        BookDownloadManager.getInstance().startNextPending();

    }

    @Override
    public void markFailed() {
        ReadModelFunKt.traceReadFailEvent("request_chapter_file_fail", "" + bookId, null, "0", "0", "error_" + info.url);
        // fail() already advances the queue. This method adds the trace, the error state, messages
        // 124 and 120, and an error event.
        fail();

        reportStatusError();
        APP.sendBookStateMessage(124, info.savePath);
        APP.sendBookStateMessage(120, info.savePath);
        ReportHelper.logEventSafe(new EventOpenBookInfoError(String.valueOf(bookId), openChapterId));
    }

    @Override
    public void start() {

        reportStatusFailed();

        //打开章节
        Message msg = Message.obtain();
        msg.what = 224;
        Bundle bundle = new Bundle();
        bundle.putSerializable("downloadInfo", info);
        msg.setData(bundle);
        if (info.status == 1) {
            reportStatusReady((float) info.percent);
        }
        APP.sendMessage(msg);
        ReadModelFunKt.traceReadEvent("request_chapter_file_start", "" + bookId, null);
        // Calling onProgress right after the base start sends an initial message 121 and begins
        // any pending DRM step without waiting for data.
        super.start();
        onProgress();
    }

    @Override
    public void onProgress() {

        //打开章节，下载进度
        Message msg = new Message();
        msg.what = 121;
        Bundle bundle = new Bundle();
        bundle.putSerializable("downloadInfo", info);
        msg.setData(bundle);
        if (info.status == 1) {
            reportStatusReady((float) info.percent);
        }
        APP.sendMessage(msg);

        // Clearing the flag first makes prepareDrmFile run only on the first progress call.
        if (pendingDrmPrompt) {
            pendingDrmPrompt = false;
            prepareDrmFile();
        }

        // If no book row exists yet, the flag stays set and the write is retried on the next
        // progress call.
        if (resourceTypeOne) {
            BookItem bookItem = DBAdapter.getInstance().queryBook(info.savePath, String.valueOf(bookId));
            if (bookItem != null) {
                bookItem.mResourceType = 1;
                DBAdapter.getInstance().updateBook(bookItem);
                resourceTypeOne = false;
            }
        }
    }

    @Override
    public void cancel() {

        LOG.I("ebk3", "waiting");

        super.cancel();

        reportStatusWaiting();
    }

    @Override
    public void onFirstProgress() {
        // Saves the reported total size on the book row; with no row it only logs.
        BookItem bookItem = DBAdapter.getInstance().queryBook(info.savePath);
        if (bookItem == null) {
            LOG.E("ebk3", "onFileTotalSize db error");

            return;
        }
        bookItem.mDownTotalSize = info.totalSize;
        LOG.I("onFileTotalSize:", "onFileTotalSize:" + bookItem.mDownTotalSize);
        DBAdapter.getInstance().updateBook(bookItem);
    }

    @Override
    public void reset() {

        super.reset();

        reportStatusIdle();

        // Reset also deletes the book row at savePath and reports an open error for the chapter.
        DBAdapter.getInstance().deleteBook(info.savePath);
        ReportHelper.logEventSafe(new EventOpenBookInfoError(String.valueOf(bookId), openChapterId));

    }

    @Override
    public void onEnd() {
        // Runs on a background thread, so the book row may be written after this method returns.
        APP.runAsync(() -> {
            // deal with old book item
            String oldSavePath = info.savePath;
            BookItem bookItem = DBAdapter.getInstance().queryBook(info.savePath, String.valueOf(bookId));
            int updationOrInsertion = 1;
            if (bookItem == null) {
                bookItem = new BookItem();
                if (BookDetailPresenter.Companion.isAddToShelfDisabled()) {
                    bookItem.mAddToShelf = 1;
                }
                bookItem.mFile = info.savePath;
                updationOrInsertion = 0;
            } else if (!bookItem.mFile.equals(oldSavePath)) {
                BookDownloadManager.getInstance().cancelTask(info.savePath);
                info.savePath = bookItem.mFile;
                BookDownloadManager.getInstance().addTask(this);
                BookDownloadManager.getInstance().startTask(this.info.savePath);
            }

            // cal download book info
            bookItem.mName = FILE.getNameNoPostfix(info.savePath);
            bookItem.mCoverPath = PATH.coverJpgOfName(info.savePath);
            bookItem.mBookID = bookId;
            bookItem.mDownUrl = info.url;
            bookItem.mReadTime = System.currentTimeMillis();
            // Type 5 for an "epub" extension in any case, otherwise 9. "a.EPUB" gives 5 and
            // "a.txt" gives 9.
            bookItem.mType = "epub".equalsIgnoreCase(FILE.getExt(bookItem.mFile)) ? 5 : 9;
            bookItem.mDownStatus = 3;
            bookItem.mDownTotalSize = 0;
            long bookRowId;
            // Each extra is used only when it has the expected type; otherwise its field falls
            // back to 0 or an empty string. With no extras these fields are left as they were.
            if (extras != null) {
                Object resIdValue = extras.get("resourceId");
                bookItem.mResourceId = resIdValue instanceof Integer ? (int) resIdValue : 0;
                Object resNameValue = extras.get("resourceName");
                bookItem.mResourceName = resNameValue instanceof String ? (String) resNameValue : "";
                Object resTypeValue = extras.get("resourceType");
                bookItem.mResourceType = resTypeValue instanceof Integer ? (int) resTypeValue : 0;
                Object resVerValue = extras.get("resourceVersion");
                bookItem.mResourceVersion = resVerValue instanceof Integer ? (int) resVerValue : 0;
                Object bookFromValue = extras.get("bookFromType");
                bookItem.mBookFromType = bookFromValue instanceof Integer ? (int) bookFromValue : 0;
                Object bookLangValue = extras.get("bookLanguage");
                bookItem.mBookLanguage = bookLangValue instanceof String ? (String) bookLangValue : "";
            }

            if (updationOrInsertion != 0) {
                bookRowId = DBAdapter.getInstance().updateBook(bookItem);
            } else {
                // Only new rows take the bookshelf's current class.
                bookItem.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
                bookRowId = DBAdapter.getInstance().insertBook(bookItem);
            }

            // A negative row id from the database write ends the work here, before any toast.
            if (bookRowId < 0) {
                return;
            }

            // The shelf toast, its debug log and feature task 27 happen only when mAddToShelf is 0
            // and notShowToast is not a true Boolean.
            if (bookItem.mAddToShelf == 0) {
                Object suppressValue = extras.get("notShowToast");
                if (!(suppressValue instanceof Boolean) || !(boolean) suppressValue) {
                    APP.showToast(bookItem.mName + APP.getResources().getString(R.string.add_bookshelf_succ));
                    SettingKeys.logDebug("toast2Log", bookItem.mName + APP.getResources().getString(R.string.add_bookshelf_succ));
                    TaskMgr.getInstance().addFeatureTask(27);
                }
            }
        });
    }

    /**
     * An existing key file at the book's DRM path marks the step done at once. Otherwise DRMHelper
     * is asked, and drmCallback marks the step later.
     */
    private void prepareDrmFile() {
        if (!drmAuthRequired) {
            return;
        }

        if (FILE.isExist(EbkDrmPaths.getBookPath(bookId))) {
            onStepCompleted(STEP_DRM_AUTH);
            return;
        }

        DRMHelper drmHelper = new DRMHelper();
        drmHelper.setDataCallback(drmCallback);
        drmHelper.requestDrmAuth(bookId, false);
    }

    public void configureTask(int bookId, String params, String filepath, int savePoint, HashMap<String, Object> extras) {
        // The URL gets the common query parameters before the base init.
        super.init(URL.appendAllParams(params), filepath, savePoint, true);
        putAllExtras(extras);
        this.bookId = bookId;
        resourceTypeOne = isResourceTypeOne(extras.get("resourceType"));
        // DRM is required only when extras carry getDRMAuth, the path is detected as type 5, and
        // isDrmAuthNeeded agrees. For example, bookVersion 3 with getDRMAuth true gives
        // requiredSteps 1 | 2 = 3.
        if (extras != null && extras.get("getDRMAuth") != null && 5 == FileItem.detectTypeFromPath(filepath)) {
            pendingDrmPrompt = isDrmAuthNeeded(extras.get("bookVersion"), (boolean) extras.get("getDRMAuth"));
            drmAuthRequired = pendingDrmPrompt;
            if (drmAuthRequired) {
                requiredSteps |= STEP_DRM_AUTH;
            }
        }
    }

    private boolean isResourceTypeOne(Object typeValue) {
        if (typeValue == null) {
            return false;
        }

        // A non-null value must be an Integer for this cast; 1 gives true, any other number false.
        int value = (int) typeValue;
        return value == 1;
    }

    private boolean isDrmAuthNeeded(Object bookVersionValue, boolean hasAuth) {
        if (bookVersionValue == null) {
            return false;
        }

        // Needs a bookVersion of at least 2 and hasAuth true. 2 with true gives true; 1 with true,
        // or 3 with false, gives false.
        int bookVersion = (int) bookVersionValue;
        return bookVersion >= 2 && hasAuth;
    }
}
