/*
 * A download listener for a book repair task. Failure hides the progress dialog and shows a
 * failure toast. Success hides the dialog, deletes the open-failure file keyed by
 * bookShelfHolder.tag and shows a success toast. Cancel starts the fix task again.
 */
package app.home.listener;

import app.account.callback.Callback2;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import app.book.CacheKey;

import app.chapter.download.DownloadListener2;
import app.chapter.download.HeaderDownloadTask;

/**
 * 修复任务
 */
public class FixTaskCallback implements DownloadListener2 {

    public final HomeBookShelfFragment bookShelfFragment;

    public final Callback2 retryTask;
    public final HeaderDownloadTask progressListener;
    public final CacheKey bookShelfHolder;

    public FixTaskCallback(HomeBookShelfFragment bookShelfFragment, Callback2 retryTask, HeaderDownloadTask progressListener, CacheKey bookShelfHolder) {
        this.bookShelfFragment = bookShelfFragment;
        this.retryTask = retryTask;
        this.progressListener = progressListener;
        this.bookShelfHolder = bookShelfHolder;
    }

    @Override
    public void onFailure() {
        APP.hideProgressDialog();
        APP.showToast(R.string.tips_fix_fail);
    }

    @Override
    public void onCancel() {
        // The progress dialog is not hidden here. A new fix task starts with an empty first
        // argument and the same retry callback and progress listener.
        APP.startFixTask("", retryTask, progressListener);
    }

    @Override
    public void onSuccess() {
        APP.hideProgressDialog();
        // The open-failure file path is derived from the holder's tag, so a holder with a
        // different tag leaves this file in place.
        FILE.delete(PATH.openFailPath(bookShelfHolder.tag));
        APP.showToast(R.string.tips_fix_success);
    }
}
