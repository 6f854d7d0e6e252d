/*
 * Wraps a DownloadTask record with the logic to start, resume, cancel and finish one HTTP file
 * download through the shared HttpDownloader. startRequest builds the request, adding a Range
 * header to continue a partial file, and its callback writes progress, total size and percent into
 * the DownloadTask before renaming the temp file to the save path on success. Status values are
 * integer constants stored on the DownloadTask, not on this object. The empty onBegin, onEnd,
 * onFirstProgress and onProgress methods are hooks a subclass can override; the progress callback
 * calls the last two.
 */
package app.download3;

import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

import okhttp3.Call;

public class DownloadTask2 implements Serializable {
    /**
     * Status codes written into DownloadTask.status; cancel writes STATE_PAUSED, not
     * STATE_CANCELLED.
     */
    public static final int STATE_CANCELLED = -1;
    public static final int STATE_ERROR = -2;
    public static final int STATE_FAILED = 2;
    public static final int STATE_FINISHED = 4;
    public static final int STATE_IDLE = 0;
    public static final int MAX_RETRIES = 3;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_RETRYING = 6;
    public static final int STATE_STARTED = 1;
    public static final int STATE_VERIFYING = 5;
    public static final int STATE_WAITING = 7;
    public static final long serialVersionUID = -118624299459668687L;
    public int category;
    public DownloadTask info;
    public boolean resumable;
    public long startTime;
            /**
             * Monitor for wakeWaiters; a waiter must synchronize on this same object.
             */
            public final Object lock = new Object[0];
            /**
             * Reset to 0 by cancel, fail, setInfo and initWithFlags; the progress callback updates
             * info.downloadedBytes instead.
             */
            public int downloadedBytes;
            public Call call;
            public HashMap<String, Object> extras = new HashMap<String, Object>();

            private void startRequest() {
                DownloadTask task = this.info;
                // Without keepPartial the temp file is removed, so every request starts from byte
                // 0.
                if(!task.keepPartial) {
                    FILE.delete(task.tempPath);
                }

                DownloadRequest request = new DownloadRequest();
                request.url = task.url;
                // Resumes only when some bytes exist and fewer than the total, e.g. 4096 of 10000
                // sends "bytes=4096-"; at 0 or a completed size no header is sent.
                if(task.keepPartial && (task.downloadedBytes > 0) && (task.downloadedBytes < task.totalSize)) {
                    request.putHeader("Range", "bytes=" + this.info.downloadedBytes + "-");
                }

                this.startTime = System.currentTimeMillis();
                // One-slot array lets the callback, built before download returns, read the call
                // later to check whether it was cancelled.
                final Call[] started = new Call[1];
                this.call = started[0] = HttpDownloader.getInstance().download(request, this.info.tempPath, new DownloadCallback() {
                    @Override
                    public void onFinished() {
                        // A call stopped by cancel() also ends here; it leaves the status cancel()
                        // wrote.
                        if (started[0] != null && started[0].isCanceled()) {
                            return;
                        }
                        markFailed();
                    }

                    @Override
                    public void onProgress(long downloaded, long total) {
                        DownloadTask task = DownloadTask2.this.info;
                        // downloadedBytes at 0 marks the first progress event, so the total size
                        // is stored and onFirstProgress runs only then.
                        if(task.downloadedBytes == 0) {
                            task.totalSize = total;
                            DownloadTask2.this.onFirstProgress();
                        }

                        // Both offsets are set from the same long value cast to int.
                        task.resumeOffset = (int) downloaded;
                        task.downloadedBytes = (int) downloaded;
                        task.percent = DownloadTask.percentCapped(task, task.totalSize, downloaded);
                        DownloadTask2.this.onProgress();
                    }

                    @Override
                    public void onSuccess(File response) {
                        // A success with no temp file on disk counts as a failure, and no rename
                        // or completion happens.
                        if (!FILE.isExist(info.tempPath)) {
                            DownloadTask2.this.markFailed();
                            return;
                        }

                        DownloadTask task = DownloadTask2.this.info;
                        // When temp and save paths are the same file, no rename is needed.
                        if (!task.tempPath.equals(task.savePath)) {
                            FILE.rename(task.tempPath, task.savePath);
                        }

                        DownloadTask.percentCapped(task, task.totalSize, task.totalSize);
                        DownloadTask2.this.complete();
                    }
                });
            }

            public void cancel() {
                // call is null before the first start or resume, so the status change still
                // happens.
                if(this.call != null) {
                    this.call.cancel();
                }

                // A user cancel is stored as paused so the download can later resume.
                this.info.status = STATE_PAUSED;
                this.downloadedBytes = 0;
            }

            public void fail() {
                this.info.status = STATE_FAILED;
                this.downloadedBytes = 0;
            }

            public void resume() {
                // Unlike start, a null call here leaves the status unchanged rather than marking a
                // failure.
                this.startRequest();
                DownloadTask task = this.info;
                if(task == null) {
                    return;
                }

                if(this.call == null) {
                    return;
                }

                task.status = STATE_STARTED;
                // The offset is taken from the temp file's size on disk.
                task.resumeOffset = (int) FILE.getSize(task.tempPath);
            }

            public void setFileName(String filename) {
                // The value is stored as the task's url.
                this.info.url = filename;
            }

            public void start() {
                this.startRequest();
                DownloadTask task = this.info;
                if(task == null) {
                    return;
                }

                if(this.call == null) {
                    // A request that could not be created is marked failed.
                    this.markFailed();
                    return;
                }

                String rangeHeader = "bytes=" + task.resumeOffset + "-";
                task.status = STATE_STARTED;
                task.resumeOffset = (int) FILE.getSize(task.tempPath);
                String tag = task.url + "_________" + task.tempPath;
            }

            public void complete() {
                this.info.status = STATE_FINISHED;
            }

            public void onBegin() {
            }

            public void onEnd() {
            }

            public void onFirstProgress() {
            }

            public void onProgress() {
            }

            /**
             * Wakes every thread waiting on lock.
             */
            public void wakeWaiters() {
                synchronized(lock) {
                    lock.notifyAll();
                }
            }

            public void putAllExtras(HashMap<String, Object> extras) {
                if(extras == null) {
                    return;
                }

                // Entries with the same key overwrite existing ones; a null map is ignored.
                for (String name : extras.keySet()) {
                    this.extras.put(name, extras.get(name));
                }
            }

            public void markFailed() {
                this.info.status = STATE_FAILED;
            }

            public Object getExtra(String key) {
                return this.extras == null ? null : this.extras.get(key);
            }

            public void setInfo(DownloadTask info) {
                // Clears the byte count so figures from the previous task are not carried over.
                this.downloadedBytes = 0;
                this.info = info;
            }

            public void init(String savePath, String tempPath, int category, boolean keepPartial) {
                // Always requests a resumable task.
                this.initWithFlags(savePath, tempPath, category, keepPartial, true);
            }

            public void setStatus(int status) {
                DownloadTask task = this.info;
                if(task == null) {
                    return;
                }

                task.status = status;
            }

            public void initWithFlags(String savePath, String tempPath, int category, boolean keepPartial, boolean resumable) {
                this.category = category;
                this.downloadedBytes = 0;
                // DownloadTask takes the temp path before the save path, the reverse of this
                // method's parameters.
                this.info = new DownloadTask(tempPath, savePath, category, resumable, keepPartial);
            }

            public void reset() {
                DownloadTask task = this.info;
                if(task == null) {
                    return;
                }

                task.status = STATE_IDLE;
            }
        }
