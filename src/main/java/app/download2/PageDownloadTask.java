package app.download2;

import android.app.Activity;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import cartoon.CartoonTask;
import cartoon.CartoonUtil;
import app.http.HttpTask;
import net.jalvovia.ApiHttpClient;

/**
 * Downloads one page image of a chapter into a ".tmp" file. It checks the temp file's length
 * against the content length the server reported, moves the file into place, and signals a
 * DownloadState that another thread can wait on. It also reads saved pages back as bytes, checks
 * for a WebP header, and orders tasks by priority type and then by start time. setWaiter must be
 * called before download, because notifyWaiter locks on the waiter. info must be set before
 * getFilePath is used.
 */
public class PageDownloadTask implements Comparable<PageDownloadTask> {
    public static final int DEFAULT_PRIORITY = 0;
    public final Object lock = new Object();
    public int chapterIndex; // 章节
    public int pageIndex; // 页码
    public int tag;
    public int priority;
    public String dir;
    public String url;
    public String title;
    public CartoonTask.CartoonPage info;
    /**
     * Set once by markStart in the constructor; compareTo uses it to order tasks.
     */
    public long startTime;
    /**
     * Holds the content length reported by HTTP event 10, not a running byte count. Event 7
     * compares it against the temp file's size.
     */
    public int progress;
    public void setWaiter(DownloadState waiter) {
        this.waiter = waiter;
    }

    public DownloadState waiter;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Shared between the downloading side and a waiting thread. finished and success are written
     * under this object's monitor before it is notified.
     */
    public static class DownloadState {
        public boolean finished;
        public boolean success;

        public void markSuccess() {
            finished = true;
            success = true;
        }

        public void reset() {
            finished = false;
            success = false;
        }
    }

    public PageDownloadTask(String url,
                            String dir,
                            int chapter,
                            int page,
                            int index,
                            int priority,
                            String title) {
        this.dir = dir;
        this.chapterIndex = chapter;
        this.pageIndex = page;
        this.tag = index;
        this.priority = priority;
        this.url = url;
        this.title = title;

        markStart();
    }

    public void download() {
        String encodedUrl = url;
        String targetPath = PATH.zypgPath(dir, String.valueOf(chapterIndex), String.valueOf(pageIndex));
        String tempPath = targetPath + ".tmp";
        // An empty URL signals failure at once and sends no request.
        if (TextUtils.isEmpty(encodedUrl)) {
            notifyWaiter(false);
        } else {
            ApiHttpClient apiHttpClient = new ApiHttpClient();
            apiHttpClient.setListener(new OnHttpEventListener() {
                @Override
                public void onHttpEvent(HttpTask hTask, int what, Object msg) {
                    switch (what) {
                        case 10: // 记录文件长度
                            int length = apiHttpClient.getContentLength();

                            setProgress(PageDownloadTask.this, length);
                            break;
                        case 0: // 下载出错
                            PageDownloadTask.this.notifyWaiter(false);
                            break;
                        case 7: // 下载结束，校验大小后改名
                            // Example: a reported length of 20480 and a temp file of 20480 bytes
                            // leads to the rename and a success signal. A temp file of 19000 bytes
                            // is deleted and failure is signalled.
                            int size = getProgress(PageDownloadTask.this);
                            if (size != FILE.getSize(tempPath)) {
                                FILE.delete(tempPath);
                                PageDownloadTask.this.notifyWaiter(false);

                                break;
                            }

                            if (FILE.isExist(tempPath)) {
                                // The destination comes from getFilePath, which may name the file
                                // by retryCount rather than by pageIndex.
                                FILE.rename(tempPath, getFilePath());
                            }

                            PageDownloadTask.this.notifyWaiter(true);

                            break;
                    }
                }
            });
            apiHttpClient.downloadFile(encodedUrl, tempPath);
        }
    }

    public boolean isWebpFile() {
        String targetPath = PATH.zypgPath(dir, String.valueOf(chapterIndex), String.valueOf(pageIndex));

        InputStream inputStream = null;
        ByteArrayOutputStream out = null;
        byte[] result = null;
        try {
            inputStream = new FileInputStream(targetPath);
            byte[] bytes = new byte[1024 * 4];
            out = new ByteArrayOutputStream();
            // Only one read of up to 4096 bytes is made, which is enough for the header checked
            // below. If the file is missing or the read fails, result stays null and the method
            // returns false.
            int len = inputStream.read(bytes, 0, bytes.length);
            if (len > 0) {
                out.write(bytes, 0, len);
                result = out.toByteArray();
            }

        } catch (IOException e) {

        } finally {
            FILE.close(out);
            FILE.close(inputStream);
        }

        // RIFF....WEBP 文件头
        if (result != null && result.length > 12) {
            if (result[0] == 0x52 && result[1] == 0x49 && result[2] == 0x46 && result[3] == 0x46

                    && result[8] == 0x57 && result[9] == 0x45 && result[10] == 0x42 && result[11] == 0x50) {
                return true;
            }
        }

        return false;
    }

    /**
     * notify wakes a single thread waiting on the waiter, whereas ResourceDownloader uses
     * notifyAll.
     */
    private void notifyWaiter(boolean success) {
        synchronized (waiter) {
            waiter.finished = true;
            waiter.success = success;
            waiter.notify();
        }
    }

    public String getFilePath() {
        // Once the owning task is done, the file name is built from info.retryCount instead of
        // pageIndex.
        if (info.owner.isDone()) {

            return buildFilePath();
        }

        return buildBasePath();
    }

    /**
     * Reads the whole file into memory. An IOException makes it return null. On OutOfMemoryError
     * it shows a low-memory toast, finishes the current activity on the UI thread, and also
     * returns null.
     */
    public byte[] readBytes() {
        InputStream inputStream = null;
        ByteArrayOutputStream out = null;
        byte[] result = null;
        try {
            inputStream = new FileInputStream(getFilePath());
            byte[] bytes = new byte[1024 * 4];
            out = new ByteArrayOutputStream();
            int len;
            while ((len = inputStream.read(bytes, 0, bytes.length)) != -1) {
                out.write(bytes, 0, len);
            }
            result = out.toByteArray();
        } catch (IOException e) {

        } catch (OutOfMemoryError ex) {
            Activity activity = APP.getCurrActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    APP.showToast(R.string.low_memory_tip);
                    activity.finish();
                });
            }
        } finally {
            FILE.close(out);
            FILE.close(inputStream);
        }
        return result;
    }

    /**
     * A cartoon-type priority sorts ahead of any other. Otherwise the result is 1 if the other
     * started later, -1 if earlier, else 0.
     */
    @Override
    public int compareTo(PageDownloadTask another) {
        int result = 0;
        boolean anotherCartoon = CartoonUtil.isCartoonType(another.priority);
        if (anotherCartoon != CartoonUtil.isCartoonType(this.priority)) {

            result = anotherCartoon ? 1 : -1;

        } else {

            // Example with two non-cartoon tasks: this started at 1000 and another at 2000, so
            // Long.compare(2000, 1000) returns 1 and the newer task sorts first.
            result = Long.compare(another.startTime, this.startTime);
        }

        return result;
    }

    public String buildBasePath() {
        return PATH.zypgPath(dir, String.valueOf(chapterIndex), String.valueOf(pageIndex));
    }

    public String buildFilePath() {
        return PATH.zypgPath(dir, String.valueOf(chapterIndex), String.valueOf(info.retryCount));
    }

    public void markStart() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Static accessors let the anonymous HTTP listener reach progress. setProgress returns the
     * value it assigned.
     */
    public static int setProgress(PageDownloadTask page, int progress) {
        return page.progress = progress;
    }

    public static int getProgress(PageDownloadTask page) {
        return page.progress;
    }
}
