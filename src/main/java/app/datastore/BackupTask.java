/*
 * Uploads a settings file through MultipartUploader and turns its raw upload events into
 * BackupListener calls in BACKUP mode.
 */
package app.datastore;

import app.download3.MultipartUploader;
import app.download3.UploadListener;

public class BackupTask extends MultipartUploader {

    public BackupListener backupListener;

    @Override
    public void configure(String path, String url, String paramKey, boolean deleteAfterUpload) {
        super.configure(path, url, paramKey, deleteAfterUpload);
        // This is the inherited UploadListener overload. backupListener is read when each event fires,
        // so setListener(BackupListener) may be called before or after configure.
        setListener(new UploadListener() {

            @Override
            public void onUploadEvent(int progress, Object result) {
                // Upload event 0 calls onEnd and event 5 calls onStart, which BackupRestoreManager
                // handles as error and success. Any other event value is ignored.
                switch (progress) {
                    case 0:
                        if (backupListener != null) {
                            backupListener.onEnd(BackupMode.BACKUP);
                        }
                        break;
                    case 5:
                        if (backupListener != null) {
                            backupListener.onStart(BackupMode.BACKUP);
                        }
                        break;
                }
            }
        });
    }

    /**
     * This overload takes a BackupListener and only stores it. It is separate from the
     * UploadListener installed by configure.
     */
    public void setListener(BackupListener backupListener) {
        this.backupListener = backupListener;
    }
}
