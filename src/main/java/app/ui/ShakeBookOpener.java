package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;

import app.book.CacheKey;
import app.book.FileItem;
import app.book.ItemPosition;

import app.bookshelf.PushJumpRouter;
import app.bookshelf.ShelfCursor;
import app.bookshelf.ShelfItem;

import document.wps.WpsHelper;

import java.io.File;

import cartoon.CartoonUtil;

/**
 * 集中摇一摇打开书的逻辑
 */
public class ShakeBookOpener {
	/**
	 * The shelf cursor that openShakeBook scans.
	 */
	public Cursor cursor;

	public ShakeBookOpener(Cursor cursor){
		this.cursor = cursor;
	}

	/**
	 * 以下界面禁止摇一摇:
	 * <ul>
	 *     <li>PDF2 阅读界面</li>
	 *     <li>TXT , 漫画 , HTML 阅读界面</li>
	 *     <li>ActivityFee</li>
	 * </ul>
	 */
	public static boolean isShakeAllowed(Activity activity){
		// The PDF2 reader is matched by class name, so renaming or moving that class stops the
		// match.
		return !(activity.getClass().getName().equals("com.torbedor.iReader.PDF2.ui.ActivityPDF2")
				|| activity instanceof Activity_BookBrowser_TXT
				|| activity instanceof ActivityCartoon
				|| activity instanceof Activity_BookBrowser_HTML
				|| activity instanceof ActivityFee);
	}

	public static void showAlreadyInBookstore(Activity activity){
		APP.showDialog(APP.getString(R.string.dialog_shake_already_in_bookstore), R.array.btn_ok, null ,null);
	}

	/**
	 * 去书城的
	 */
	public static void openBookStore(Activity activity) {
		Intent intent = new Intent(activity, HomeActivity.class);
		intent.putExtra("shake_to_book_store",true);
		safeStartActivity(activity, intent);
	}

	/**
	 * Opens the stored recent book if there is one. Otherwise it opens the first shelf book whose
	 * progress count is 0, or the first book of the first class when a list item comes first.
	 */
	public void openShakeBook(Activity activity) {
		if (!isShakeAllowed(activity)) {
			return;
		}
		if (cursor.isClosed()) {
			return;
		}
		ShelfCursor shelfCursor = new ShelfCursor(cursor);
		CacheKey bookWithHolder = null;
		try {
			// -1 is the default when no recent book was stored. Lookup errors are swallowed so the
			// shelf scan still runs.
			long shake_recent_book_id = SPHelperTemp.getInstance().getLong("shake_sort_rencent_book", -1);
			bookWithHolder = DBAdapter.getInstance().queryBookWithHolder(shake_recent_book_id);
		} catch (Throwable e) {
		}
		if (bookWithHolder != null) {
			openBook(activity, bookWithHolder);
			return;
		}
		// Items are checked in cursor order, and the first match stops the loop.
		for (int i = 0; i < shelfCursor.getCountSafe(); i++) {
			ShelfItem shelfItem = shelfCursor.getItem(i);
			// 书籍
			if (shelfItem.itemType == 1) {
				CacheKey book = DBAdapter.getInstance().queryBookWithHolder(shelfItem.itemId);
				ItemPosition bookProgress = book == null ? null : shelfCursor.buildBookProgress(book.tag);
				if (book != null && bookProgress.count == 0) {
					bookWithHolder = book;
					break;
				}
			} else if (shelfItem.itemType == 2) {
				//列表
				String key = DBAdapter.getInstance().queryShelfItemAllClass().get(0);
				Cursor cursor = DBAdapter.getInstance().queryShelfItemBooks(key, null, null);
				cursor.moveToFirst();
				int index_id = cursor.getColumnIndex("_id");

				int bookId = cursor.getInt(index_id);
				bookWithHolder = DBAdapter.getInstance().queryBookWithHolder(bookId);
				break;
			}
		}
		// bookWithHolder may still be null here, and openBook returns on null.
		openBook(activity, bookWithHolder);
		try {
			cursor.close();
		} catch (Throwable e) {
		}
	}

	/**
	 * Cartoon downloads open through CartoonUtil. Any other book needs its file on disk: PDF shows
	 * a failure toast, office files need the plugin, CHM and HTML use the HTML reader, and the
	 * rest use the TXT reader.
	 */
	public static void openBook(Activity activity, CacheKey book) {
		if (!isShakeAllowed(activity)) {
			return;
		}
		if (book == null) {
			return;
		}
		if (CartoonUtil.isDownloadFlag(book.nativeHandle)) {
			int[] readPosition = CartoonUtil.parseOpenPosition(book.floatText);
			CartoonUtil.openCartoonWithCode(book.inflated, readPosition[0], readPosition[1], 6);
			return;
		}
		File file = new File(book.tag);
		if (!file.exists()) {
			return;
		}

		FileItem fileItem = new FileItem(new File(book.tag));
		Class<?> readerActivity = null;
		if (fileItem.isPdf()) {
			APP.showToast(R.string.tip_openbook_fail);
		} else if (fileItem.isOffice()) {
			if (!PluginFactory.createPlugin("plugin_office").isInstall(0, false)) {
				PushJumpRouter.showOfficePluginDialog();
			} else {
				boolean open = WpsHelper.openDocument(fileItem.file.getAbsolutePath());
				if (!open) {
					APP.showToast(R.string.tip_openbook_fail);
				}
			}
		} else if (!fileItem.isChm()) {
			readerActivity = Activity_BookBrowser_TXT.class;
		} else {
			readerActivity = Activity_BookBrowser_HTML.class;
		}
		// Only the TXT and HTML branches set a reader, because PDF and office files are handled
		// above.
		if (readerActivity != null) {
			Intent intent = new Intent(activity, readerActivity);
			intent.putExtra("FilePath", book.tag);
			safeStartActivity(activity, intent);
		}

	}

	public static void safeStartActivity(Activity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}

}
