/*
 * Presenter for the home bookshelf that routes Handler messages to the shelf fragment and keeps
 * shelf ordering in the database. handleShelfMessage maps each message code to a fragment call or
 * app action, but only once both a fragment and an activity exist. onDownLoadEvent and
 * onShelfNotify start a ShelfLoadTask and hand it mHandler. The ordering methods read rows through
 * DBAdapter cursors and write consecutive order numbers back, either per folder or across shelf
 * items. The id methods join shelf or book ids into comma-separated strings and return null when
 * nothing matches.
 */
package app.account;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.BookTag;

import app.api.RechargeService;
import app.autoorder.AutoOrderManager;
import app.bookshelf.BookShelfManager;
import app.bookstore.list.BasePresenter;
import app.book.CacheKey;
import app.callback5.BookshelfCallback;
import app.config.ShelfLoadTask;
import app.download3.DownloadTask;
import app.drawable.SettingKeys;
import app.tracking.SensorDataHelper;
import app.util3.StringUtils;
import update.SoftUpdate;

import java.util.ArrayList;
import java.util.List;

public class ShelfMessageHandler extends BasePresenter {
	/**
	 * Handler passed to each ShelfLoadTask; only the Handler constructor sets it, though it is
	 * public and can be assigned directly.
	 */
	public Handler mHandler;

	/**
	 * Most recently started load task; each reload replaces it.
	 */
	public ShelfLoadTask shelfData;

	public RechargeService rechargeService;

	/**
	 * Fragment that messages act on, set by the fragment constructor or by setFragment.
	 */
	public HomeBookShelfFragment shelfFragment;

	/**
	 * With this constructor shelfFragment stays null, so shelfMessage returns false for every message.
	 */
	public ShelfMessageHandler(Handler h) {
		mHandler = h;
	}

	@Override
	public void setFragment(BookStoreFragmentBase f) {
		super.setFragment(f);
		// The cast requires a HomeBookShelfFragment; any other BookStoreFragmentBase throws
		// ClassCastException here, after the base class has already stored it.
		shelfFragment = (HomeBookShelfFragment) f;
	}

	/**
	 * mHandler is not set by this constructor and stays null unless assigned through the public
	 * field.
	 */
	public ShelfMessageHandler(BookStoreFragmentBase f) {
		super(f);
		shelfFragment = (HomeBookShelfFragment) f;
	}

	@Deprecated
	public void onRelease() {

	}

	/**
	 * Adds the book to the shelf before the reload is created, then reloads with keepOrder true.
	 */
	public void onDownLoadEvent(final CacheKey key) {
		BookShelfManager.getInstance().addBook(key);
		shelfData = new ShelfLoadTask(mHandler, true);
		shelfData.execute();
	}

	public void onShelfNotify(boolean keepOrder) {
		shelfData = new ShelfLoadTask(mHandler, keepOrder);
		shelfData.execute();
	}

	/**
	 * Returns true for handled codes and false for unknown ones, but also false for 121 and 122
	 * after acting on them, and false while the fragment or activity is missing.
	 */
	public boolean handleShelfMessage(Message msg) {
		if (shelfFragment == null) {
			return false;
		}
		Activity activity = getActivity();
		// A null activity stops all handling, including codes that never use it.
		if (activity == null) {
			return false;
		}
		switch (msg.what) {

		case 10:
			APP.onBookShelfMessage();
			return true;
		case 116:
			shelfFragment.setTitleVisible((String) msg.obj, true);
			return true;
		case 124:
			shelfFragment.onCancel();
			return true;
		case 221:
			shelfFragment.refresh();
			return true;
		case 600:
			AutoOrderManager.getInstance().submitCurrentSession();
			return true;
		case ShelfLoadTask.MSG_SHELF_LOADED:
			shelfFragment.onRefreshComplete();
			return true;
		case 3004:
			LOG.I("TAG", "收到消息添加到图书到书架,刷新书架");
			shelfFragment.onRefreshComplete();
			return true;
		case 10110:
			shelfFragment.onRefreshComplete();
			return true;
		case 1111113:
			SoftUpdate.showUpdateDialog(activity);
			return true;
		// The bundle must hold a DownloadTask under downloadInfo; its savePath goes to
		// setTitleVisible with false, where 116 passes true.
		case 121:
			DownloadTask info = ((DownloadTask) msg.getData()
					.getSerializable("downloadInfo"));
			shelfFragment.setTitleVisible(info.savePath, false);
			return false;
		case 122:
			// The exposure report runs before the empty check, so it is sent even when obj carries
			// no text.
			SensorDataHelper.reportChapterExposure(msg);
			String extra = (String) msg.obj;
			if (StringUtils.isNullText(extra)) {
				return true;
			}
			// Toasts by default; getBoolean returns false when notShowToast is absent, so only an
			// explicit true suppresses the toast.
			boolean canToast = true;
			if (msg.getData() != null) {
				canToast = !msg.getData().getBoolean("notShowToast");
			}
			if (canToast) {
				APP.showToast(FILE.getNameNoPostfix(extra) + activity.getResources().getString(R.string.download_complete));
				SettingKeys.logDebug("toast2Log", FILE.getNameNoPostfix(extra) + activity.getResources().getString(R.string.download_complete));
			}
			// Runs whether or not the toast was shown, and the case still returns false, like 121.
			shelfFragment.onCancel();
			return false;
		case 207:
			shelfFragment.onRefreshComplete();
			shelfFragment.onBack();
			return true;
		case 208:
			String msgStr = (String) msg.obj;
			shelfFragment.showDialog(msgStr, null);
			return true;
		// 212 and 204 are consumed with no action.
		case 212:
			return true;
		case 213: // wifi传书完成
			// Logs the event with the obj text and adds feature task 13 before the refresh and the
			// toast of that same text.
			BEvent.event("wifi_send01", (String) msg.obj);
			TaskMgr.getInstance().addFeatureTask(13);
			shelfFragment.onRefreshComplete();
			shelfFragment.showToast((String) msg.obj);
			return true;
		case 201:
			shelfFragment.showDialog(APP.getString(R.string.tip_hint_book_del),
					null);
			return true;
		case 202:
			// Resets covers to normal edit mode first, then leaves and refreshes, in that order.
			shelfFragment.bindCover(BookshelfCallback.EditMode.Normal, null, null);
			shelfFragment.onBack();
			shelfFragment.onRefreshComplete();
			return true;
		case 203:
			shelfFragment.setEditMode(false);
			return true;
		case 204:
			return true;
		default:
			return false;
		}
	}


	/**
	 * Renumbers the books inside each folder by view type: 8 by addtoshelftime, 7 by
	 * bookupdatetime and 6 by readlasttime, each newest first with ext_txt3 as tie-break, and 9 by
	 * ext_txt3 then readlasttime. Every folder restarts at 1000000, so order values only compare
	 * within one folder.
	 */
	public void sortFolders(int viewTypeBookShelf) {

		String sql = "";
		switch (viewTypeBookShelf) {

		case 8:
			sql = "select id , name , addtoshelftime from booklist where class == ?  order by addtoshelftime desc  , ext_txt3";
			break;
		case 9:
			sql = "select id , name , ext_txt3 from booklist where class == ?  order by ext_txt3 , readlasttime desc ";
			break;
		case 7:
			sql = "select id , name , bookupdatetime from booklist where class == ?  order by bookupdatetime desc  , ext_txt3";
			break;
		case 6:
			sql = "select id , name , readlasttime from booklist where class == ?  order by readlasttime desc  , ext_txt3";
			break;
		default:
			sql = "";
			break;
		}

		// Any other view type returns before touching the database.
		if (TextUtils.isEmpty(sql)) {
			return;
		}

		ArrayList<String> folders = DBAdapter.getInstance()
				.queryShelfItemAllClass();
		if (folders == null || folders.isEmpty()) {
			return;
		}
		for (String DDID : folders) {
			int lastIndex = updateBookOrder(sql, DDID, 1000000);

			if (viewTypeBookShelf == 4) {
				updateBookOrder("", DDID, lastIndex);
			}
		}
	}

	// 返回下一次开始编号
	public int updateBookOrder(String sql, String DDID, int start) {
		// The sql must have one ? bound to the folder id DDID and must select an id column; rows
		// take numbers from start in query order. Example: start 1000000 with three rows writes
		// 1000000, 1000001 and 1000002 and returns 1000003; no rows returns start unchanged.
		Cursor cursor = DBAdapter.getInstance().queryShelfFolderBooks(sql,
				new String[] { DDID });
		int cloumnNum = -1;
		while (cursor.moveToNext()) {
			if (cloumnNum == -1) {
				// The id column index is looked up once, on the first row.
				cloumnNum = cursor.getColumnIndex("id");
			}
			int entity_id = cursor.getInt(cloumnNum);
			DBAdapter.getInstance().updateShelfOrderInFolderById(entity_id,
					start);
			start++;
		}
		Util.close(cursor);
		return start;
	}

	/**
	 * Expects shelfItemId, shelfItemType and shelfItemClass columns. Type 1 sets one book's order
	 * by id, type 2 sets the order for that class, and other types write nothing but still use up
	 * a number. Example: start 5 with rows of types 1, 3, 2 writes 5 to the book and 7 to the
	 * class.
	 */
	public void updateShelfOrder(String sql, final int start) {
		int journal = start;
		Cursor cursor = DBAdapter.getInstance().execRawQuery(sql);

		if (cursor != null && cursor.getCount() > 0) {

			int entityTypeColumnNum = -1;
			int entityIdColumnNum = -1;
			int entityClassColumnNum = -1;
			while (cursor.moveToNext()) {

				if (entityIdColumnNum == -1)
					entityIdColumnNum = cursor.getColumnIndex("shelfItemId");
				if (entityTypeColumnNum == -1)
					entityTypeColumnNum = cursor.getColumnIndex("shelfItemType");
				if (entityClassColumnNum == -1)
					entityClassColumnNum = cursor.getColumnIndex("shelfItemClass");
				int entity_id = cursor.getInt(entityIdColumnNum);
				int entity_Type = cursor.getInt(entityTypeColumnNum);
				String entity_Class = cursor.getString(entityClassColumnNum);
				if (entity_Type == 1) {
					DBAdapter.getInstance().updateShelfOrderById(entity_id, journal);
				} else if (entity_Type == 2) {
					DBAdapter.getInstance().updateShelfOrderByClass(entity_Class, journal);
				}
				journal++;
			}
		}
		Util.close(cursor);

	}

	// 返回下一次开始编号
	public int reorderShelfItems() {
		// Selects type 1 shelf items whose booklist row has bookid 0, ordered by ext_txt3;
		// unmatched left-join rows have a NULL bookid, so the where clause drops them. Numbering
		// starts at 1000000, so with no rows the method returns 1000000.
		Cursor cursor = DBAdapter.getInstance().execRawQuery(
				" select shelfItemId , shelfItemType , shelfItemClass , id , name , ext_txt3 from  (select * from shelfitem where shelfItemType == 1 )  a  left join booklist b  on shelfItemId == id where bookid == 0 order by ext_txt3");

		int journal = 1000000;
		int entityIdColumnNum = -1;
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				if (entityIdColumnNum == -1)
					entityIdColumnNum = cursor.getColumnIndex("shelfItemId");
				int tid = cursor.getInt(entityIdColumnNum);
				DBAdapter.getInstance().updateShelfOrderById(tid, journal);
				journal++;
			}
		}

		Util.close(cursor);

		return journal;
	}

	public List<String> getShelfTags() {
		return DBAdapter.getInstance().queryShelfTags();
	}

	/**
	 * Orders shelf items of type 1 and 2 by the saved sort mode. A type 1 item uses its own book's
	 * time and ext_txt3; a type 2 item takes the newest such time among books of its class through
	 * a limit 1 subquery, and item_ext_txt1 as its sort text. Mode 9 sorts by that text alone.
	 */
	public String getSortedShelfIds() {
		String sql = "";
		String ids = null;
		int sortMode = ConfigMgr.getInstance().getReadConfig().mBookShelfSortMode;
		switch (sortMode) {
			case 8:
				sql = " select shelfItemId , shelfItemType , shelfItemClass , id ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin ,  case when shelfItemType = 1 then  b.addtoshelftime else ( select addtoshelftime from booklist where class = shelfItemClass order by addtoshelftime desc  limit 1 offset 0 ) end as time  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by  time  desc , sortpinyin";
				break;
			case 9:
				sql = " select shelfItemId , shelfItemType , shelfItemClass , id , name ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by  sortpinyin ";
				break;
			case 7:
				sql = " select shelfItemId , shelfItemType , shelfItemClass , id ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin ,  case when shelfItemType = 1 then  b.bookupdatetime else ( select bookupdatetime from booklist where class = shelfItemClass order by bookupdatetime desc  limit 1 offset 0 ) end as time  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by  time  desc , sortpinyin";
				break;

			case 6:
				sql = " select shelfItemId , shelfItemType , shelfItemClass , id ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin , case when shelfItemType = 1 then  b.readlasttime else ( select readlasttime from booklist where class = shelfItemClass order by readlasttime desc  limit 1 offset 0 ) end as time  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by  time desc , sortpinyin";
				break;
		}
		Cursor shelfIdCursor = DBAdapter.getInstance().execRawQuery(sql);
		if (shelfIdCursor != null && shelfIdCursor.getCount() > 0) {
			int addToBookShelfIdColumnNum = -1;

			while (shelfIdCursor.moveToNext()) {
				if (addToBookShelfIdColumnNum == -1)
					addToBookShelfIdColumnNum = shelfIdCursor.getColumnIndex("shelfItemId");

				int addToBookShelfId = shelfIdCursor.getInt(addToBookShelfIdColumnNum);
				// Joins ids with commas, so ids 3, 7 and 12 give "3,7,12"; with no rows ids stays
				// null.
				if (ids == null) {
					ids = String.valueOf(addToBookShelfId);
				} else {
					ids += "," + addToBookShelfId;
				}
			}
		}
		Util.close(shelfIdCursor);
		return ids;
	}

	public String getShelfItemIds() {
		// Takes every shelf item type except 3, 4 and 5, in stored shelfItemOrder, comma-joined,
		// or null when none match.
		Cursor bookCursor = DBAdapter.getInstance().execRawQuery(" select shelfItemId from shelfitem where shelfItemType <> 3 and shelfItemType <> 4 and shelfItemType <> 5 order by shelfItemOrder");
		String bookIds = null;
		if (bookCursor != null && bookCursor.getCount() > 0) {
			int bookIdColumnNum = -1;
			while (bookCursor.moveToNext()) {
				if (bookIdColumnNum == -1)
					bookIdColumnNum = bookCursor.getColumnIndex("shelfItemId");
				int bookId = bookCursor.getInt(bookIdColumnNum);
				if (bookIds == null) {
					bookIds = String.valueOf(bookId);
				} else {
					bookIds += "," + bookId;
				}
			}
		}
		Util.close(bookCursor);
		return bookIds;
	}

	/**
	 * 获取没有添加到书架中的图书的Id
	 */
	public String getUnshelfedBookIds() {
		// Reads bookid as text for rows with addtoshelf 0 and bookid above 0; any exception ends
		// the scan and returns the ids gathered so far, or null.
		String bookIds = null;
		Cursor bookCursor = null;
		try {
			bookCursor = DBAdapter.getInstance().execRawQuery(" select bookid from booklist where addtoshelf == 0 and bookid > 0");
			if (bookCursor != null && bookCursor.getCount() > 0) {
				int bookidColumnNum = -1;
				while (bookCursor.moveToNext()) {
					bookidColumnNum = bookCursor.getColumnIndex("bookid");
					String bookId = bookCursor.getString(bookidColumnNum);
					if (bookIds == null) {
						bookIds = bookId;
					} else {
						bookIds += "," + bookId;
					}

				}
			}
		} catch (Exception e) {

		} finally {
			// Runs on success and on failure alike.
			Util.close(bookCursor);
		}

		return bookIds;
	}

	/**
	 * One updateShelfTag call per entry, in list order, with its book id, tag and update time; an
	 * empty list writes nothing.
	 */
	public void updateTags(List<BookTag> tags) {
		int count = tags.size();
		for (int i = 0; i < count; i++) {
			DBAdapter.getInstance().updateShelfTag(tags.get(i).getBookId(),
					tags.get(i).getTag(),
					tags.get(i).getBookUpdateTime());
		}

	}

}
