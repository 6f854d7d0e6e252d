/*
 * Holds the shared vocabulary of the cloud sync code: the JSON key strings read by BookSync and
 * NetSyncTask, and builders for the string keys that match local marks and highlights against
 * deletion lists. It also has parsers that turn server JSON into BookFile, BookEntry and
 * BookRecord objects, and comparators for sorting these and the annotation types. All members are
 * static and keep no state; each parser creates its own SimpleDateFormat, which is not
 * thread-safe, so no instance is shared across calls. Parsers catch their own exceptions and
 * signal failure by returning null or skipping an item.
 */
package cloud.dalvetec;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

import app.book2.BookEntry;
import app.book2.BookFile;
import app.book2.BookRecord;
import app.book2.BookSummary;
import app.book3.BookMark;
import app.util3.StringUtils;
import cartoon.CartoonUtil;

public final class SyncUtils {
	
	/**
	 * Several constants share one string. KEY_BOOK_MARKS and KEY_BOOKMARKS are "bookmarks",
	 * KEY_TYPE, KEY_TYPE_3 and KEY_TYPE_SHORT are "type", KEY_DELETED_LIST and KEY_DEL_LIST are
	 * "delList", and KEY_TOTAL and KEY_TOTAL_ALT are "total". Editing one leaves the others
	 * reading the old field.
	 */
	public static final String KEY_BOOK_LIST = "bookList";
	public static final String KEY_USER = "usr";
	public static final String KEY_CLOUD_TYPE = "cloudType";
	public static final String KEY_NOTE_NUM = "notenum";
	public static final String KEY_MARK_NUM = "marknum";
	public static final String KEY_READ_PERCENT = "readpercent";
	/**
	 * Keys are matched literally, so changing the spelling of "readpostion" or "markpostion"
	 * changes which JSON field is read.
	 */
	public static final String KEY_READ_POSITION = "readpostion";
	public static final String KEY_UNIQUE_CHECK = "uniquecheck";
	public static final String KEY_BOOK_ID = "bookid";
	public static final String KEY_BOOK_NOTES = "booknotes";
	public static final String KEY_BOOK_MARKS = "bookmarks";
	public static final String KEY_DELETED_LIST = "delList";
	public static final String KEY_DEVICE_NAME = "deviceName";
	public static final String KEY_NAME = "name";
	public static final String KEY_TYPE = "type";
	public static final String KEY_UPDATE_TIME = "updatetime";
	public static final String KEY_BOOK_BASE = "bookbase";
	public static final String KEY_DATA = "data";
	public static final String KEY_ORDER_ID = "orderId";
	public static final String KEY_POSITION_START = "positionstart";
	public static final String KEY_POSITION_END = "positionend";
	public static final String KEY_COLOR = "color";
	public static final String KEY_SUMMARY = "summary";
	public static final String KEY_MARK_TIME = "marktime";
	public static final String KEY_STATUS = "status";
	public static final String KEY_RES = "res";
	public static final String KEY_GENRE_ID = "genreId";
	public static final String KEY_GENRE_NAME = "genreName";
	public static final String KEY_MSG = "msg";
	public static final String KEY_LANGUAGE = "language";
	public static final String KEY_AUTHOR = "author";
	public static final String KEY_CREATE_TIME = "ctime";
	public static final String KEY_NOTE_COUNT = "noteCount";
	public static final String KEY_BOOK_CATALOG = "bookCatalog";
	public static final String KEY_STYLE = "style";
	public static final String KEY_CHAPTER_NAME = "chaptername";
	public static final String KEY_BOOK_TYPE = "bookType";
	public static final String KEY_CHAPTER_ID = "chapterId";
	public static final String KEY_VERSION = "Version";
	public static final String KEY_REMARK = "remark";
	public static final String KEY_POSITION_END_LONG = "positionendl";
	public static final String KEY_GET_DRM_AUTH = "getDrmAuth";
	public static final String KEY_BOOKMARKS = "bookmarks";
	public static final String KEY_BOOK_MARKS_VER_LIST = "bookmarksVerList";
	public static final String KEY_MARK_POSITION = "markpostion";
	public static final String KEY_MARK_PERCENT = "markpercent";
	public static final String KEY_MARK_STYLE = "markstyle";
	public static final String KEY_MARK_SUMMARY = "marksummary";
	public static final String KEY_LCID = "lcid";
	public static final String KEY_TYPE_3 = "type";
	public static final String KEY_BOOK_NOTES_VER_LIST = "booknotesVerList";
	public static final String KEY_DEL_LIST = "delList";
	public static final String KEY_DOWNLOAD_URL = "downloadUrl";
	public static final String KEY_SUFFIX = "suffix";
	public static final String KEY_TYPE_SHORT = "type";
	public static final String KEY_CLOUD_DISK_TYPE = "cloudDiskType";
	public static final String KEY_UNIQUE_CHECKS = "uniquecheks";
	public static final String KEY_DEL_ITEMS = "delItems";
	public static final String KEY_BOOK_NOTES_MD5 = "booknotesmd5";
	public static final String KEY_BOOK_MARKS_MD5 = "bookmarksmd5";
	public static final String KEY_VERSION_LIST = "versionlist";
	public static final String KEY_TOTAL = "total";
	public static final String KEY_TOTAL_PAGES = "totalPages";
	public static final String KEY_TOTAL_ALT = "total";
	public static final String KEY_RGT = "rgt";
	public static final String KEY_BOOKS = "books";
	public static final String KEY_POSITION_START_LONG = "positionstartl";
	/**
	 * Stored as BookRecord.count by parseVersionKey: TYPE_ONE for a single title pair,
	 * TYPE_MULTI_MARK when a cover pair follows it.
	 */
	public static final int TYPE_ONE = 1;
	public static final int TYPE_MULTI_MARK = 2;
	public static final String CLOUD_TAG = "Cloud";
	/** Digest algorithm names */
	public static final String ALGO_MD5 = "MD5";
	public static final String ALGO_SHA1 = "SHA1";
	public static final String SIGN_KEY = "YOUR_SIGN_KEY";
	/** Summary Empty marker */
	public static final String EMPTY_SUMMARY_MARKER = "1234@5678&0000";
	public static final int LIST_PAGE_SIZE = 20;

	/**
	 * Builds a highlight key with no separator between the two positions, so ("b","12","3") and
	 * ("b","1","23") both give "b_123".
	 */
	public static String joinBookKey3(String bookId, String positionS, String positionE) {
		return bookId + "_" + positionS + positionE;
	}

	/**
	 * Builds a bookmark key; for example, ("b","42") gives "b_42", the form compared against
	 * deletion-list entries.
	 */
	public static String joinBookKey(String bookId, String key) {
		return bookId + "_" + key;
	}

	/**
	 * Returns "" for a null book, for a book whose file is blank or missing, and for types 9 and
	 * 10 without a book id.
	 */
	public static String getBookKey(BookItem book) {
		if (book == null)
			return "";
		String key = "";
		// Books with the download flag are keyed by their id without any file check.
		if (CartoonUtil.isDownloadFlag(book.mDownTotalSize)) {
			key = String.valueOf(book.mBookID);
		} else {
			if (!StringUtils.isBlank(book.mFile) && FILE.isExist(book.mFile)) {
				// some book types are keyed by their id instead of the file's MD5
				switch (book.mType) {
				case 5:
					key = book.mBookID != 0 ? String.valueOf(book.mBookID) : core.getFileMD5(book.mFile);
					break;
				case 9:
				case 10:
					key = book.mBookID != 0 ? String.valueOf(book.mBookID) : "";
					break;
				default:
					key = core.getFileMD5(book.mFile);
					break;
				}
			}
		}
		return key;
	}

	/**
	 * Builds the JSON by concatenation. The three string values are quoted without escaping, so
	 * they must not contain quotes or backslashes. nList and sList are inserted raw and must
	 * already be JSON values, such as "[]".
	 */
	public static String buildSyncJson(String bookId, String nMd5, String sMd5, String nList, String sList) {
		return "{\"" + KEY_BOOK_ID + "\":\"" + bookId + "\",\"" + KEY_BOOK_NOTES_MD5 + "\":\"" + nMd5 + "\",\""
				+ KEY_BOOK_MARKS_MD5 + "\":\"" + sMd5 + "\",\"" + KEY_BOOK_NOTES_VER_LIST + "\":" + nList + ",\""
				+ KEY_BOOK_MARKS_VER_LIST + "\":" + sList + "}";
	}

	/**
	 * Fills a BookFile from a server record and returns null if any step throws; the catalog block
	 * is optional.
	 */
	public static BookFile parseBookInfo(JSONObject data) {
		try {
			BookFile book = new BookFile();
			book.pathValue = data.optString(KEY_BOOK_ID);
			book.fileName = data.optString(KEY_NAME);
			book.idValue = data.optInt(KEY_TYPE);
			book.extension = data.optString(KEY_DOWNLOAD_URL);
			String ctime = data.optString(KEY_UPDATE_TIME);
			book.baseName = data.optString(KEY_SUFFIX);
			book.sortKey = data.optInt(KEY_VERSION, 0);
			// Defaults apply when a key is missing: isLocal becomes true, flag2 becomes TYPE_ONE
			// and the other numeric fields become 0.
			book.isLocal = data.optBoolean(KEY_GET_DRM_AUTH, true);
			book.typeValue = data.optInt(KEY_NOTE_COUNT, 0);
			book.fullName = data.optString(KEY_AUTHOR, "");
			book.flag2 = data.optInt(KEY_CHAPTER_ID, TYPE_ONE);
			JSONObject bookCatalog = data.optJSONObject(KEY_BOOK_CATALOG);
			if (bookCatalog != null) {
				JSONObject genreObj = bookCatalog.optJSONObject(KEY_DATA);
				book.groupId = bookCatalog.optInt(KEY_TYPE);
				if (genreObj != null) {
					book.dirName = genreObj.optString(KEY_GENRE_NAME);
					book.pos = genreObj.optInt(KEY_GENRE_ID);
					book.flag1 = genreObj.optInt(KEY_ORDER_ID);
				}
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// size receives the update time in epoch milliseconds. A missing time reads as "",
			// whose parse throws, so the whole record becomes null.
			book.size = sdf.parse(ctime).getTime();
			return book;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns null rather than an empty list for a null or empty array; an item that is missing or
	 * has an unparsable create time is skipped.
	 */
	public static ArrayList<BookEntry> parseNoteList(JSONArray listArray) {
		if (listArray == null || listArray.length() <= 0)
			return null;
		ArrayList<BookEntry> list = new ArrayList<BookEntry>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		int size = listArray.length();
		for (int i = 0; i < size; i++) {
			try {
				JSONObject obj = listArray.optJSONObject(i);
				BookEntry entry = new BookEntry();
				entry.bookId = obj.optInt(KEY_BOOK_ID);
				entry.fileName = obj.optString(KEY_NAME);
				entry.displayName = obj.optString(KEY_AUTHOR);
				String cTime = obj.optString(KEY_CREATE_TIME);
				entry.fileId = obj.optInt(KEY_LCID);
				entry.bookType = obj.optInt(KEY_TYPE);
				entry.sourceType = obj.optInt("status");
				entry.status = obj.optInt(KEY_LANGUAGE);
				entry.modifiedTime = sdf.parse(cTime).getTime();
				list.add(entry);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Splits a version key: author is the text before the first "_", and the rest, still starting
	 * with "_", is split on "#$$". For example, "u_a#$$b" gives author "u", title "_a#$$b" and
	 * count TYPE_ONE; four parts also set coverPath. Any other part count returns a record with
	 * only author set, and a null value returns null.
	 */
	public static BookRecord parseVersionKey(String value) {
		try {
			BookRecord entity = new BookRecord();
			String[] split = value.split("_");
			entity.author = split[0];
			String sp = value.substring(entity.author.length());
			// "#$$" is a literal separator, not a regular expression
			String[] fileVersion = sp.split("#\\$\\$");
			if (fileVersion.length == 2) {
				entity.count = TYPE_ONE;
				entity.title = fileVersion[0] + "#$$" + fileVersion[1];
			} else if (fileVersion.length == 4) {
				entity.count = TYPE_MULTI_MARK;
				entity.title = fileVersion[0] + "#$$" + fileVersion[1];
				entity.coverPath = fileVersion[2] + "#$$" + fileVersion[3];
			}
			return entity;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Orders by size descending, and parseBookInfo fills size with the update time, so newer books
	 * come first; sizes 200 and 100 compare as -1.
	 */
	public static Comparator<BookFile> idDescComparator() {
		return new Comparator<BookFile>() {

			public int compare(BookFile object1, BookFile object2) {
				return object1.size == object2.size ? 0 : (object1.size - object2.size > 0 ? -1 : 1);
			}
		};
	}

	/**
	 * Newest updateTime first; NetSyncTask sorts the book list with it.
	 */
	public static Comparator<BookSummary> sortKeyDescComparator() {
		return new Comparator<BookSummary>() {

			public int compare(BookSummary summary1, BookSummary summary2) {
				return summary1.updateTime == summary2.updateTime ? 0 : (summary1.updateTime - summary2.updateTime > 0 ? -1 : 1);
			}
		};
	}

	/**
	 * Compares bookId and position joined as text, so the order is lexicographic, not numeric.
	 * bookId 12 with position "5" equals bookId 1 with position "25", since both give "125".
	 */
	public static Comparator<BookMark> bookMarkKeyComparator() {
		return new Comparator<BookMark>() {
			public int compare(BookMark bookMark1, BookMark bookMark2) {
				return (bookMark1.bookId + bookMark1.position)
						.compareTo(bookMark2.bookId + bookMark2.position);
			}
		};
	}

	/**
	 * Same text comparison, over bookId and the start and end positions.
	 */
	public static Comparator<BookHighLight> positionComparator() {
		return new Comparator<BookHighLight>() {
			public int compare(BookHighLight hightLight1, BookHighLight hightLight2) {
				return (hightLight1.bookId + hightLight1.positionS + hightLight1.positionE)
						.compareTo(hightLight2.bookId + hightLight2.positionS + hightLight2.positionE);
			}
		};
	}

	/**
	 * Oldest style first; BookSync sorts highlights with it before inserting them.
	 */
	public static Comparator<BookHighLight> styleAscComparator() {
		return new Comparator<BookHighLight>() {
			public int compare(BookHighLight hightLight1, BookHighLight hightLight2) {
				return hightLight1.style == hightLight2.style ? 0
						: (hightLight1.style - hightLight2.style > 0 ? 1 : -1);
			}
		};
	}

	/**
	 * Newest style first; used to order bookInfo.highLights.
	 */
	public static Comparator<BookHighLight> styleDescComparator() {
		return new Comparator<BookHighLight>() {
			public int compare(BookHighLight hightLight1, BookHighLight hightLight2) {
				return hightLight1.style == hightLight2.style ? 0
						: (hightLight1.style - hightLight2.style > 0 ? -1 : 1);
			}
		};
	}

}
