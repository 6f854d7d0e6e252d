/*
 * Download task that fetches a zip and, once the download completes, unpacks it into the
 * shared-preferences directory. On success it deletes the zip, tells the listener and sends app
 * message 621; a failed unzip or a failed download calls onRestoreFailed instead.
 */
package app.download3;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;

import app.crypto.ZipExtractor;

public class RestoreTask extends DownloadTask2 {
    public static final long serialVersionUID = -714279364128202946L;
    public RestoreListener listener;
    public String zipPath;

    @Override
    public void complete() {
        super.complete();
        // Extraction runs after super.complete, so the parent's completion handling has happened
        // first; the zip is kept when extraction fails.
        if (new ZipExtractor().unzip(this.zipPath, PATH.sharedPrefsPath(), true)) {
            FILE.delete(this.zipPath);
            if (this.listener != null) {
                this.listener.onRestoreSucceeded(OperationType.RESTORE);
            }
            APP.sendEmptyMessage(621);
            return;
        }
        if (this.listener != null) {
            this.listener.onRestoreFailed(OperationType.RESTORE);
        }
    }

    @Override
    public void init(String url, String zipPath, int totalSize, boolean keepPartial) {
        this.zipPath = zipPath;
        // zipPath doubles as the save path handed to the parent.
        super.init("" + URL.appendAllParams(url), zipPath, totalSize, keepPartial);
    }

    @Override
    public void markFailed() {
        super.markFailed();
        if (this.listener != null) {
            this.listener.onRestoreFailed(OperationType.RESTORE);
        }
    }

    public void setListener(RestoreListener restoreListener) {
        this.listener = restoreListener;
    }
}
