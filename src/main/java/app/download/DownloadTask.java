/*
 * Binds one DownloadInfo2 to the download machinery inherited from DownloadTask2, handing it the
 * info's state, and after each lifecycle step reports to the DownloadManager singleton under the
 * info's save path. Tasks order by priority first and then by a creation sequence drawn from a
 * shared counter.
 */
package app.download;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;

import app.download3.DownloadTask2;

public class DownloadTask extends DownloadTask2 implements Comparable<DownloadTask> {

	public static final long serialVersionUID = 4452209974714761587L;

    public final DownloadInfo2 info2;

    /**
     * Assigned once from FileDownloadConfig.counter during construction, so later tasks get larger
     * values.
     */
    private final transient int sequence = nextSequence();

    public DownloadTask(DownloadInfo2 info) {
        this.info2 = info;
        setInfo(info.state);
    }

    @Override
    public void complete() {
        super.complete();
        DownloadManager.getInstance().notifyTaskUpdated(info2.state.savePath);
    }

    @Override
    public void fail() {
        super.fail();
        DownloadManager.getInstance().notifyTaskUpdated(info2.state.savePath);
    }

    @Override
    public void markFailed() {
        super.markFailed();
        DownloadManager.getInstance().updateTaskEvent(info2.state.savePath);
    }

    @Override
    public void onProgress() {
        super.onProgress();
        DownloadManager.getInstance().notifyTaskUpdated(info2.state.savePath);
    }

    @Override
    public void onFirstProgress() {
        DownloadManager.getInstance().saveTask(info2.state.savePath);
    }

    /**
     * 开始下载前为地址追加公共参数
     */
    @Override
    public void start() {
        // The URL is rewritten before super.start, so the base class uses the rewritten address.
        info.url = URL.appendAllParams(info.url);
        super.start();
        DownloadManager.getInstance().notifyTaskUpdated(info2.state.savePath);
    }

    public int nextSequence() {
        return FileDownloadConfig.counter.incrementAndGet();
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    @Override
    public int compareTo(DownloadTask another) {
        Priority left = this.getPriority();
        Priority right = another.getPriority();

        // A higher-ordinal priority sorts first (HIGH against NORMAL gives 1 - 2 = -1); on a tie
        // the lower sequence wins, so sequences 5 and 7 give -2. With getPriority as written,
        // every pair ties.
        return left == right ? this.sequence - another.sequence : right.ordinal() - left.ordinal();
    }

    @Override
    public void reset() {
        super.reset();
    }

    /**
     * 根据当前状态处理任务：下载中（状态 1）调用 fail() 暂停，状态 4 且文件不存在时重置后重新开始，其他状态直接开始
     */
    public void resumeOrStart() {

        // Status 4 with the file present reaches the break and does nothing.
        switch (info.status) {
            case 1:
                fail();
                break;

            case 4:
                if (!FILE.isExist(info.savePath)) {
                    info.resetProgress();
                    start();
                }
                break;

            default:
                start();
        }
    }

    /**
     * compareTo relies on declaration order, so reordering these constants changes the sort order.
     */
    public enum Priority {
        LOW, NORMAL, HIGH, IMMEDIATE
    }
}
