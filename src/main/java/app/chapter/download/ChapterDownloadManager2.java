/*
 * Keeps one shared manager that downloads a purchased book's chapters pack by pack.
 * downloadChapter registers a TaskInfo under its key and asks DownloadService for purchase data,
 * and parsePurchaseAndStart then fills in the maximum chapter and URL and starts a
 * ChapterPackTask. After each pack is unzipped, the start chapter in retryCount moves past the
 * chapters now on disk, and either the next pack starts from there or the key is removed and the
 * listener is told the download is done. downloadingChapters marks keys in progress,
 * finishedChapters gains a key per completed pack, and downloadTask holds only the latest task.
 */
package app.chapter.download;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.model.DownloadPurchasedBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.DownloadService;
import app.book3.ChapterLoader;
import app.download3.DownloadTask2;
import app.drm.EbkDrmDownloader;

/**
 * 章节下载管理器（批量包下载）。
 * <p>下载流程如下：</p>
 * <ol>
 *   <li>用户点击下载 -> {@link #downloadChapter} 加入下载队列</li>
 *   <li>通过 {@link DownloadService#getPurchasedBooks} 查询购买信息</li>
 *   <li>可以下载时使用 {@link TaskInfo} 初始化 {@link ChapterPackTask} 并启动下载</li>
 *   <li>下载完成后通过 {@link ChapterLoader} 确定已下载到的章节</li>
 *   <li>未到最大章节时继续下载下一个包，否则移除下载记录</li>
 * </ol>
 */
public class ChapterDownloadManager2 {
    /**
     * 存储正在下载的章节
     */
    public LinkedHashMap<String, TaskInfo> downloadingChapters = new LinkedHashMap<>();
    /**
     * 存储所有已缓存信息的章节
     */
    public ArrayList<String> finishedChapters = new ArrayList<>();
    /**
     * 批量下载任务
     */
    public ChapterPackTask downloadTask;

    /**
     * Created lazily by getInstance() with double-checked locking.
     */
    public static ChapterDownloadManager2 instance = null;
    public ResultCallback listener;//回调
    /**
     * The last purchase query; each downloadChapter call replaces it.
     */
    public Call<Result<DownloadPurchasedBean>> call;

    public static ChapterDownloadManager2 getInstance() {
        if (null == instance) {
            synchronized (ChapterDownloadManager2.class) {
                if (instance == null) {
                    instance = new ChapterDownloadManager2();
                }
            }
        }
        return instance;
    }

    public synchronized void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * 增加章节下载请求。
     *
     * @param bookId     书籍 id
     * @param retryCount 起始章节
     * @param errMsg     下载记录的 key，见 {@link TaskInfo#errorMessage}
     * @param state      未使用
     */
    public synchronized void downloadChapter(int bookId, int retryCount, String errMsg, int state) {
        // The key stays registered until removeChapter or a failure path drops it, so a repeat
        // request during the query or the download is refused.
        if (downloadingChapters.containsKey(errMsg)) {
            //已加入下载
            APP.showToast(APP.getResources().getString(R.string.chap_download_ing));
            return;
        }
        // Resets the current task even if it belongs to another key.
        removeChapter(errMsg);//移除下载状态
        // errorCode and retryCount both get the start chapter; errorCode stays fixed while
        // retryCount advances with each pack.
        final TaskInfo info = createTaskInfo(bookId, errMsg, retryCount, 0, 0, "");
        APP.showProgressDialog(APP.getResources().getString(R.string.chap_download_fee_infor), dialog -> {
            removeChapter(info.errorMessage);//移除下载状态
        }, errMsg);

        DownloadService api = new DownloadService();
        call = api.getPurchasedBooks(String.valueOf(info.bookId));
        call.enqueue(new Callback<Result<DownloadPurchasedBean>>() {
            @Override
            public void onFailure(Call<Result<DownloadPurchasedBean>> call, Throwable t) {
                //移除下载状态
                removeChapter(info.errorMessage);
                APP.hideProgressDialog();
                APP.showToast(APP.getResources().getString(R.string.tip_net_error));
            }

            @Override
            public void onResponse(Call<Result<DownloadPurchasedBean>> call, Response<Result<DownloadPurchasedBean>> response) {
                APP.hideProgressDialog();
                Result<DownloadPurchasedBean> result = response.body();
                // A non-ok result drops the key directly, without the task resets that
                // removeChapter does.
                if (result != null && result.isOk()) {
                    DownloadPurchasedBean bean = result.body;
                    parsePurchaseAndStart(bean, info);
                } else {
                    downloadingChapters.remove(info.errorMessage);//移除下载状态
                    APP.showToast(APP.getResources().getString(R.string.chap_download_buy_fail));
                }
            }
        });
    }

    /**
     * 移除下载信息。
     *
     * @param errMsg {@link TaskInfo#errorMessage}
     */
    public synchronized void removeChapter(String errMsg) {
        //移除前后各重置一次当前下载任务
        if (downloadTask != null) {
            downloadTask.reset();
        }
        downloadingChapters.remove(errMsg);
        if (downloadTask != null) {
            downloadTask.reset();
        }
    }

    /**
     * 正在下载
     */
    public boolean isDownloading(String key) {
        return downloadingChapters.containsKey(key);
    }

    /**
     * 已完成下载
     */
    public boolean isFinished(String key) {
        return finishedChapters.contains(key);
    }

    private void parsePurchaseAndStart(DownloadPurchasedBean downloadPurchasedBean, TaskInfo info) {
        // A null bean returns with no toast and leaves the key registered.
        if (downloadPurchasedBean == null) {
            return;
        }
        String url;
        try {
            // state receives max_chapter_id and chapterIndex receives download_count; any
            // unparsable number lands in the catch below.
            int maxChapterID = Integer.parseInt(downloadPurchasedBean.max_chapter_id);
            int type = Integer.parseInt(downloadPurchasedBean.type);
            url = downloadPurchasedBean.download_url;
            info.chapterIndex = Integer.parseInt(downloadPurchasedBean.download_count);
            info.state = maxChapterID;
            info.url = url;
            // A start at or past the max chapter, or type 0, is thrown to share the failure path;
            // e.g. start 30 with max 30 is refused.
            if (info.errorCode >= maxChapterID || type == 0) {
                throw new Exception();
            }
            startPackDownload(info);
        } catch (Exception e) {
            downloadingChapters.remove(info.errorMessage);//移除下载状态
            APP.showToast(APP.getResources().getString(R.string.chap_download_buy_fail));
        }
    }

    private void startPackDownload(TaskInfo info) {
        // Replaces downloadTask, so removeChapter resets only the newest task.
        downloadTask = new ChapterPackTask(info);
        // One temp zip per book in the cache dir, deleted first so each pack downloads from
        // scratch.
        String tmpPath = PATH.getCacheDir() + info.bookId + ".pack";
        FILE.delete(tmpPath);
        String lastUrl = info.url;
        // retryCount uses the same numbering as zip entry names, one higher than the index
        // chap2Path takes.
        lastUrl = lastUrl + "&startChapID=" + info.retryCount;
        downloadTask.init(URL.appendAllParams(lastUrl), tmpPath, 0, true);
        downloadTask.start();
    }

    private TaskInfo createTaskInfo(int bookId, String errMsg, int errorCode, int state, int chapterIndex, String url) {
        TaskInfo info = new TaskInfo();
        info.bookId = bookId;

        info.errorMessage = errMsg;
        info.chapterIndex = chapterIndex;

        info.url = url;
        info.state = state;

        info.errorCode = errorCode;
        info.retryCount = errorCode;

        // Registering here means the key counts as downloading during the purchase query too.
        downloadingChapters.put(errMsg, info);
        return info;
    }

    /**
     * These static accessors let the inner task and outside callers reach the instance's list,
     * listener and start path.
     */
    public static ArrayList getFinishedChapters(ChapterDownloadManager2 manager) {
        return manager.finishedChapters;
    }

    public static ResultCallback getListener(ChapterDownloadManager2 manager) {
        return manager.listener;
    }

    public static void startTask(ChapterDownloadManager2 manager, TaskInfo info) {
        manager.startPackDownload(info);
    }

    public static void applyPurchaseResult(ChapterDownloadManager2 manager, DownloadPurchasedBean downloadPurchasedBean, TaskInfo info) {
        manager.parsePurchaseAndStart(downloadPurchasedBean, info);
    }

    /**
     * Downloads one pack for chapterInfo; complete() and unzipPackFile update retryCount, state
     * and progress on that shared TaskInfo.
     */
    public class ChapterPackTask extends DownloadTask2 {
        public static final long serialVersionUID = -2579283076352520629L;
        public boolean packEnded = false;
        public boolean cancelled;
        public TaskInfo chapterInfo;

        public ChapterPackTask(TaskInfo info) {
            this.chapterInfo = info;
            this.cancelled = false;
        }

        @Override
        public void complete() {
            // Kept so addPageRange below covers exactly the chapters this pack added.
            int oldMaxChapter = chapterInfo.retryCount;
            boolean success = unzipPackFile(info.savePath, PATH.getChapDir(), chapterInfo.bookId);
            // Added even when unzip failed or the task was cancelled.
            finishedChapters.add(chapterInfo.errorMessage);
            if (!success) {
                FILE.delete(info.savePath);
            }
            // reset() sets cancelled, so a pack that finishes after a reset is unpacked but leads
            // no further.
            if (cancelled) {
                removeChapter(chapterInfo.errorMessage);
                return;
            }
            // Skips chapters already on disk so the next pack starts at the first missing one; the
            // loop has no bound of its own.
            while (!ChapterLoader.needsDownload(chapterInfo.errorMessage, chapterInfo.retryCount)) {
                ++chapterInfo.retryCount;
            }
            // Example: retryCount moving from 10 to 30 passes 11 and 30.
            EbkDrmDownloader.addPageRange(chapterInfo.bookId, oldMaxChapter + 1, chapterInfo.retryCount);
            // unzipPackFile may have lowered state to the current start, which ends the run when a
            // pack brought nothing new.
            if (packEnded || chapterInfo.retryCount >= chapterInfo.state) {
                removeChapter(chapterInfo.errorMessage);
                if (getListener(ChapterDownloadManager2.this) != null) {
                    getListener(ChapterDownloadManager2.this).onResult(chapterInfo, true);
                }
            } else {
                if (getListener(ChapterDownloadManager2.this) != null) {
                    getListener(ChapterDownloadManager2.this).onResult(chapterInfo, false);
                }
                // The next pack starts from the advanced retryCount, after the listener gets
                // false.
                startTask(ChapterDownloadManager2.this, chapterInfo);
            }
        }

        private boolean unzipPackFile(String zipFilePath, String outputDirectoryPath, int bookId) {
            byte[] buffer = new byte[4096];
            boolean isUnzip = true;
            boolean isPackDownSuccess = false;
            // Highest entry chapter seen, starting from the current start chapter.
            int downloadedChapterID = chapterInfo.retryCount;
            try {
                File zipFile = new File(zipFilePath);
                InputStream in = new FileInputStream(zipFile);
                ZipInputStream zis = new ZipInputStream(in);
                ZipEntry ze;
                while ((ze = zis.getNextEntry()) != null) {
                    String zeName = ze.getName();
                    if (zeName.equalsIgnoreCase("end")) {
                        packEnded = true;
                        continue;
                    }
                    if (!outputDirectoryPath.endsWith("/")) {
                        outputDirectoryPath += File.separator;
                    }

                    String[] arr = zeName.split("_");
                    int bid = Integer.parseInt(arr[0]);
                    String tmp = arr[1];

                    int chapterID = Integer.parseInt(tmp.substring(0, tmp.indexOf(".cap")));
                    // A chapter at or past state also ends the run without an end entry; once set,
                    // packEnded stays true.
                    if (!packEnded) {
                        packEnded = chapterID >= chapterInfo.state;
                    }
                    if (chapterID > downloadedChapterID) {
                        downloadedChapterID = chapterID;
                    }
                    // Counts chapter entries across all packs of this TaskInfo; nothing here
                    // resets it.
                    ++chapterInfo.progress;
                    --chapterID;
                    String chapPathTmp = PATH.chap2Path(bid, chapterID);
                    File f = null;
                    try {
                        f = new File(chapPathTmp);
                        if (!ze.isDirectory()) {
                            if (!f.exists()) {
                                f.getParentFile().mkdirs();
                            }
                            // Runs for every file entry, existing or not; the output stream then
                            // truncates it.
                            f.createNewFile();
                            FileOutputStream outs = new FileOutputStream(f);

                            int read;
                            while ((read = zis.read(buffer, 0, buffer.length)) != -1) {
                                outs.write(buffer, 0, read);
                            }

                            outs.close();
                        } else {
                            if (!f.exists()) {
                                f.mkdirs();
                            }
                        }
                        isPackDownSuccess = true;
                    } catch (IOException ie) {
                        ie.printStackTrace();
                        if (f != null && f.exists()) {
                            f.delete();
                        }
                        isUnzip = false;
                        break;
                    }
                }
                zis.close();
                in.close();
            } catch (Exception e1) {
                // Open or parse failures, such as a name without '_' or .cap, end the loop but
                // still reach the update below.
                e1.printStackTrace();
                isUnzip = false;
            }
            // No entry beyond the start: state drops to it so complete() finishes; otherwise
            // retryCount moves to the highest entry, e.g. start 10 with entries 11..30 gives
            // retryCount 30.
            if (chapterInfo.retryCount == downloadedChapterID) {
                chapterInfo.state = downloadedChapterID;
            } else {
                chapterInfo.retryCount = downloadedChapterID;
            }

            return isUnzip && isPackDownSuccess;
        }

        @Override
        public void markFailed() {
            super.markFailed();
            // Goes through the singleton, which also resets the current task.
            ChapterDownloadManager2.getInstance().removeChapter(chapterInfo.errorMessage);
            APP.showToast(APP.getResources().getString(R.string.download_fail));
        }

        @Override
        public void reset() {
            // Set before super.reset() so a complete() arriving afterwards takes the cancelled
            // path.
            cancelled = true;
            super.reset();
        }
    }
}
