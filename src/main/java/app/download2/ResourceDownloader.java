/*
 * Fetches one resource to info.path through a temp file ending in ".th". It reports the result
 * both to a DownloadListener2, as SUCCEEDED, FAILED or CANCELED with info, and to an optional
 * DownloadState waiter. A file that already exists counts as success without any request. A
 * non-empty referUrl opens the reading screen through VipJumper instead of downloading. The
 * listener must be set before start, cancel or downloadOrFail, because it is called without a null
 * check.
 */
package app.download2;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import java.io.File;

import cartoon.DownloadQueue.DownloadTask;
import app.http.HttpTask;
import net.jalvovia.ApiHttpClient;
import reading.vip.VipJumper;

/**
 * 下载服务类
 */
public class ResourceDownloader {
    public static final String TEMP_SUFFIX = ".th";
    public DownloadTask info;
    public PageDownloadTask.DownloadState waiter;
    public DownloadListener2 listener;
    public ApiHttpClient httpTask;
    public String referUrl;
    public String url;

    public ResourceDownloader(String referUrl, DownloadTask info) {
        this.referUrl = referUrl;
        this.info = info;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private void downloadFile() {
        // checkLocalExists has already reported success when the file exists, so this only
        // returns.
        if (!checkLocalExists()) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            fail();
            return;
        }
        httpTask = new ApiHttpClient();
        httpTask.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask hTask, int what, Object msg) {
                switch (what) {
                    case 0: // 下载出错
                        invokeFail(ResourceDownloader.this);
                        break;
                    case 7: // 下载结束
                        // Success requires that the temp file exists and that renaming it to the
                        // target path succeeds. Every other outcome is reported as FAILED.
                        if (FILE.isExist(getTargetPath() + TEMP_SUFFIX)) {
                            if (FILE.rename(getTargetPath() + TEMP_SUFFIX, getTargetPath())) {
                                invokeSucceed(ResourceDownloader.this, getTargetPath());
                            } else {
                                invokeFail(ResourceDownloader.this);
                            }
                        } else {
                            invokeFail(ResourceDownloader.this);
                        }
                        break;
                }
            }
        });
        // Query parameters are added here, so url is stored without them.
        String fullUrl = URL.appendAllParams(url);
        httpTask.downloadFile(fullUrl, getTargetPath() + TEMP_SUFFIX);
    }

    private boolean checkLocalExists() {
        if (FILE.isExist(info.path)) {
            succeed(info.path);
            return false;
        }
        return true;
    }

    private void fail() {
        notifyWaiter(false);
        listener.onEvent(DownloadListener2.FAILED, info);
    }

    public void start() {
        if (!checkLocalExists()) {
            return;
        }
        // With a referrer, no file is fetched here. The reading screen is opened with info.url and
        // the page index.
        if (!TextUtils.isEmpty(referUrl)) {
            VipJumper.setPageUrl("&from=reading");
            VipJumper.launchReading(APP.getCurrActivity(), info.url, 1, 0, null,
                    String.valueOf(info.pageIndex), 2);
        } else {
            downloadFile();
        }

    }

    public String getTargetPath() {
        return info.path;
    }

    private void succeed(String pathName) {
        notifyWaiter(true);
        listener.onEvent(DownloadListener2.SUCCEEDED, info);
    }

    /**
     * The waiter is optional. notifyAll wakes every thread waiting on it.
     */
    private void notifyWaiter(boolean success) {
        if (waiter != null) {
            synchronized (waiter) {
                waiter.finished = true;
                waiter.success = success;
                waiter.notifyAll();
            }
        }
    }

    public void setWaiter(PageDownloadTask.DownloadState waiter) {
        this.waiter = waiter;
    }

    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    /**
     * The temp file is deleted even if no request was ever started. The waiter is then signalled
     * with false and CANCELED is sent; DownloadJob handles that by recording the page count.
     */
    public void cancel() {
        if (httpTask != null) {
            httpTask.cancel();
        }
        FILE.deleteFileSafe(new File(getTargetPath() + TEMP_SUFFIX));
        notifyWaiter(false);
        listener.onEvent(DownloadListener2.CANCELED, info);
    }

    /**
     * Example: downloadOrFail(false) sends FAILED at once, while true still skips the request if
     * the file already exists.
     */
    public void downloadOrFail(boolean download) {
        if (download) {
            downloadFile();
        } else {
            fail();
        }
    }

    /**
     * Static forwarders let the anonymous HTTP listener call the private outcome methods.
     */
    public static void invokeFail(ResourceDownloader downloader) {
        downloader.fail();
    }

    public static void invokeSucceed(ResourceDownloader downloader, String pathName) {
        downloader.succeed(pathName);
    }
}
