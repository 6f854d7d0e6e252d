/*
 * Drives the download of one book chapter. A JobListener, which subclasses DownloadTask2, holds
 * the chapter's task state, with its target at PATH.epubPath(bookId, chapter). start either
 * fetches the chapter file at once, when the task already carries a URL, or first fetches a header
 * through a ResourceDownloader registered with CartoonHeadManager. The callback for that header
 * parses it and passes the entry's author field as the file name to downloadIfMissing.
 * JobListener's lifecycle hooks, and the failure and cancel paths, forward to DownloadManager's
 * notify methods, which post app events.
 */
package app.download2;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;

import cartoon.DownloadQueue.DownloadTask;
import cartoon.CartoonTask;
import cartoon.CartoonUtil;
import cartoon.DrmDownloader;
import app.download3.DownloadTask2;
import app.drm.EbkDrmPaths;
import app.util3.StringUtils;

/**
 * 下载任务类
 */
public class DownloadJob {
    public JobListener task;
    public ResourceDownloader downloader;
    public String bookId;
    public int chapterIndex;
    public String sourceUrl;
    public String url;
    public DownloadListener2 callback = new DownloadListener2() {
        @Override
        public void onEvent(int eventType, DownloadTask downloadTask) {
            // This listener took the head manager's place, so it drops the head as that one does.
            CartoonHeadManager.getInstance().dropHead(downloadTask.path);
            // SUCCEEDED re-parses the downloaded header, and a null parse is reported as canceled.
            // CANCELED stores the task's page index through setCount, keyed by bookId.
            switch (eventType) {
                case DownloadListener2.SUCCEEDED:
                    final CartoonTask entry = CartoonHeadManager.getInstance().parseHeader(downloadTask.path);
                    if (entry == null) {
                        callReportCanceled(DownloadJob.this);
                        return;
                    }
                    callDownloadIfMissing(DownloadJob.this, downloadTask.filePath, entry.author);
                    break;

                case DownloadListener2.FAILED:
                    callReportCanceled(DownloadJob.this);
                    break;
                case DownloadListener2.CANCELED:
                    final DownloadManager manager = DownloadManager.getInstance();
                    manager.setCount(bookId, downloadTask.pageIndex);
                    break;
            }
        }
    };

    public DownloadJob(String bookId, int chapterIndex, String title, String link) {
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.sourceUrl = title;
        this.url = link;
        task = new JobListener();
        // The first init argument is empty here, while the three-argument constructor passes the
        // full URL. start later branches on whether task.info.url is non-empty.
        task.init("", PATH.epubPath(bookId, String.valueOf(this.chapterIndex)), 0, true);
    }

    public DownloadJob(String bookId, int chapterIndex, String epubUrl) {
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.sourceUrl = "";
        task = new JobListener();
        String epubUrlFull = URL.appendAllParams(epubUrl);
        task.init(epubUrlFull, PATH.epubPath(bookId, String.valueOf(this.chapterIndex)), 0, true);
    }

    /**
     * These static forwarders give the anonymous callback and JobListener one route to the private
     * report methods.
     */
    public static void callReportProgress(DownloadJob job) {
        job.reportProgress();
    }

    public static void callHandleFailure(DownloadJob job) {
        job.handleFailure();
    }

    public static void callReportFinished(DownloadJob job) {
        job.reportFinished();
    }

    public static void callReportCanceled(DownloadJob job) {
        job.reportCanceled();
    }

    public static void callDownloadIfMissing(DownloadJob job, String path, String entry) {
        job.downloadIfMissing(path, entry);
    }

    public void pause() {
        if (task != null) {
            task.cancel();
        }
    }

    public void resume() {
        if (task != null) {
            task.fail();
        }
    }

    public app.download3.DownloadTask getTaskInfo() {
        return task == null ? null : task.info;
    }

    public void start() {
        // If the task already has a URL, the header step is skipped and downloadIfMissing gets the
        // epub path with that URL as the name.
        if (!StringUtils.isNullText(task.info.url)) {
            downloadIfMissing(PATH.epubPath(bookId, String.valueOf(chapterIndex)), task.info.url);
            return;
        }

        // 封装下载需要的属性
        String htmlPath = PATH.zyhPath(bookId, String.valueOf(chapterIndex));
        String epubPath = PATH.epubPath(bookId, String.valueOf(chapterIndex));
        DownloadTask state = new DownloadTask(bookId, chapterIndex, 0, epubPath, 11, htmlPath);
        downloader = new ResourceDownloader(sourceUrl, state);
        downloader.setUrl(url);
        // The downloader is registered before startHead is called on its target path. The listener
        // is attached first because ResourceDownloader calls listener.onEvent with no null check.
        CartoonHeadManager.getInstance().addHead(downloader);
        downloader.setListener(callback);
        CartoonHeadManager.getInstance().startHead(downloader.getTargetPath());
    }

    /**
     * Cancelling the header downloader raises CANCELED on callback, which records the page count.
     * Only after that is the chapter task reset.
     */
    public void cancel() {
        if (downloader != null) {
            downloader.cancel();
        }

        if (task != null) {
            task.reset();
        }
    }

    private void reportProgress() {
        DownloadManager.getInstance().notifyProgress(this);
    }

    private void reportFinished() {
        DownloadManager.getInstance().notifyFinished(this);
    }

    private void reportCanceled() {
        DownloadManager.getInstance().notifyCanceled(this);
    }

    private void handleFailure() {
        DownloadManager.getInstance().notifyFailed(this);

        if (!FILE.isExist(EbkDrmPaths.getChapterTokenPath(Integer.parseInt(bookId), chapterIndex))) {
            new DrmDownloader(bookId, chapterIndex, new DrmDownloader.DrmState()).downloadDrm();
        }
    }

    /**
     * Synchronized on the job, so setFileName and start from the header callback and from start()
     * cannot interleave.
     */
    private synchronized void downloadIfMissing(String path, String name) {
        // A null or empty name, such as a header entry with no author, ends the job as canceled
        // instead of starting the task.
        if (StringUtils.isNullText(name)) {
            reportCanceled();
            return;
        }

        if (FILE.isExist(path)) {
            handleFailure();
            return;
        }

        task.setFileName(name);
        task.start();
    }

    /**
     * Each override first runs the DownloadTask2 behaviour and then posts an event. onBegin goes
     * to notifyFinished, complete to handleFailure, markFailed to notifyCanceled, and the rest to
     * notifyProgress.
     */
    public class JobListener extends DownloadTask2 {
        public static final long serialVersionUID = -2671809097555539235L;

        public JobListener() {
        }

        @Override
        public void onBegin() {
            super.onBegin();
            DownloadJob.callReportFinished(DownloadJob.this);
        }

        @Override
        public void onEnd() {
            super.onEnd();

            // Parses the header stored at the zyh path for this chapter. A null parse leaves the
            // book record untouched, and otherwise createOrUpdateBook receives the entry's
            // dirPath.
            String htmlPath = PATH.zyhPath(bookId, String.valueOf(chapterIndex));
            CartoonTask entry = CartoonHeadManager.getInstance().parseHeader(htmlPath);
            if (entry == null) {
                return;
            }

            CartoonUtil.createOrUpdateBook(bookId, chapterIndex, 1, entry.dirPath);
        }

        @Override
        public void start() {
            super.start();
            DownloadJob.callReportProgress(DownloadJob.this);
        }

        @Override
        public void reset() {
            super.reset();
            DownloadJob.callReportProgress(DownloadJob.this);
        }

        @Override
        public void complete() {
            super.complete();
            DownloadJob.callHandleFailure(DownloadJob.this);
        }

        @Override
        public void onProgress() {
            super.onProgress();
            DownloadJob.callReportProgress(DownloadJob.this);
        }

        @Override
        public void fail() {
            super.fail();
            DownloadJob.callReportProgress(DownloadJob.this);
        }

        @Override
        public void cancel() {
            super.cancel();
            DownloadJob.callReportProgress(DownloadJob.this);
        }

        @Override
        public void markFailed() {
            super.markFailed();
            DownloadJob.callReportCanceled(DownloadJob.this);
        }
    }
}
