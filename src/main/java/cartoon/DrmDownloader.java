/*
 * Requests a DRM token or a timestamp check through DRMHelper, then blocks the calling thread
 * until a callback reports back through the shared DrmState. Each callback writes state, code and
 * message and then notifies the waiter. The caller reads the result from DrmState after the call
 * returns.
 */
package cartoon;

import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.tools.FILE;

import app.crypto.Base642;
import app.drm.DrmCallback;
import app.drm.DrmTokenCallback;
import app.drm.EbkDrmPaths;

/**
 * 动漫阅读器：DRM下载器。
 * <p>请求章节 DRM 令牌或时间戳校验，并同步等待回调结果。</p>
 */
public class DrmDownloader {

    public static final int DEFAULT_TYPE = 1;

    /**
     * DRM 请求的状态与结果，用于线程间等待与通知。
     */
    public static class DrmState {

        public final static int STATE_START = 1;

        public final static int STATE_PREPARE = 2;

        public final static int STATE_WAITING = 3;

        public final static int STATE_DONE = 4;

        public final static int STATE_ERROR = 5;

        /** 状态值，-1 表示尚未回调。 */
        public int progressCode = -1;

        public int code;

        public String message;

        /** 重置状态和结果。 */
        public void reset() {
            // A state must be reset before reuse, since waitForResult does not wait while
            // progressCode is not -1.
            progressCode = -1;
            code = -1;
            message = "";
        }
    }

    public String bookIdStr;

    public int chapterIndex;

    public String savePath;

    public final DrmState state;

    public DrmDownloader(String bookIdStr, int chapterIndex, DrmState wait) {
        this.bookIdStr = bookIdStr;
        this.chapterIndex = chapterIndex;
        this.state = wait;
        // bookIdStr must be numeric text; the token path is fixed at construction from the book id
        // and chapter.
        savePath = EbkDrmPaths.getChapterTokenPath(Integer.parseInt(bookIdStr), this.chapterIndex);
    }

    private void waitForResult() {
        synchronized (state) {
            try {
                // A result reported before this point skips the wait. It waits once, not in a
                // loop, and on an interrupt it prints the trace and returns with whatever the
                // state holds.
                if (state.progressCode == -1) {
                    this.state.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /** 请求时间戳校验并等待结果。 */
    public void checkTimestamp() {
        DRMHelper drm = new DRMHelper();
        drm.setTimestampCallback(new DrmCallback() {

			@Override
			public void onFinished() {
				// The timestamp check reports the error state with code 4352 from onFinished and
				// the waiting state from onSuccess.
				reportState(DrmState.STATE_ERROR, 4352, "");
			}

			@Override
			public void onSuccess(String rawToken) {
				reportState(DrmState.STATE_WAITING, 0, "");
			}
        });
        drm.requestTimestamp();
        waitForResult();
    }

    /**
     * 为目标章节请求 DRM token 并将 token 落盘，等待结果。
     */
    public void downloadDrm() {
        DRMHelper drm = new DRMHelper();
        drm.setDataCallback(new DrmTokenCallback() {

			@Override
			public void onError(int code, String errorMsg) {
				reportState(DrmState.STATE_DONE, code, errorMsg);
			}

			@Override
			public void onTokenReceived(String token) {
				try {
					// The Base64 token is decoded and written to savePath before success is
					// reported; a write failure reports done with code -1.
					FILE.writeFile(Base642.decode(token), savePath);
					reportState(DrmState.STATE_PREPARE, 0, "");
				} catch (Exception e) {
					e.printStackTrace();
					reportState(DrmState.STATE_DONE, -1, "File is Error !!!");
				}
			}
        });
        drm.requestCartoonDrm(Integer.parseInt(bookIdStr), chapterIndex);
        waitForResult();
    }

    private void reportState(int errorState, int errorCode, String errorMsg) {
        synchronized (state) {
            this.state.progressCode = errorState;
            this.state.code = errorCode;
            this.state.message = errorMsg;
            // notify wakes a single thread, so each DrmState expects one waiter at a time.
            this.state.notify();
        }
    }
}
