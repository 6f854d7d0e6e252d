/*
 * Downloads a chapter file and then merges a separate header file into it with
 * core.appendChapFile, logging the outcome of the merge. When complete runs and the header file
 * already exists, the merge happens at once. Otherwise startHeaderDownload fetches the header
 * through ApiHttpClient. Event 7 then merges and calls onSuccess, while event 0 calls markFailed,
 * which forwards to onFailure. setListener must be called before start, markFailed or a download
 * event, because those paths call the listener directly.
 */
package app.chapter.download;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import app.download3.DownloadTask2;
import app.reader.ReadTracker;
import app.http.HttpTask;
import net.jalvovia.ApiHttpClient;

import java.util.HashMap;

import app.stats.EventLogger;

public class HeaderDownloadTask extends DownloadTask2 {
    public ApiHttpClient downloader;
    /**
     * Holds the header path, not the chapter path; the chapter path goes to init and is read back
     * as info.savePath.
     */
    public String filePath;
    public int bookId;
    public int chapterId;

    public DownloadListener2 listener;
    public static final long serialVersionUID = 2906373511336458426L;

    /**
     * Deletes any existing file at the chapter path passed in, so the download starts from an
     * empty target.
     */
    public HeaderDownloadTask(String url, String headerPath, String filePath, int bookId, int chapterId) {
        super.init(url, filePath, 0, true);
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.filePath = headerPath;

        FILE.delete(filePath);
    }

    private void startHeaderDownload() {
        // The header comes from DOWNLOAD_REDIRECT_URL plus the book ID. params records the URL,
        // header path and book for the error logs.
        String redirectUrl = URL.appendAllParams(URL.DOWNLOAD_REDIRECT_URL + bookId);
        final HashMap<String, String> params = new HashMap<>();
        params.put("u", redirectUrl);
        params.put("f", "" + filePath);
        params.put("b", "" + bookId);
        downloader = new ApiHttpClient();
        // userData 存储 chapterId（String 类型）
        downloader.setUserData(String.valueOf(chapterId));
        downloader.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask httpTask, int eventType, Object data) {
                switch (eventType) {
                    case 0:
                        // Event 0 is treated as a network failure: it is reported to the listener
                        // and logged.
                        markFailed();
                        params.put("msg", "net error");
                        EventLogger.logError("network", "download_header_fail",
                                params, "HeaderError");
                        break;
                    case 7:
                        // An empty or missing header is logged, but the merge below still runs.
                        if (FILE.getSize(filePath) <= 0) {
                            params.put("msg", "file size error");
                            EventLogger.logError("network", "download_header_fail",
                                    params, "HeaderError");
                        }
                        // 将下载的章节头合并到章节文件
                        ZLError error = new ZLError();
                        boolean append = core.appendChapFile(filePath, info.savePath, getBookId(HeaderDownloadTask.this), error);
                        HashMap<String, String> eventMap = new HashMap();
                        int chapterIndex = PATH.parseChapterNumber(info.savePath);
                        eventMap.put("b", getBookId(HeaderDownloadTask.this) + "");
                        // Logged 1-based: a parsed chapter number of 4 is logged as "5".
                        eventMap.put("c", (chapterIndex + 1) + "");
                        eventMap.put("m", "block_headerDownload");
                        // A failed append is still logged as a success when core.hasChap finds the
                        // chapter in the header file. A failure is logged and reported only when
                        // the chapter is absent.
                        if (!append) {
                            eventMap.put("co", error.code + "");
                            if (core.hasChap(getFilePath(HeaderDownloadTask.this), chapterIndex)) {
                                EventLogger.logInfo("Read", "merge_chapter_file_success",
                                        eventMap, "" + error.code);
                            } else {
                                EventLogger.logError("Read", "merge_chapter_file_failure",
                                        eventMap, "" + error.code);
                                ReadTracker.Companion.reportMergeFailure("" + getBookId(HeaderDownloadTask.this),
                                        "" + (chapterIndex), info.savePath);

                            }

                        } else {
                            EventLogger.logInfo("Read", "merge_chapter_file_success",
                                    eventMap);
                        }
                        // onSuccess follows the merge whatever its result.
                        getListener(HeaderDownloadTask.this).onSuccess();
                        break;
                }
            }
        });
        downloader.downloadFile(redirectUrl, filePath);
    }

    /**
     * Static accessor used by the anonymous HTTP listener to reach this task's fields.
     */
    public static DownloadListener2 getListener(HeaderDownloadTask headerDownloadTask) {
        return headerDownloadTask.listener;
    }

    public static int getBookId(HeaderDownloadTask headerDownloadTask) {
        return headerDownloadTask.bookId;
    }

    public static String getFilePath(HeaderDownloadTask headerDownloadTask) {
        return headerDownloadTask.filePath;
    }

    @Override
    public void start() {
        listener.onCancel();
        super.start();
    }

    @Override
    public void complete() {
        // If the header is already on disk, the merge runs now with no listener call. Otherwise
        // the header download runs, and the listener hears its result.
        if (FILE.isExist(filePath)) {
            ZLError error = new ZLError();
            boolean append = core.appendChapFile(filePath, info.savePath,
                    bookId, error);
            HashMap<String, String> eventMap = new HashMap();
            int chapterIndex = PATH.parseChapterNumber(info.savePath);
            eventMap.put("b", bookId + "");
            eventMap.put("c", (chapterIndex + 1) + "");
            eventMap.put("m", "block_onFinish");
            if (!append) {
                eventMap.put("co", error.code + "");

                if (core.hasChap(filePath, chapterIndex)) {
                    EventLogger.logInfo("Read", "merge_chapter_file_success", eventMap,
                            "" + error.code);
                } else {
                    EventLogger.logError("Read", "merge_chapter_file_failure",
                            eventMap, "" + error.code);
                    ReadTracker.Companion.reportMergeFailure("" + bookId,
                            "" + (chapterIndex), info.savePath);
                }
            } else {
                EventLogger.logInfo("Read", "merge_chapter_file_success", eventMap);
            }

        } else {
            startHeaderDownload();
        }
    }

    @Override
    public void markFailed() {
        // Only forwards to the listener; the base markFailed is not called.
        listener.onFailure();
    }

    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }
}
