/*
 * Queues per-page DRM token downloads for books and runs them on one background thread, with at
 * most five requests outstanding at a time. The add methods are synchronized on the class. They
 * drop work while the app is inactive and start the worker on first use. The worker takes the
 * highest page index first, bumps pendingCount, fires the asynchronous request, and blocks on
 * slotAvailable once five are pending. The token and error callbacks call finishTask, which
 * decrements the count and wakes the worker. bookStates records, per book, whether tokens are
 * written as one full-book file (10) or per page (20).
 */
package app.drm;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.chapter.download.ChapterPurchaseInfo;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class EbkDrmDownloader {

    /**
     * Shared between callers and the worker; startWorker creates it the first time, and later
     * starts and stopWorker clear it rather than replace it.
     */
    public static PriorityBlockingQueue<DownloadTask> taskQueue;
    public static DownloadWorker worker;
    /**
     * Maps a book id to 10 or 20. The first token received for that book sets the value, and every
     * later token and download's early exit consult it.
     */
    public static SparseArray<Integer> bookStates = new SparseArray<>(3);
    /**
     * The add methods check this to decide whether to start a worker; startWorker sets it true and
     * stopWorker sets it false.
     */
    public static boolean running = false; // 是否已经开始下载
    /**
     * Counts requests the worker has started that have not yet finished; run increments it and
     * onTaskFinished decrements it.
     */
    public static AtomicInteger pendingCount = new AtomicInteger(0);
    /**
     * Compared against retryCount after the increment in download, which allows up to three
     * attempts per page.
     */
    public static final int MAX_RETRIES = 2;
    /**
     * When pendingCount reaches this ceiling, the worker pauses before taking the next task.
     */
    public static final int MAX_CONCURRENT = 5;

    public static AtomicInteger getPendingCount() {
        return pendingCount;
    }

    public static PriorityBlockingQueue getTaskQueue() {
        return taskQueue;
    }

    /**
     * Clears an existing queue so tasks from an earlier run are dropped, starts a fresh worker
     * thread and resets the pending count to zero.
     */
    public static void startWorker() {
        if (taskQueue == null){
            taskQueue = new PriorityBlockingQueue<DownloadTask>();
        }else{
            taskQueue.clear();
        }
        worker = new DownloadWorker();
        worker.start();
        running = true;
        pendingCount.set(0);
    }

    /**
     * Clears queued tasks and tells the worker to leave its loop. The worker reference is dropped,
     * so finishTask from callbacks still in flight no longer reaches it.
     */
    public static void stopWorker() {
        running = false;
        if (taskQueue != null){
            taskQueue.clear();
        }
        if (worker != null){
            worker.setKeepRunning(false);
            worker = null;
        }
        pendingCount.set(0);
    }

    public static boolean isAppInactive() {
        return !APP.isActive();
    }

    public static boolean isSkipped() {
        return isAppInactive();
    }

    /**
     * onError uses this to requeue a page while keeping its retry count.
     */
    public static void enqueueRange(int bookId, int pageIndex, int retryCount) {
        addTask(bookId, pageIndex, retryCount);
    }


    public static SparseArray getBookStates() {
        return bookStates;
    }

    public static synchronized void addTask(int bookId, int pageIndex, int retryCount) {
        if (isAppInactive()) {
            return;
        }
        if (!running){
            startWorker();
        }
        taskQueue.add(new DownloadTask(bookId, pageIndex, retryCount));
    }

    /**
     * Queues every page from startIndex to endIndex inclusive; if startIndex is greater than
     * endIndex, nothing is added. Example: 4..6 adds pages 4, 5 and 6, which the worker then takes
     * as 6, 5, 4.
     */
    public static synchronized void addPageRange(int bookId, int startIndex, int endIndex) {
        if (isAppInactive()) {
            return;
        }
        if (!running){
            startWorker();
        }
        int index = startIndex;
        while (index <= endIndex) {
            taskQueue.add(new DownloadTask(bookId, index));
            index++;
        }
    }

    public static DownloadWorker getWorker() {
        return worker;
    }

    public static synchronized void addTaskPair(int bookId, int pageIndex) {
        if (isAppInactive()) {
            return;
        }
        if (!running){
            startWorker();
        }
        taskQueue.add(new DownloadTask(bookId, pageIndex));
    }

    /**
     * forceRedownload lets the first token for a book choose the full-book file even when the page
     * does not lie past chapterBegin.
     */
    public static synchronized void addTaskFlagged(int bookId, int pageIndex, boolean forceRedownload) {
        if (isAppInactive()) {
            return;
        }
        if (!running){
            startWorker();
        }
        taskQueue.add(new DownloadTask(bookId, pageIndex, forceRedownload));
    }
/**
 * 单页下载任务；DRM 请求为异步，结束后通过 finishTask() 通知 worker
 * */
    public static class DownloadTask implements Comparable<DownloadTask> {

        public int bookId;
        public int pageIndex;
        public int retryCount = 0;
        public boolean forceRedownload = false;

        public DownloadTask(int bookId, int pageIndex, boolean forceFlag) {
            this.bookId = bookId;
            this.pageIndex = pageIndex;
            this.forceRedownload = forceFlag;
        }

        public DownloadTask(int bookId, int pageIndex) {
            this.bookId = bookId;
            this.pageIndex = pageIndex;
        }

        public DownloadTask(int bookId, int pageIndex, int retryCount) {
            this.bookId = bookId;
            this.pageIndex = pageIndex;
            this.retryCount = retryCount;
        }

        public int getBookId() {
            return bookId;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        /**
         * Called from the early exit in download and from both request callbacks, to release the
         * worker's pending slot.
         */
        public void finishTask() {
            if (getWorker() != null) {
                getWorker().onTaskFinished();
            }
        }

        @Override
        public int compareTo(@NonNull DownloadTask o) {
            // Reverses page order so the queue, which hands out its smallest element, yields the
            // highest page index first. With pages 3 and 7, page 7 compares lower and is taken
            // first.
            return o.getPageIndex() - this.getPageIndex();
        }

        public void download() {
            if (EbkDrmDownloader.isSkipped()) {
                return;
            }

            // If a book is already in full-file mode and its full file exists on disk, no per-page
            // request is needed, so the task finishes at once.
            if (getBookStates().get(bookId) != null
                    && ((Integer) getBookStates().get(bookId)).intValue() == 10
                    && FILE.isExist(EbkDrmPaths.getFullBookPath(bookId))) {
                finishTask();
                return;
            }
            // Counted before the request so that onError sees the attempt just made. The first try
            // turns 0 into 1; a third failure leaves 3, which is above MAX_RETRIES, so the page is
            // not requeued.
            retryCount += 1;
            LOG.I("testEBKDRM", "EBK DRM download start count=" + getPendingCount().get());

            DRMHelper.requestEbkDrm(bookId, pageIndex, new DrmTokenCallback() {
                @Override
                public void onTokenReceived(String token) {
                    // 每本书的状态：首个 token 为 isFeeUnitTen 时记为 10，否则记为 20
                    Integer flag = (Integer) getBookStates().get(getBookId());
                    // The first token for a book decides the mode. A fee-unit-ten token writes the
                    // full-book file when the task is forced or this page lies past chapterBegin.
                    // Otherwise the token is written for this page alone, and the book is marked
                    // 20 unless the token is fee-unit-ten.
                    if (flag == null) {
                        ChapterPurchaseInfo model = DRMHelper.decryptEbkDrmToken(token);
                        if (model.isFeeUnitTen() && (forceRedownload || getPageIndex() > model.chapterBegin)) {
                            DRMHelper.writeEbkFullDrmFile(getBookId(), token);
                            getBookStates().put(getBookId(), 10);
                        } else {
                            DRMHelper.writeEbkDrmFile(getBookId(), getPageIndex(), token);
                            getBookStates().put(getBookId(), !model.isFeeUnitTen() ? 20 : 10);
                        }
                    } else if (flag == 20) {
                        // In per-page mode, each later token is stored for its own page.
                        DRMHelper.writeEbkDrmFile(getBookId(), getPageIndex(), token);
                    } else if (flag == 10) {
                        ChapterPurchaseInfo model = DRMHelper.decryptEbkDrmToken(token);
                        // In full-file mode, pages at or before chapterBegin still get a per-page
                        // file and later pages go to the full-book file. Example: with
                        // chapterBegin 5, page 5 is written per page and page 6 to the full file.
                        if (model.chapterBegin >= getPageIndex()) {
                            DRMHelper.writeEbkDrmFile(getBookId(), getPageIndex(), token);
                        } else {
                            DRMHelper.writeEbkFullDrmFile(getBookId(), token);
                        }
                    }
                    finishTask();
                }

                @Override
                public void onError(int code, String msg) {
                    // Requeues through addTask with the same retry count, so the retry still obeys
                    // the app-inactive check.
                    if (retryCount <= MAX_RETRIES) {
                        EbkDrmDownloader.enqueueRange(getBookId(), getPageIndex(), retryCount);
                    }
                    finishTask();
                }
            });

        }
    }

    /**
     * The lock guards only the pause-and-signal handshake; the count itself is atomic.
     */
    public static class DownloadWorker extends Thread {
        public boolean keepRunning = true;
        public ReentrantLock lock = new ReentrantLock();
        public Condition slotAvailable = lock.newCondition();

        public DownloadWorker() {
            super("EbkDRMDownloadWorker");
        }

        private void setKeepRunning(boolean keep) {
            this.keepRunning = keep;
        }

        @Override
        public void run() {
            // Keeps looping while running is wanted or tasks remain; an exception from take or
            // download is printed and the loop goes on.
            while (keepRunning || getTaskQueue() == null || getTaskQueue().size() != 0) {
                try {
                    DownloadTask task = (DownloadTask) getTaskQueue().take();
                    // Counted before download so that the check below includes the request just
                    // fired.
                    getPendingCount().incrementAndGet();
                    task.download();

                    lock.lockInterruptibly();
                    try {
                        // Pauses once the fifth request is outstanding, until onTaskFinished
                        // signals. lockInterruptibly lets an interrupt end the wait with an
                        // exception, which the catch absorbs.
                        if (getPendingCount().get() >= MAX_CONCURRENT) {
                            slotAvailable.await();
                        }
                    } finally {
                        lock.unlock();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public void onTaskFinished() {
            lock.lock();
            try {
                int count = getPendingCount().decrementAndGet();
                // Signals only on the drop from 5 to 4, the count at which the worker waits.
                // Holding the lock makes this check-and-signal atomic with the worker's
                // check-and-await.
                if (count == MAX_CONCURRENT - 1) {
                    slotAvailable.signal();
                }
                LOG.I("testEBKDRM", "onFinish count=" + getPendingCount().get());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                lock.unlock();
            }
        }

    }
}
