/*
 * Runs online backup and restore of the app's settings and refuses a second call of the same kind
 * while one is in progress. Both tasks report to the single BackupListener built in the
 * constructor. backup and restore each set a busy flag, attach the task to that listener, show a
 * progress dialog whose callback clears running, set running and start the task. The listener
 * treats onStart as success and onEnd as failure. Both clear the matching busy flag, show a toast,
 * delete the file at backupPath, and hide the dialog only while running is still true.
 */
package app.datastore;

import app.account.callback.Callback2;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

public class BackupRestoreManager {

    /**
     * Lazily created by getInstance. The constructor is public, so other instances can also be
     * made.
     */
    public static BackupRestoreManager instance;
    /**
     * Each busy flag stays true from its start call until the listener reports that mode. While it
     * is true, a repeat call only shows a toast.
     */
    public boolean backingUp;
    public boolean restoring;
    public BackupListener backupListener;
    public BackupTask backupTask;
    public RestoreTask restoreTask;
    public String backupPath;
    /**
     * Set true just before a task starts and cleared by the progress dialog's callback. The
     * listener hides the dialog only while it is true.
     */
    public boolean running;

    public BackupRestoreManager() {
        createListener();
        // One path serves as the file uploaded by backup and as the download target of restore. It
        // is deleted after either one finishes.
        backupPath = PATH.baiduConfigBackupPath();
    }

    private void createListener() {
        backupListener = new BackupListener() {

            @Override
            public void onStart(BackupMode mode) {
                switch (mode) {
                    case BACKUP:
                        backingUp = false;
                        APP.showToast(APP.getString(R.string.backup_success));
                        FILE.delete(backupPath);
                        break;
                    case RESTORE:
                        restoring = false;
                        APP.showToast(APP.getString(R.string.restore_success));
                        FILE.delete(backupPath);
                        break;
                    default:
                        break;
                }
                // Once the dialog callback has set running to false, the dialog is not hidden
                // again here.
                if (running) {
                    APP.hideProgressDialog();
                }
            }

            @Override
            public void onEnd(BackupMode mode) {
                switch (mode) {
                    case BACKUP:
                        backingUp = false;
                        APP.showToast(APP.getString(R.string.backup_error));
                        FILE.delete(backupPath);
                        break;
                    case RESTORE:
                        restoring = false;
                        APP.showToast(APP.getString(R.string.restore_error));
                        FILE.delete(backupPath);
                        break;
                    default:
                        break;
                }
                if (running) {
                    APP.hideProgressDialog();
                }
            }
        };
    }

    public static BackupRestoreManager getInstance() {

        if (instance == null)
            instance = new BackupRestoreManager();
        return instance;
    }

    public void restore(final String url) {
        // While a restore is in flight, the call only shows the toast and returns.
        if (restoring) {
            APP.showToast(APP.getString(R.string.waiting_restore));
            return;
        }
        restoring = true;
        restoreTask = new RestoreTask();
        // Downloads url into backupPath. RestoreTask then unpacks it and fires onStart or onEnd.
        restoreTask.init(url, backupPath, 0, true);
        restoreTask.setListener(backupListener);
        APP.showProgressDialog(APP.getString(R.string.online_back_restore), new Callback2() {

            @Override
            public void onResult(Object result) {
                running = false;
            }
        }, restoreTask.toString());
        running = true;
        restoreTask.start();
    }

    public void backup(final String url) {
        if (backingUp) {
            APP.showToast(APP.getString(R.string.waiting_backup));
            return;
        }
        // restoreSettings must return true for backupPath before any upload starts. On false the
        // backup_data toast is shown and backingUp stays false.
        if (!ConfigMgr.getInstance().restoreSettings(backupPath)) {
            APP.showToast(APP.getString(R.string.backup_data));
            return;
        }
        backingUp = true;
        backupTask = new BackupTask();
        // Uploads backupPath to url under the form key localSet. The final true goes to
        // deleteAfterUpload.
        backupTask.configure(backupPath, url, "localSet", true);
        backupTask.setListener(backupListener);
        APP.showProgressDialog(APP.getString(R.string.online_back_up), new Callback2() {

            @Override
            public void onResult(Object result) {
                running = false;
            }
        }, backupTask.toString());
        running = true;
        backupTask.startUpload();
    }

}
