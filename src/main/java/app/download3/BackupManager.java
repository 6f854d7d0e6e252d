/*
 * Runs one backup upload and one restore through a lazily created shared instance, each guarded by
 * its own in-progress flag so a second request while one is running only shows a toast. Both
 * operations use the same local file at backupPath, show a progress dialog tagged with the task,
 * and report back through the single RestoreListener built in the constructor. That listener
 * clears the matching flag, shows a result toast, deletes the local file at backupPath on both
 * success and failure, and hides the dialog only while busy is still true.
 */
package app.download3;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import app.account.callback.Callback2;

public class BackupManager {

    /**
     * Created on first call to getInstance and reused after that.
     */
    public static BackupManager instance ;

    /**
     * Local file used by both operations, taken from PATH when the manager is constructed; the
     * listener deletes it after every finished operation.
     */
    public String backupPath ;

    public boolean backingUp ;

    public boolean restoring ;

    /**
     * Set true right after the progress dialog is shown and back to false by that dialog's
     * callback; the listener reads it to decide whether the dialog still needs hiding.
     */
    public boolean busy ; //是否显示等待弹窗

    public BackupTask backupTask ;

    public RestoreTask restoreTask ;

    /**
     * Shared by every task this manager starts, so results of both operation types arrive through
     * the one switch in each callback.
     */
    public RestoreListener listener ;

    public BackupManager() {

        initListener();

        backupPath = PATH.baiduConfigBackupPath();
    }

    private void initListener() {
        // Both callbacks follow the same steps and differ only in the toast text, so a change to
        // the clean-up order should be made in both.
        listener = new RestoreListener() {
            @Override
            public void onRestoreSucceeded(OperationType type) {
                switch (type){
                    case BACKUP:
                        backingUp = false ;
                        APP.showToast(APP.getResources().getString(R.string.backup_success));
                        FILE.delete(backupPath);
                        break;
                    case RESTORE:
                        restoring = false ;
                        APP.showToast(APP.getResources().getString(R.string.restore_success));
                        FILE.delete(backupPath);
                        break;
                }

                // When the dialog's callback has already cleared busy, hiding is skipped; busy
                // itself is never reset here.
                if(busy) {
                    APP.hideProgressDialog();
                }
            }

            @Override
            public void onRestoreFailed(OperationType type) {
                switch (type){
                    case BACKUP:
                        backingUp = false ;
                        APP.showToast(APP.getResources().getString(R.string.backup_error));
                        FILE.delete(backupPath);
                        break;
                    case RESTORE:
                        restoring = false ;
                        APP.showToast(APP.getResources().getString(R.string.restore_error));
                        FILE.delete(backupPath);
                        break;
                }

                if(busy) {
                    APP.hideProgressDialog();
                }
            }
        } ;
    }

    public static BackupManager getInstance() {
        if(instance == null)
            instance = new BackupManager();

        return instance ;
    }

    public void restore(String src){
        // Only one restore at a time; the flag is cleared only by the listener, so a task that
        // never reports leaves restore blocked.
        if(restoring){
            APP.showToast(com.torbedor.iReader.app.APP.getResources().getString(R.string.waiting_restore));
            return ;
        }

        restoring = true ;
        restoreTask = new RestoreTask();
        // Passes src first and backupPath second with category 0 and the last flag true.
        restoreTask.init(src,backupPath,0,true);
        restoreTask.setListener(listener);

        // The callback sets busy to false, and restoreTask.toString() is passed as the dialog's
        // tag.
        APP.showProgressDialog(APP.getResources().getString(R.string.online_back_restore), new Callback2() {
            @Override
            public void onResult(Object msg) {
                busy = false ;
            }
        },restoreTask.toString());

        busy = true ;
        restoreTask.start();
    }

    public void backup(String des){
        if(backingUp){
            APP.showToast(APP.getResources().getString(R.string.waiting_backup));
            return ;
        }

        // Settings must be written to backupPath successfully first; on false the flag is never
        // set, so the user can retry at once.
        if(!ConfigMgr.getInstance().restoreSettings(backupPath)){
            APP.showToast(APP.getResources().getString(R.string.backup_data));
            return ;
        }
        backingUp = true ;
        backupTask = new BackupTask();

        // Uploads the local file at backupPath to des under the fixed tag "localSet".
        backupTask.configure(backupPath, des, "localSet", true);
        // Called after configure, which installs its own upload listener; this call only stores
        // the RestoreListener.
        backupTask.setListener(listener);

        APP.showProgressDialog(APP.getResources().getString(R.string.online_back_up), new Callback2() {
            @Override
            public void onResult(Object msg) {
                busy = false ;
            }
        },backupTask.toString());
        busy = true ;
        backupTask.startUpload();
    }
}
