/*
 * Downloads a backup zip and unpacks it into the shared preferences directory, reporting the
 * outcome to a BackupListener in RESTORE mode. A successful unzip deletes the zip, calls onStart
 * and posts app message 621. A failed unzip or a failed download calls onEnd.
 */
package app.datastore;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;

import app.crypto.ZipExtractor;
import app.download3.DownloadTask2;

public class RestoreTask extends DownloadTask2 {

    public static final long serialVersionUID = -8360074230737378589L;
    public BackupListener listener;
    public String filePath;

    @Override
    public void complete() {
        super.complete();
        ZipExtractor ze = new ZipExtractor();
        // filePath is the file that init set as the download target. The unzip runs after
        // super.complete().
        boolean result = ze.unzip(filePath,PATH.sharedPrefsPath(),true);
        if (result) {
            FILE.delete(filePath);
            if (listener != null) {
                listener.onStart(BackupMode.RESTORE);
            }
            APP.sendEmptyMessage(621);
        } else {
            if (listener != null) {
                listener.onEnd(BackupMode.RESTORE);
            }
        }
    }

    @Override
    public void init(String url, String filePath, int mode, boolean resolveRef) {
        // The url gets URL.appendAllParams applied before the download is set up, and filePath is
        // kept for complete.
        url = URL.appendAllParams(url) + "";
        this.filePath = filePath;
        super.init(url, filePath, mode, resolveRef);
    }

    @Override
    public void markFailed() {
        super.markFailed();
        if (listener != null) {
            listener.onEnd(BackupMode.RESTORE);
        }
    }

    public void setListener(BackupListener listener) {
        this.listener = listener;
    }
}
