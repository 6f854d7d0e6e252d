/*
 * Loads and decodes comic page images on one background worker, serving them from a shared memory
 * bitmap cache when possible. dispatchTask deduplicates requests by base path through pendingTasks
 * and feeds a PriorityBlockingQueue. PageWorkThread takes each task and picks a path: a cache hit,
 * a local chapter file read through cartcore, or a network download followed by decoding the
 * downloaded bytes. Before downloading, pauseWorker may ask the user for permission and blocks on
 * the static pause lock until setLockFlag answers. Results leave as APP messages: 910015 carries a
 * decoded bitmap, 910016 is sent on failure paths, and only cartoon-type priorities are reported.
 */
package cartoon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Handler;

import com.google.webp.libwebpJNI;
import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.LinkedHashMap;
import java.util.concurrent.PriorityBlockingQueue;

import app.download2.DownloadEvent;
import app.download2.PageDownloadTask;
import app.drm.EbkDrmPaths;
import app.util3.BitmapHelper;
import app.util3.StringUtils;
import memory.cache.MemoryCache;

public class PageLoader {
    /**
     * Maps buildBasePath() to the task queued for it so the same page is never queued twice; the
     * worker removes the entry once it finishes a task, so the page can be requested again.
     */
    public final LinkedHashMap<String, PageDownloadTask> pendingTasks;
    public final MemoryCache bitmapCache;
    /**
     * Static, so every PageLoader instance shares one pause lock; the worker waits on it during
     * downloads and the network prompt, and its success flag carries the yes/no decision.
     */
    public static final PageDownloadTask.DownloadState normalLock = new PageDownloadTask.DownloadState();
    public final PageWorkThread pageWorker;
    public final PriorityBlockingQueue<PageDownloadTask> taskQueue;
    /**
     * Static result holder that DrmDownloader fills during online decoding; loadOnlinePage resets
     * it before each use.
     */
    public static final DrmDownloader.DrmState onlineLock = new DrmDownloader.DrmState();
    public boolean stopped;
    public CartoonDiskCacheThread onlineThread;

    /**
     * Sets the flag first so the worker leaves its loop on the next check, then releases anything
     * still blocked so the thread can reach that check.
     */
    public void stop() {
        this.stopped = true;
        try {
            // The worker may be blocked in taskQueue.take(); queuing a blank placeholder wakes it.
            // The run loop skips tasks with a blank dir and chapter 0.
            dispatchTask(new PageDownloadTask("", "", 0, 0, 0, 0, ""));
            synchronized (getPauseLock()) {
                // Resetting and notifying all waiters releases a worker stuck in pauseWorker or
                // waiting for a download to finish.
                getPauseLock().reset();
                getPauseLock().notifyAll();
            }
            synchronized (getOnlineLock()) {
                getOnlineLock().reset();
                getOnlineLock().notifyAll();
            }
            synchronized (this.pendingTasks) {
                this.pendingTasks.clear();
            }
            if (this.onlineThread != null) {
                this.onlineThread.quit();
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null task is stored under the empty key. For a duplicate key the first task stays and the
     * new one is dropped.
     */
    private void addPendingTask(PageDownloadTask pageDownloadTask) {
        String str = pageDownloadTask == null ? "" : pageDownloadTask.buildBasePath();
        synchronized (this.pendingTasks) {
            if (!this.pendingTasks.containsKey(str)) {
                this.pendingTasks.put(str, pageDownloadTask);
            }
        }
    }

    /**
     * setLockFlag(true) sets RUNNING and setLockFlag(false) sets WAITING. IDLE is the start value
     * and is restored by resetState and resumeIfPaused; pauseWorker only prompts the user when the
     * state is IDLE.
     */
    public static final int STATE_RUNNING = 1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_WAITING = 2;

    public class PageWorkThread extends Thread {
        /**
         * Reset to 0 for each task and incremented on each decode attempt. At 0 and 1 an attempt
         * proceeds and the count rises to 2, so the third call (the second retry) gives up and
         * sends 910016. A task therefore gets at most two decode attempts.
         */
        public int attemptCount;

        public PageWorkThread() {
            super("---Cartoon PageWork Thread");
        }

        @Override
        public void run() {
            PageDownloadTask task = null;
            while (!PageLoader.isStopped(PageLoader.this)) {
                try {
                    // Blocks until a task arrives; an interrupt is handled by the catch below, and
                    // the loop condition then decides whether to stop.
                    task = PageLoader.this.taskQueue.take();
                    // Skips placeholder tasks such as the one stop() enqueues, which have neither
                    // a dir nor a chapter index.
                    if (!StringUtils.isBlank(task.dir) || task.chapterIndex != 0) {
                        PageLoader.getPauseLock().reset();
                        attemptCount = 0;
                        String key = task.buildBasePath();
                        // A recycled bitmap cannot be shown, so the cache is read once more before
                        // it is treated as a miss.
                        Bitmap bitmap = PageLoader.this.bitmapCache.get(key);
                        if (BitmapHelper.isBitmapRecycled(bitmap))
                            bitmap = PageLoader.this.bitmapCache.get(key);
                        if (!BitmapHelper.isBitmapRecycled(bitmap)) {
                            LOG.I("LOG", "onPageFinish Cache:" + key);
                            notifySuccess(task, bitmap);
                            continue;
                        }
                        // When the whole chapter exists locally, the page is read from that file
                        // through cartcore and no network is used.
                        boolean isTxt = FILE.isExist(PATH.epubPath(task.dir, String.valueOf(task.chapterIndex)));
                        if (isTxt) {
                            loadCachedPage(task);
                            continue;
                        }
                        if (task != null) {
                            // Page file missing: pauseWorker decides, possibly after asking the
                            // user, whether a download is allowed, and leaves the answer in the
                            // pause lock.
                            if (!FILE.isExist(task.getFilePath())) {
                                PageLoader.this.pauseWorker();
                                // Download refused: report failure and move on. The finally block
                                // still clears the pending entry, so the page can be requested
                                // again later.
                                if (!isLockSignaled()) {
                                    if (CartoonUtil.isCartoonType(task.priority))
                                        APP.sendMessage(910016,
                                                new DownloadEvent(task.dir, task.chapterIndex, task.pageIndex));
                                    continue;
                                }
                                if (PageLoader.isStopped(PageLoader.this)) {
                                    continue;
                                }
                                // The lock is reset before being handed to the task as its waiter,
                                // so the flags seen afterward come only from this download.
                                PageLoader.getPauseLock().reset();
                                task.setWaiter(PageLoader.getPauseLock());
                                task.download();
                            } else {
                                // File already on disk: mark the lock successful so the wait below
                                // is skipped.
                                PageLoader.getPauseLock().markSuccess();
                            }
                            // Checking finished under the same monitor the downloader signals
                            // means a download that completes before this point does not leave the
                            // worker waiting.
                            synchronized (PageLoader.getPauseLock()) {
                                if (!PageLoader.getPauseLock().finished)
                                    PageLoader.getPauseLock().wait();
                            }
                        } else {
                            continue;
                        }
                        if (PageLoader.isStopped(PageLoader.this)) {
                            continue;
                        }
                        // On success a disk-cache task is queued and the downloaded bytes are
                        // decoded; otherwise listeners get a failure event.
                        if (PageLoader.getPauseLock().success) {
                            // 通知读取
                            PageLoader.getOnlineThread(PageLoader.this).addTask(new CartoonDiskCacheThread.CacheTask());
                            loadOnlinePage(task, task.readBytes());
                        } else {
                            notifyFailure(task);
                        }
                    }
                } catch (InterruptedException interruptedException) {
                    // 由循环条件判断是否已停止
                } finally {
                    // Runs on every exit from the try, including each continue, so a handled key
                    // always leaves pendingTasks.
                    if (task != null) {
                        PageLoader.this.removePendingEntry(task.buildBasePath());
                    }
                }
            }
            if (task != null) {
                PageLoader.this.removePendingEntry(task.buildBasePath());
            }
        }

        private void loadCachedPage(PageDownloadTask task) {
            // Local chapters use one cartcore per dir and chapter with the false flag; a new one
            // gets its token path right away. The dir must parse as an int for the token path.
            cartcore cartcore = CartoonBook.CartcoreCache.get(CartoonBook.CartcoreCache.buildKey(task.dir, task.chapterIndex, false));
            if (cartcore == null) {
                String filepath = PATH.epubPath(task.dir, String.valueOf(task.chapterIndex));
                cartcore = new cartcore(filepath);
                CartoonBook.CartcoreCache.put(CartoonBook.CartcoreCache.buildKey(task.dir, task.chapterIndex, false), cartcore);
                cartcore.setToken(EbkDrmPaths.getChapterTokenPath(Integer.parseInt(task.dir), task.chapterIndex));
            }

            DownloadEvent event = new DownloadEvent(task.dir, task.chapterIndex, task.pageIndex);

            if (attemptCount > 1) {
                if (CartoonUtil.isCartoonType(task.priority))
                    APP.sendMessage(910016, event);
                return;
            }
            attemptCount++;
            // Token not yet verified: openBook returns 0 when verified or 408 to stop; 406
            // triggers a timestamp check and 405/407 a DRM download, both of which fill tmpResult.
            // Other codes leave tmpResult as constructed.
            if (!cartcore.isTokenStatus()) {
                int err = cartcore.openBook();
                DrmDownloader.DrmState tmpResult = new DrmDownloader.DrmState();
                switch (err) {
                    // 校验成功
                    case 0:
                        tmpResult.progressCode = 1;
                        break;
                    case 408:
                        // 跳出循环
                        tmpResult.progressCode = 5;
                        break;
                    case 406:
                        new DrmDownloader(task.dir, task.chapterIndex, tmpResult).checkTimestamp();
                        break;
                    case 405:
                    case 407:
                        new DrmDownloader(task.dir, task.chapterIndex, tmpResult).downloadDrm();
                        break;
                }
                event.status = tmpResult.code;
                event.label = tmpResult.message;
                // Progress 1 marks the token verified for later pages. Progress 4 and 5 report
                // failure. Progress 2 and 3 reload the token and retry recursively, bounded by
                // attemptCount.
                switch (tmpResult.progressCode) {
                    case 1:
                        cartcore.setTokenStatus(true);
                        break;
                    case 5:
                        if (CartoonUtil.isCartoonType(task.priority))
                            APP.sendMessage(910016, event);
                        break;
                    case 4:
                        if (CartoonUtil.isCartoonType(task.priority))
                            APP.sendMessage(910016, event);
                        break;
                    case 2:
                    case 3: {
                        cartcore.setToken(EbkDrmPaths.getChapterTokenPath(Integer.parseInt(task.dir), task.chapterIndex));
                        loadCachedPage(task);
                        return;
                    }
                    default:
                        break;
                }
            }
            if (cartcore.isTokenStatus()) {
                // The read buffer is task.tag bytes, or 500 * 1024 = 512000 bytes when tag is 0.
                int len = task.tag == 0 ? 500 * 1024 : task.tag;
                byte[] readBuffer = new byte[len];
                int ret;
                Bitmap bitmap;
                // Locking on the cartcore class serializes native image reads across every
                // cartcore instance and thread.
                synchronized (cartcore.class) {
                    // When the owner is done, this page is a slice of the image at originalIndex
                    // and only its rectangle is decoded; otherwise the image at pageIndex is
                    // decoded whole.
                    if (task.info.owner.isDone()) {
                        ret = cartcore.getImageData(task.info.originalIndex, len, readBuffer);
                        bitmap = decodeRegion(task, readBuffer, 0, ret, task.title);
                    } else {
                        ret = cartcore.getImageData(task.pageIndex, len, readBuffer);
                        bitmap = decodeWhole(readBuffer, 0, ret, task.title);
                    }
                }
                if (BitmapHelper.isBitmapRecycled(bitmap)) {
                    notifyFailure(task);
                    return;
                }
                // Cached under the same base path that dispatchTask and run look up, so later
                // requests for this page are served from memory.
                cacheBitmap(task.buildBasePath(), bitmap);
                if (CartoonUtil.isCartoonType(task.priority)) {
                    event.thumbnail = bitmap;
                    postResult(task, event);
                }
            }
        }

        private void loadOnlinePage(PageDownloadTask task, byte[] onlineCache) {
            LOG.I("LOG", "onPageFinish:" + task.pageIndex + " FeeType:" + task.priority);
            DownloadEvent event = new DownloadEvent(task.dir, task.chapterIndex, task.pageIndex);

            if (attemptCount > 1) {
                if (CartoonUtil.isCartoonType(task.priority))
                    APP.sendMessage(910016, event);
                return;
            }
            attemptCount++;
            // Online chapters use a separate cartcore entry with the true flag. The token is set
            // again on every call, including retries.
            String key = CartoonBook.CartcoreCache.buildKey(task.dir, task.chapterIndex, true);
            cartcore cartcore = CartoonBook.CartcoreCache.get(key);
            if (cartcore == null) {
                String filepath = PATH.epubPath(String.valueOf(task.dir), String.valueOf(task.chapterIndex));
                cartcore = new cartcore(filepath);
                CartoonBook.CartcoreCache.put(CartoonBook.CartcoreCache.buildKey(task.dir, task.chapterIndex, true), cartcore);
            }
            String token = EbkDrmPaths.getChapterTokenPath(Integer.parseInt(task.dir), task.chapterIndex);
            cartcore.setToken(token);
            try {
                task.buildBasePath();
                // decodeOnlinePage checks the downloaded bytes against the chapter token. The
                // error code maps onto the shared onlineLock exactly as openBook's codes map in
                // loadCachedPage.
                int errCode = cartcore.decodeOnlinePage(Integer.parseInt(task.dir), task.chapterIndex, onlineCache);
                PageLoader.getOnlineLock().reset();
                switch (errCode) {
                    // 校验成功
                    case 0:
                        PageLoader.getOnlineLock().progressCode = 1;
                        break;
                    case 408:
                        // 跳出循环
                        PageLoader.getOnlineLock().progressCode = 5;
                        break;
                    case 406:
                        new DrmDownloader(task.dir, task.chapterIndex, PageLoader.getOnlineLock()).checkTimestamp();
                        break;
                    case 405:
                    case 407:
                        new DrmDownloader(task.dir, task.chapterIndex, PageLoader.getOnlineLock()).downloadDrm();
                        break;
                }
                event.status = PageLoader.getOnlineLock().code;
                event.label = PageLoader.getOnlineLock().message;
                switch (PageLoader.getOnlineLock().progressCode) {
                    case 1:
                        cartcore.setTokenStatus(true);
                        Bitmap bitmap;
                        // After verification the same downloaded array is decoded as an image, as
                        // a region or whole by the same rule as local pages.
                        if (task.info.owner.isDone()) {
                            bitmap = decodeRegion(task, onlineCache, 0, onlineCache.length, task.title);
                        } else {
                            bitmap = decodeWhole(onlineCache, 0, onlineCache.length, task.title);
                        }
                        if (BitmapHelper.isBitmapRecycled(bitmap)) {
                            notifyFailure(task);
                            break;
                        }
                        cacheBitmap(task.buildBasePath(), bitmap);
                        event.thumbnail = bitmap;
                        postResult(task, event);
                        break;
                    case 5:
                        if (CartoonUtil.isCartoonType(task.priority))
                            APP.sendMessage(910016, event);
                        break;
                    case 4:
                        if (CartoonUtil.isCartoonType(task.priority))
                            APP.sendMessage(910016, event);
                        break;
                    // Progress 2 and 3 set the token again and retry with the same bytes;
                    // attemptCount ends the recursion after the second attempt.
                    case 2:
                    case 3:
                        cartcore.setToken(token);
                        loadOnlinePage(task, onlineCache);
                        break;
                }
            } catch (Exception e) {
                if (CartoonUtil.isCartoonType(task.priority))
                    APP.sendMessage(910016, event);
                e.printStackTrace();
            }
        }

        /**
         * Sends the prepared event, which carries the bitmap and the DRM status and label, as a
         * success; non-cartoon priorities are never reported.
         */
        private void postResult(PageDownloadTask task, DownloadEvent event) {
            if (!CartoonUtil.isCartoonType(task.priority)) {
                return;
            }
            APP.sendMessage(910015, event);
        }

        /**
         * Used for cache hits, so the event has only the bitmap and no DRM status.
         */
        private void notifySuccess(PageDownloadTask task, Bitmap bitmap) {
            if (!CartoonUtil.isCartoonType(task.priority)) {
                return;
            }
            DownloadEvent event = new DownloadEvent(task.dir, task.chapterIndex, task.pageIndex);
            event.thumbnail = bitmap;
            APP.sendMessage(910015, event);
        }

        private void notifyFailure(PageDownloadTask task) {
            if (!CartoonUtil.isCartoonType(task.priority)) {
                return;
            }
            APP.sendMessage(910016,
                    new DownloadEvent(task.dir, task.chapterIndex, task.pageIndex));
        }
    }

    public final void resetState() {
        this.state = 0;
    }

    public int state = STATE_IDLE;

    /**
     * Holds the pause-lock monitor while deciding. The outcome is left in the lock's success flag,
     * which run reads through isLockSignaled; markSuccess() is the permitting branch.
     */
    public final void pauseWorker() {
        synchronized (getPauseLock()) {
            switch (Device.getDeviceInfoCode()) {
                case -1:
                    getPauseLock().reset();
                    break;
                case 3:
                    getPauseLock().markSuccess();
                    break;
                default:
                    if (state == STATE_RUNNING) {
                        getPauseLock().markSuccess();
                    } else if (state == STATE_WAITING) {
                        getPauseLock().reset();
                    } else if (state == STATE_IDLE) {
                        // With the network alert enabled and no earlier answer, message 910025 is
                        // posted to the current handler after 1000 ms. wait() releases the monitor
                        // so setLockFlag can record the answer and notify. Without a handler the
                        // download is refused.
                        if (CartoonHelper.isCartoonNetAlertEnable()) {
                            getPauseLock().success = false;
                            try {
                                Handler handler = APP.getCurrHandler();
                                if (handler != null) {
                                    handler.sendEmptyMessageDelayed(910025, 1000);
                                    getPauseLock().wait();
                                } else {
                                    getPauseLock().reset();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            getPauseLock().markSuccess();
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Copies the page's URL, owner size, index, end offset and local path into the task and
     * attaches the page info, which decodeRegion later needs for its rectangle. The returned task
     * may already be satisfied from cache.
     */
    public PageDownloadTask createTask(CartoonTask.CartoonPage info, String bookId, int type) {
        PageDownloadTask task;
        task = new PageDownloadTask(info.url, bookId, info.owner.size, info.index, info.endOffset, type, info.localPath);
        task.info = info;
        dispatchTask(task);
        return task;
    }

    /**
     * Returns a refused state to IDLE so the next download prompts the user again; a granted
     * RUNNING state is left alone.
     */
    public final void resumeIfPaused() {
        if (state == STATE_WAITING) {
            state = STATE_IDLE;
        }
    }

    private void dispatchTask(PageDownloadTask pageDownloadTask) {
        String key = pageDownloadTask == null ? "" : pageDownloadTask.buildBasePath();
        if (pageDownloadTask == null)
            return;
        // A cached bitmap is posted as a success right away and the task is never queued.
        Bitmap cache = bitmapCache.get(key);
        if (BitmapHelper.isBitmapRecycled(cache))
            cache = bitmapCache.get(key);
        if (!BitmapHelper.isBitmapRecycled(cache)) {
            if (CartoonUtil.isCartoonType(pageDownloadTask.priority)) {
                DownloadEvent event = new DownloadEvent(pageDownloadTask.dir, pageDownloadTask.chapterIndex, pageDownloadTask.pageIndex);
                event.thumbnail = cache;
                APP.sendMessage(910015, event);
            }
            return;
        }
        // For a page already pending, only the priority is updated, and only when the new request
        // is cartoon type; no second copy is queued.
        if (pendingTasks.containsKey(key)) {
            PageDownloadTask existedPageDownloadTask = pendingTasks.get(key);
            if (existedPageDownloadTask != null) {
                if (existedPageDownloadTask.priority != pageDownloadTask.priority) {
                    if (CartoonUtil.isCartoonType(pageDownloadTask.priority)) {
                        existedPageDownloadTask.setPriority(pageDownloadTask.priority);
                        existedPageDownloadTask.markStart();
                    }
                }
            }
        } else {
            addPendingTask(pageDownloadTask);
            taskQueue.add(pageDownloadTask);
        }
    }

    private void removePendingEntry(String key) {
        synchronized (this.pendingTasks) {
            this.pendingTasks.remove(key);
        }
    }

    /**
     * Empties the map and the queue under one lock; a task the worker is already processing still
     * runs to the end.
     */
    public void clearAll() {
        synchronized (this.pendingTasks) {
            this.pendingTasks.clear();
            this.taskQueue.clear();
        }
    }

    private void cacheBitmap(String key, Bitmap bitmap) {
        synchronized (this.bitmapCache) {
            // Null or recycled bitmaps and empty keys are not cached.
            if ((!BitmapHelper.isBitmapRecycled(bitmap)) && !StringUtils.isNullText(key)) {
                this.bitmapCache.put(key, bitmap);
            }
        }
    }

    public static boolean isLockSignaled() {
        return getPauseLock().success;
    }

    /**
     * Records the user's answer to the network prompt and sets state so later pages skip the
     * prompt: RUNNING allows downloads, WAITING refuses them until resumeIfPaused. notify() wakes
     * the single worker waiting in pauseWorker.
     */
    public final void setLockFlag(boolean flag) {
        synchronized (getPauseLock()) {
            getPauseLock().success = flag;
            if (flag)
                state = STATE_RUNNING;
            else
                state = STATE_WAITING;
            getPauseLock().notify();
        }
    }

    private Bitmap decodeRegion(PageDownloadTask task, byte[] data, int offset, int length, String title) {
        BitmapRegionDecoder decoder = null;
        Bitmap decoded = null;
        try {
            decoder = BitmapRegionDecoder.newInstance(data, 0, length, false);
            // Decodes only the strip from x 0 to info.width and y info.top to info.bottom, which
            // keeps memory use to the slice shown.
            decoded = decoder.decodeRegion(new Rect(0, task.info.top, task.info.width,
                    task.info.bottom), null);
        } catch (OutOfMemoryError outOfMemoryError) {
            try {
                Activity activity = APP.getCurrActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        APP.showToast(R.string.low_memory_tip);
                        activity.finish();
                    });
                }
            } finally {
                if (decoder != null && !decoder.isRecycled()) {
                    decoder.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (decoder != null && !decoder.isRecycled()) {
                decoder.recycle();
            }
        }
        return decoded;
    }

    /**
     * A zero length returns null before any decoding. WebP data goes through libwebp JNI; other
     * formats go through BitmapFactory with the shared decode options.
     */
    private Bitmap decodeWhole(byte[] data, int offset, int length, String title) {
        Bitmap bitmap = null;
        try {
            if (length == 0)
                return null;
            if (isWebp(data)) {
                int[] outWidth = {0};
                int[] outHeight = {0};
                // Reads width and height into the one-element arrays, which size the RGB_565
                // target bitmap.
                libwebpJNI.webPGetInfo(data, length, outWidth, outHeight);
                bitmap = Bitmap.createBitmap(outWidth[0], outHeight[0], Bitmap.Config.RGB_565);
                if (!libwebpJNI.webPDecodeRGB565ToBitmap(data, length, outWidth, outHeight, bitmap)) {
                    // RGB565解码失败时改用RGBA解码
                    if (!BitmapHelper.isBitmapRecycled(bitmap)) {
                        bitmap.recycle();
                    }
                    bitmap = null;
                    // The fallback decodes to an int pixel array and builds the bitmap from it. A
                    // null or empty array leaves the result null.
                    int[] pixels = libwebpJNI.webPDecodeRGBA(data, length, outWidth, outHeight);
                    if (pixels != null && pixels.length > 0) {
                        bitmap = Bitmap.createBitmap(pixels, outWidth[0], outHeight[0], Bitmap.Config.RGB_565);
                    }

                }
            } else {
                bitmap = BitmapFactory.decodeByteArray(data, offset, length, CartoonUtil.getDecodeOptions());
            }
        } catch (OutOfMemoryError outOfMemoryError) {
            Activity activity = APP.getCurrActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    APP.showToast(R.string.low_memory_tip);
                    activity.finish();
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private boolean isWebp(byte[] data) {
        // Matches a RIFF container with form type WEBP: "RIFF" at bytes 0 to 3, a size at 4 to 7,
        // and "WEBP" at 8 to 11. Arrays of 12 bytes or fewer are rejected.
        if (data != null && data.length > 12 && data[0] == 'R' && data[1] == 'I'
                && data[2] == 'F' && data[3] == 'F' && data[8] == 'W'
                && data[9] == 'E' && data[10] == 'B' && data[11] == 'P') {
            return true;
        }
        return false;
    }


    /**
     * Returns the static instance, so every loader and downloader shares the same online result.
     */
    public static DrmDownloader.DrmState getOnlineLock() {
        return onlineLock;
    }

    public static PageDownloadTask.DownloadState getPauseLock() {
        return normalLock;
    }

    /**
     * Queue and cache are assigned before the worker starts, so its first take() sees an
     * initialized queue. The constructor starts both threads, so each PageLoader must be stopped
     * with stop().
     */
    public PageLoader() {
        this.onlineThread = new CartoonDiskCacheThread();
        this.onlineThread.start();
        this.pendingTasks = new LinkedHashMap<String, PageDownloadTask>();
        this.taskQueue = new PriorityBlockingQueue<PageDownloadTask>();
        this.bitmapCache = VolleyLoader.getInstance().getCache().getMemoryCache();
        this.pageWorker = new PageWorkThread();
        this.pageWorker.start();
    }

    /**
     * Static pass-throughs give code holding a PageLoader access to its private state and helpers
     * with the same behavior as the instance members.
     */
    public static CartoonDiskCacheThread getOnlineThread(PageLoader pageLoader) {
        return pageLoader.onlineThread;
    }

    public static boolean isStopped(PageLoader pageLoader) {
        return pageLoader.stopped;
    }

    public static MemoryCache getBitmapCache(PageLoader pageLoader) {
        return pageLoader.bitmapCache;
    }

    public static PriorityBlockingQueue getTaskQueue(PageLoader pageLoader) {
        return pageLoader.taskQueue;
    }

    public static void removePendingEntryOf(PageLoader pageLoader, String key) {
        pageLoader.removePendingEntry(key);
    }

    public static Bitmap decodeRegionOf(PageLoader pageLoader, PageDownloadTask task, byte[] data, int offset, int length, String title) {
        return pageLoader.decodeRegion(task, data, offset, length, title);
    }

    public static Bitmap decodeWholeOf(PageLoader pageLoader, byte[] data, int offset, int length, String title) {
        return pageLoader.decodeWhole(data, offset, length, title);
    }

    public static void cacheBitmapOf(PageLoader pageLoader, String key, Bitmap bitmap) {
        pageLoader.cacheBitmap(key, bitmap);
    }


}
