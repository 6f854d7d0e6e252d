/*
 * Merges one book's synced annotations from a JSON payload into the local database and into an
 * in-memory BookNotes. applySyncData resets bookInfo, stores the payload's deletion keys in
 * deletedList and reads the base record to set bookId, then runs syncBookMarks and syncHighLights,
 * which read those three fields. Each sync method holds the DBAdapter instance's lock for one
 * transaction. It deletes local entries whose key appears in deletedList and collects the keys to
 * skip, then inserts the incoming entries and adds them to bookInfo. Calling a sync method
 * directly needs all three fields set first.
 */
package cloud.dalvetec;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.book2.BookAnnotations;
import app.book2.BookNotes;
import app.book3.BookMark;

public class BookSync {

	/**
	 * Replaced on each applySyncData call and receives each mark and highlight accepted during
	 * that call.
	 */
	public BookNotes bookInfo;

	/**
	 * Deletion keys in the joinBookKey or joinBookKey3 form; null when the payload has none, which
	 * both sync methods treat as an empty list.
	 */
	public JSONArray deletedList;
	/**
	 * Local database id of the book, or 0 when no map was given; used as the query key and as the
	 * bookId of every inserted entry.
	 */
	public long bookId;

	/**
	 * Copies the base record into bookInfo, then resolves bookId by looking up bookInfo.bookPath,
	 * which is filled from the book-id key, in mapBooks.
	 */
	private void parseBookBase(LinkedHashMap<String, BookAnnotations> mapBooks, JSONObject obja) {
		bookInfo.bookName = obja.optString(SyncUtils.KEY_NAME, "");
		bookInfo.type = obja.optInt(SyncUtils.KEY_TYPE, 0);
		bookInfo.bookId = obja.optString(SyncUtils.KEY_READ_POSITION, "");
		// The percent arrives as a string; a non-numeric value throws NumberFormatException out of
		// applySyncData before any mark or highlight is processed.
		bookInfo.readPercent = Float.parseFloat(obja.optString(SyncUtils.KEY_READ_PERCENT, "0.0"));
		bookInfo.bookPath = obja.optString(SyncUtils.KEY_BOOK_ID, "");
		bookInfo.time = obja.optLong(SyncUtils.KEY_UPDATE_TIME, 0);
		bookInfo.fileName = obja.optString(SyncUtils.KEY_DEVICE_NAME, "");
		bookId = mapBooks == null || mapBooks.isEmpty() ? 0 : mapBooks.get(bookInfo.bookPath).bookId;
	}

	public void applySyncData(LinkedHashMap<String, BookAnnotations> mapBooks, JSONObject obj) {
		bookInfo = new BookNotes();
		JSONObject bookbase = obj.optJSONObject(SyncUtils.KEY_BOOK_BASE);
		JSONArray bookmarks = obj.optJSONArray(SyncUtils.KEY_BOOK_MARKS);
		JSONArray booknotes = obj.optJSONArray(SyncUtils.KEY_BOOK_NOTES);
		deletedList = obj.optJSONArray(SyncUtils.KEY_DELETED_LIST);
		parseBookBase(mapBooks, bookbase);
		syncBookMarks(bookmarks);
		syncHighLights(booknotes);
	}

	/**
	 * Deletes local highlights named in deletedList, then inserts or updates the incoming ones in
	 * ascending style order, and leaves bookInfo.highLights sorted by descending style.
	 */
	public void syncHighLights(JSONArray highLights) {
		synchronized (DBAdapter.getInstance()) {
			DBAdapter.getInstance().beginTransaction();
			ArrayList<String> uniqueIds = new ArrayList<String>();
			int highlightSize = 0;
			ArrayList<BookHighLight> localHighLights = DBAdapter.getInstance().queryHighLightsList(bookId);
			highlightSize = localHighLights == null ? 0 : localHighLights.size();
			try {
				// With local highlights, only deletion keys that match one of them are collected,
				// and that highlight is deleted; with none, every deletion key is collected so
				// that matching incoming items are still skipped.
				if (highlightSize != 0) {
					for (int i = 0; i < highlightSize; i++) {
						BookHighLight entity = localHighLights.get(i);
						// For example, path "p", start "10" and end "20" give the key "p_1020".
						String uniqueCheck = SyncUtils.joinBookKey3(bookInfo.bookPath, entity.positionS, entity.positionE);
						int length = deletedList == null ? 0 : deletedList.length();
						for (int k = 0; k < length; k++) {
							String uCheck = deletedList.getString(k);
							if (uniqueCheck.equals(uCheck)) {
								uniqueIds.add(uCheck);
								DBAdapter.getInstance().deleteHighLight(entity.id);
								break;
							}
						}
					}
				} else {
					int size = deletedList == null ? 0 : deletedList.length();
					for (int j = 0; j < size; j++)
						uniqueIds.add(deletedList.getString(j));
				}
			} catch (Exception e) {
			}
			int size = highLights == null ? 0 : highLights.length();
			ArrayList<BookHighLight> highLightsList = new ArrayList<BookHighLight>();
			for (int i = 0; i < size; i++) {
				try {
					JSONObject obj = highLights.getJSONObject(i);
					String uniqueCheck = obj.optString(SyncUtils.KEY_UNIQUE_CHECK, "");
					long style = obj.optLong(SyncUtils.KEY_STYLE, 0);
					String positionS = obj.optString(SyncUtils.KEY_POSITION_START, "");
					String positionE = obj.optString(SyncUtils.KEY_POSITION_END, "");
					// Skips items deleted above and items whose key does not contain their own
					// start position.
					if (uniqueIds.contains(uniqueCheck))
						continue;
					if (uniqueCheck.indexOf(positionS) < 0)
						continue;
					int color = obj.optInt(SyncUtils.KEY_COLOR, 0);
					String summary = obj.optString(SyncUtils.KEY_SUMMARY, "");
					String remark = obj.optString(SyncUtils.KEY_REMARK, "");
					long positionEL = obj.optLong(SyncUtils.KEY_POSITION_END_LONG, 0L);
					long positionSL = obj.optLong(SyncUtils.KEY_POSITION_START_LONG, 0L);
					long marktime = obj.optLong(SyncUtils.KEY_MARK_TIME, 0);
					// map the server's color index to an ARGB color
					switch (color) {
					case 1:
						color = -36352;
						break;

					case 2:
						color = -12408335;
						break;

					case 3:
						color = -11093194;
						break;

					case 4:
						color = -6004769;
						break;
					}
					BookHighLight highLight = new BookHighLight();
					highLight.bookId = bookId;
					highLight.color = color;
					highLight.positionE = positionE;
					highLight.positionS = positionS;
					highLight.positionEL = positionEL;
					highLight.positionSL = positionSL;
					highLight.remark = remark;
					if (summary.equals(SyncUtils.EMPTY_SUMMARY_MARKER)) {
						summary = "";
					}
					highLight.summary = summary;
					// Ordering key is style if nonzero, else marktime, else the current time; for
					// example, style 0 and marktime 1500 give 1500.
					style = style == 0 ? (marktime == 0 ? System.currentTimeMillis() : marktime) : style;
					highLight.style = style;
					if (uniqueCheck.indexOf(highLight.positionS) < 0)
						continue;
					if (uniqueCheck.indexOf(highLight.positionE) < 0)
						continue;
					highLightsList.add(highLight);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			size = highLightsList.size();
			try {
				if (size > 0)
					Collections.sort(highLightsList, SyncUtils.styleAscComparator());
				for (int i = 0; i < size; i++) {
					BookHighLight value = highLightsList.get(i);
					long row = DBAdapter.getInstance().insertHighLight(value);
					// A negative row id means the insert did not add a row, so the existing
					// highlight at that position is updated instead.
					if (row < 0) {
						DBAdapter.getInstance().updateHighLightByPostion(value);
					}
					bookInfo.addHighLight(value);
				}
				size = bookInfo.highLights == null ? 0 : bookInfo.highLights.size();
				if (size > 1)
					Collections.sort(bookInfo.highLights, SyncUtils.styleDescComparator());
				// Reached only when every insert and update finished; an exception skips it, while
				// the finally block still ends the transaction.
				DBAdapter.getInstance().setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				DBAdapter.getInstance().endTransaction();
			}
		}
	}

	/**
	 * Same reconciliation as syncHighLights but for bookmarks, keyed by joinBookKey(bookPath,
	 * position); incoming marks are inserted in payload order without sorting.
	 */
	public void syncBookMarks(JSONArray bookMarks) {
		synchronized (DBAdapter.getInstance()) {
			DBAdapter.getInstance().beginTransaction();
			ArrayList<String> uniqueIds = new ArrayList<String>();
			int markSize = 0;
			ArrayList<BookMark> bookMarkList;
			bookMarkList = DBAdapter.getInstance().queryBookMarksA(bookId);
			markSize = bookMarkList == null ? 0 : bookMarkList.size();
			try {
				if (markSize == 0) {
					int size = deletedList == null ? 0 : deletedList.length();
					for (int j = 0; j < size; j++)
						uniqueIds.add(deletedList.getString(j));
				} else {
					for (int i = 0; i < markSize; i++) {
						BookMark bookMark = bookMarkList.get(i);
						String uniqueCheck = SyncUtils.joinBookKey(bookInfo.bookPath, bookMark.position);
						int length = deletedList == null ? 0 : deletedList.length();
						for (int k = 0; k < length; k++) {
							String uCheck = deletedList.getString(k);
							if (uniqueCheck.equals(uCheck)) {
								uniqueIds.add(uCheck);
								DBAdapter.getInstance().deleteBookMark(bookMark.id);
								break;
							}
						}
					}

				}
			} catch (Exception e) {
			}
			int size = bookMarks == null ? 0 : bookMarks.length();
			for (int i = 0; i < size; i++) {
				try {
					JSONObject obj = bookMarks.getJSONObject(i);
					String uniqueCheck = obj.optString(SyncUtils.KEY_UNIQUE_CHECK, "");
					String position = obj.optString(SyncUtils.KEY_MARK_POSITION, "");
					String summary = obj.optString(SyncUtils.KEY_MARK_SUMMARY, "");
					String percent = obj.optString(SyncUtils.KEY_MARK_PERCENT, "0.0");
					int type = obj.optInt(SyncUtils.KEY_MARK_STYLE, 0);
					long time = obj.optLong(SyncUtils.KEY_MARK_TIME, 0);
					// An item is skipped when its key was deleted or does not contain its
					// position; a non-numeric percent throws and loses only that item.
					if (uniqueIds.contains(uniqueCheck))
						continue;
					if (uniqueCheck.indexOf(position) < 0)
						continue;
					BookMark bookMark = new BookMark();
					bookMark.bookId = bookId;
					bookMark.time = time;
					bookMark.percent = Float.parseFloat(percent);
					bookMark.position = position;
					bookMark.type = type;
					bookMark.content = summary;
					DBAdapter.getInstance().insertBookMark(bookMark);
					bookInfo.addMark(bookMark);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			DBAdapter.getInstance().setTransactionSuccessful();
			DBAdapter.getInstance().endTransaction();
		}
	}

}
