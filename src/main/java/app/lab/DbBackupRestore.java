/*
 * Copies the iReader.db database file between the app's databases path and backupDir, then tells
 * the UI. runCopy picks the branch by isRestore and passes the two files to FileUtils.copyFile in
 * opposite orders. On success it sends a message to the current handler and calls
 * onRestoreSuccess, whose toast and navigation depend on mode ("bak" or "restore"). mode must be
 * non-null, since it is compared with equals.
 */
package app.lab;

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
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.bookshelf.ShelfInitializer;

import app.filebrowser.FileUtils;

import java.io.File;

public class DbBackupRestore {

	/**
	 * Paths are built by appending "iReader.db" directly, so this must end with a path separator.
	 */
	public String backupDir;
	public boolean isRestore;
	public String mode;

	public DbBackupRestore(boolean isRestore, String backupDir, String mode) {
		super();
		this.isRestore = isRestore;
		this.backupDir = backupDir;
		this.mode = mode;
	}

	/**
	 * For "bak" this does nothing. For "restore" it shows the success toast, adds the other
	 * magazines and reopens HomeActivity with the skin flag, but only if a current activity
	 * exists.
	 */
	private void onRestoreSuccess() {
		if(mode.equals("bak")) {
		} else if(mode.equals("restore")) {
			APP.showToast(APP.getAppContext().getResources()
					.getString(R.string.restore_data_succ));
			// 将其它期刊放入
			DBAdapter.getInstance().addOtherMagazine();
			Activity curr = APP.getCurrActivity();
			if (curr != null) {
				Intent intent = new Intent(curr, HomeActivity.class);
			    intent.putExtra("apply_skin_flag_about", true);
				startActivityChecked(curr, intent);
			}
		}
	}

	private void showFailToast() {
		if(mode.equals("bak")) {
			APP.showToast(APP.getAppContext().getResources()
					.getString(R.string.backup_data_fail));
		} else { 
			if(mode.equals("restore")) {
				APP.showToast(APP.getAppContext().getResources()
						.getString(R.string.restore_data_fail));
			}
		}

	}

	public void runCopy() {
		FileUtils fileUtils = new FileUtils();
		String srcfileName = backupDir + "iReader.db";
		if (isRestore) {
			String disfileName = backupDir + "iReader.db";
			File disFile = new File(PATH.databasesPath() + "iReader.db");
			// A failed copy in this branch returns without any toast, unlike the other branch.
			if(!fileUtils.copyFile(disFile, new File(disfileName))) {
				return;
			}
			Handler h = APP.getCurrHandler();
			if (h != null) {
				// Each branch sends its own message code, so the handler can tell the two cases
				// apart; nothing is sent when no handler is current.
				h.sendEmptyMessage(2005);
			}
			onRestoreSuccess();
			
		} else {
			File disFile = new File(PATH.databasesPath() + "iReader.db");
			File srcFile = new File(backupDir + "iReader.db");
			if(!fileUtils.copyFile(srcFile, disFile)) {
				showFailToast();
				return;
			}
			// 重建shelfitem表
			if(!hasShelfTable(srcfileName)){
				ShelfInitializer shelfInitializer = new ShelfInitializer();
				shelfInitializer.rebuildShelf();
			}

			Handler h = APP.getCurrHandler();
			if (h != null) {
				h.sendEmptyMessage(2004);
			}
			
			onRestoreSuccess();

		}
	}
	
	// 检查数据库文件中是否存在shelfitem表
	private synchronized boolean hasShelfTable(String filename) {
		boolean ret = false;
		int count = -1;
		Cursor cursor = null;
		SQLiteDatabase database = null;
		try {
			database = SQLiteDatabase.openDatabase(filename, null, SQLiteDatabase.OPEN_READONLY);
			cursor = database.rawQuery("select count(*) from sqlite_master where type == ? and name == ?",
					new String[]{"table", "shelfitem"});
			if(cursor.moveToNext()){
				count = cursor.getInt(0);
			}
			cursor.close();
			database.close();
		} catch (Exception e) {
			LOG.E("SQL", e.getMessage());
		} finally{
			Util.close(cursor);
		}
		ret = count > 0;
		return ret;
	}

	/**
	 * Logs the call, then starts the activity unless the intent is null.
	 */
	public static void startActivityChecked(Activity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}
}
