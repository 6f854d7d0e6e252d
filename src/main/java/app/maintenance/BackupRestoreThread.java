/*
 * Copies the app database and three preference XML files between the app's own data directories
 * and backupDir on a worker thread; isBackup picks the direction. Each path copies the database
 * first and stops at the first failed required copy, so later files are never touched after a
 * failure. Restore also reapplies defaults for missing settings files, makes sure a hidden shelf
 * record exists, and rebuilds the shelf when the backup database has no shelfitem table. Both
 * paths post a message to the current Handler and then show a result toast, which onSuccess and
 * onFailure choose by the action string.
 */
package app.maintenance;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.bookshelf.ShelfInitializer;

import app.filebrowser.FileUtils;

import java.io.File;

public class BackupRestoreThread extends Thread {
    /**
     * Joined to file names without a separator, so it must already end with one.
     */
    public String backupDir;

    /**
     * Compared with "bak" and "restore" to pick toasts; any other value shows no toast, and null
     * throws in equals.
     */
    public String action;

    public boolean isBackup;


    public BackupRestoreThread(boolean isBackup, String backupDir, String action) {
        super("Thread_BackAndRestore");
        this.isBackup = isBackup;
        this.backupDir = backupDir;
        this.action = action;
    }


    /**
     * A successful restore also calls addOtherMagazine and reopens HomeActivity with a flag extra,
     * but only when a current activity exists; with none, only the toast appears.
     */
    private void onSuccess() {
        if (action.equals("bak")) { // 备份
            APP.showToast(APP.getAppContext().getResources().getString(R.string.backup_data_succ));
        } else if (action.equals("restore")) {
            APP.showToast(APP.getAppContext().getResources().getString(R.string.restore_data_succ));
            DBAdapter.getInstance().addOtherMagazine();

            Activity currActivity=APP.getCurrActivity();
            if(currActivity!=null) {
                Intent intent = new Intent(currActivity, HomeActivity.class);
                intent.putExtra( "apply_skin_flag_about", true );
                safedkStartActivity(currActivity, intent);
            }
        }
    }

    private void onFailure() {
        if (action.equals("bak")) { // 备份
            APP.showToast(APP.getAppContext().getResources().getString(R.string.backup_data_fail));
        } else if (action.equals("restore")) {
            APP.showToast(APP.getAppContext().getResources().getString(R.string.restore_data_fail));
        }
    }


    @Override
    public void run() {
        File config;
        File configBak;
        File shared;
        FileUtils instance = new FileUtils();
        // Only read at the end of the restore path, where hasShelfTable inspects the copy in the
        // backup directory.
        String backupDbfile = backupDir + "iReader.db";
        if (isBackup) {
            // 备份数据库
            File src = new File(PATH.databasesPath() + "iReader.db");
            File dst = new File(backupDir + "iReader.db");
            // The database is the one required item; if it cannot be copied, no preference file is
            // backed up.
            if (!instance.copyFile(src, dst)) {
                APP.showToast(APP.getAppContext().getResources().getString(R.string.backup_data_fail));
                return;
            }
            // 备份阅读设置偏好
            config = new File(PATH.sharedPrefsPath() + "ReadSetting.xml");
            configBak = new File(backupDir + "ReadSetting.xml");
            // Three outcomes: present but not copied aborts the backup; absent deletes any old
            // copy so a later restore resets this setting instead of bringing back stale values;
            // present and copied moves on.
            if (config.exists() && !instance.copyFile(config, configBak)) {
                onFailure();
                return;
            } else if (!config.exists()) {
                instance.deleteIfFile(configBak);
            }

            // 备份主题设置偏好
            config = new File(PATH.sharedPrefsPath() + "theme_user.xml");
            configBak = new File(backupDir + "theme_user.xml");
            if (config.exists() && !instance.copyFile(config, configBak)) {
                onFailure();
                return;
            } else if (!config.exists()) {
                instance.deleteIfFile(configBak);
            }

            // 备份通用设置偏好
            config = new File(PATH.sharedPrefsPath() + "GeneralSetting.xml");
            configBak = new File(backupDir + "GeneralSetting.xml");
            if (config.exists() && !instance.copyFile(config, configBak)) {
                onFailure();
                return;
            } else if (!config.exists()) {
                instance.deleteIfFile(configBak);
            }

            // The bookmarks database is copied only when that plugin is installed, and the copy's
            // result is ignored, so its failure never aborts.
            if (PluginManager.isInstall("pluginwebdiff_pdf"))
                instance.copyFile(new File(PATH.databasesPath() + "db_local_bookmarks"), new File(backupDir + "db_local_bookmarks"));

            // Message 2005 is posted only when a Handler is current; with none, the backup still
            // reports success.
            Handler currHandler=APP.getCurrHandler();
            if(currHandler!=null)
                currHandler.sendEmptyMessage(2005);
            onSuccess();
        } else {
            // 还原数据库
            File src = new File(backupDir + "iReader.db");
            File dst = new File(PATH.databasesPath() + "iReader.db");
            // The live database is overwritten first; if that fails, no preferences are restored.
            if (!instance.copyFile(src, dst)) {
                onFailure();
                return;
            }
            // 恢复阅读设置偏好
            shared = new File(PATH.sharedPrefsPath() + "ReadSetting.xml");
            configBak = new File(backupDir + "ReadSetting.xml");
            // When the backup has no ReadSetting.xml, reading settings are reset to defaults
            // instead of keeping the current file.
            if (configBak.exists()) {
                if (!instance.copyFile(configBak, shared)) {
                    onFailure();
                    return;
                }
            } else {
                ConfigMgr.getInstance().getReadConfig().reset();
            }

            // 恢复主题设置偏好
            shared = new File(PATH.sharedPrefsPath() + "theme_user.xml");
            configBak = new File(backupDir + "theme_user.xml");
            if (configBak.exists()) {
                if (!instance.copyFile(configBak, shared)) {
                    onFailure();
                    return;
                }
            } else {
                ConfigMgr.getInstance().getGeneralConfig().resetTheme();
            }


            // 恢复通用设置偏好
            shared = new File(PATH.sharedPrefsPath() + "GeneralSetting.xml");
            configBak = new File(backupDir + "GeneralSetting.xml");
            // Unlike the two files above, a missing GeneralSetting.xml backup leaves the current
            // file unchanged.
            if (configBak.exists()) {
                if (!instance.copyFile(configBak, shared)) {
                    onFailure();
                    return;
                }
            }

            if (PluginManager.isInstall("pluginwebdiff_pdf"))
                instance.copyFile(new File(backupDir + "db_local_bookmarks"), new File(PATH.databasesPath() + "db_local_bookmarks"));


            // Ensures a record keyed "Net_Book_Path" exists after the restored database replaces
            // the old one: a new one is inserted with type 13, weight -1000 and hidden; an
            // existing one only has its weight and hidden flag rewritten.
            BookItem book=new BookItem();
            book.mFile="Net_Book_Path";
            book.mType=13;
            book.mShelfOrderWeight=-1000;
            book.mShelfHide=true;

            BookItem synBook=DBAdapter.getInstance().queryBook(book.mFile);
            if(synBook==null)
                DBAdapter.getInstance().insertBook(book);
            else{
                synBook.mShelfOrderWeight=-1000;
                synBook.mShelfHide=true;
                DBAdapter.getInstance().updateBook(synBook);
            }


            //备份库中没有书架表时重建书架
            if(!hasShelfTable(backupDbfile))
                new ShelfInitializer().rebuildShelf();

            // Message 2004 marks a finished restore, as 2005 marks a finished backup.
            Handler currHandler=APP.getCurrHandler();
            if(currHandler!=null)
                currHandler.sendEmptyMessage(2004);
            onSuccess();
        }

    }

    /**
     * Opens the backup database read-only and counts sqlite_master rows of type table named
     * shelfitem. count starts at -1, so a missing file or any exception returns false, and the
     * caller then rebuilds the shelf.
     */
    private synchronized boolean hasShelfTable(String backupDbfile) {
        Cursor cursor = null;
        int count = -1;
        try {
            SQLiteDatabase dbBak = SQLiteDatabase.openDatabase(backupDbfile, null, SQLiteDatabase.OPEN_READONLY);
            cursor = dbBak.rawQuery("select count(*) from sqlite_master where type == ? and name == ?",new String[]{"table", "shelfitem"});
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
            cursor.close();
            dbBak.close();
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(cursor);
        }
        return count > 0 ? true : false;
    }

    /** 记录调用后启动Activity，intent为空时不启动 */
    public static void safedkStartActivity(Activity activity, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
