/*
 * Static helpers for the bookshop screens. They provide request-code constants and openers that
 * join a base URL with an id and pass it to Online.openUrl. Small utilities cover string checks,
 * share-payload JSON, joining book names, trimming date strings and an offline check. The helpers
 * keep no state.
 */
package app.bookcomment;

import android.text.TextUtils;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.read.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BookshopUtil {

	public static final int CODE_REPLY_PAGE = 0x79e6;
	public static final int CODE_LOGIN = 0x79f0;
	public static final int CODE_BOOKSTORE_PAGE = 0x79e3;
	public static final int CODE_COMMENT_DETAIL = 0x79e5;
	public static final int CODE_ACTIVITY = 0x79e7;
	public static final int CODE_NEW_BOOKS = 0x79f2;
	public static final int CODE_BOOK_LIST_PAGE = 0x79e1;
	public static final int CODE_SHARE = 0x79ef;
	public static final int CODE_FAVORITE = 0x79f1;
	public static final int CODE_ADD_BOOKS = 0x79ee;
	public static final int CODE_BOOK_PAGE = 0x79e2;
	public static final int CODE_TOPIC_COMMENT = 0x79ed;
	public static final int CODE_CLASS_PAGE = 0x79f3;
	public static final int CODE_CONST_PAGE = 0x79f4;
	public static final int CODE_TOPIC_PAGE = 0x79e4;
	public static final int CODE_COMMENT_PAGE = 0x79e0;

	/**
	 * The ISBN and comment-id openers pass their URL through URL.appendAllParams, while the V2
	 * openers send it unchanged; every opener passes -1 and "".
	 */
	public static void openTopicPage(String isbn) {
		String url = URL.appendAllParams(URL.BOOK_VIEW0_ISBN_URL + isbn);
		Online.openUrl(url, -1, "");
	}

	public static void openBookListPage(String bookListId) {
		String url = URL.BOOK_VIEW0_URL_V2 + bookListId;
		Online.openUrl(url, -1, "");
	}

	public static void openCommentPage(String isbn) {
		String url = URL.appendAllParams(URL.BOOK_VIEW1_ISBN_URL + isbn);
		Online.openUrl(url, -1, "");
	}

	public static void openReplyPage(String commentId) {
		String url = URL.appendAllParams(URL.BOOK_VIEW2_ISBN_URL + commentId);
		Online.openUrl(url, -1, "");
	}

	public static void openBookPage(String bookId) {
		String url = URL.BOOK_VIEW1_URL_V2 + bookId;
		Online.openUrl(url, -1, "");
	}

	public static void openBookstorePage(String userId) {
		String url = URL.BOOK_VIEW2_URL_V2 + userId;
		Online.openUrl(url, -1, "");
	}

	/**
	 * Null or empty input is false even when keyword is also empty; otherwise this is plain
	 * equals.
	 */
	public static boolean isNonEmptyAndEqual(String input, String keyword) {
		if (TextUtils.isEmpty(input)) {
			return false;
		}
		return input.equals(keyword);
	}

	/**
	 * attr is filled after being put into attract, which still works because attract holds that
	 * same instance. On a JSONException the partly built object is returned, not null.
	 */
	public static JSONObject buildActivityJson(String title, String summary, String url, String pictureUrl) {
		JSONObject json = null;
		try {
			json = new JSONObject();
			JSONObject attract = new JSONObject();
			JSONObject attr = new JSONObject();
			attract.put("type", "activity");
			attract.put("pos", "bookshop");
			attract.put("attr", attr);
			attr.put("sub_type", "booklist");
			json.put("title", title);
			json.put("summary", summary);
			json.put("url", url);
			json.put("picUrl", pictureUrl);
			json.put("shareType", "none");
			json.put("Speaker", "");
			json.put("isEdit", false);
			json.put("attract", attract);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Books A and B give "\nA B ": a leading newline and a space after each name.
	 */
	public static String joinAdditionBookNames(ArrayList<AdditionBook> additionBooks) {
		if (additionBooks == null || additionBooks.size() <= 0) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		for (AdditionBook additionBook : additionBooks) {
			builder.append(additionBook.bookName + " ");
		}
		return "\n" + builder.toString();
	}

	/**
	 * Keeps only the date part; when parsing fails, the input is returned unchanged.
	 */
	public static String toDateString(String rawDate) {
			String dateString = null;
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date date = dateFormat.parse(rawDate);
				dateString = outputFormat.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			dateString = dateString == null ? rawDate : dateString;
			return dateString;
		}

	/**
	 * A net type of -1 counts as offline: it shows the network-error toast and returns true.
	 */
	public static boolean showNetworkErrorIfOffline() {
		if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
			APP.showToast(R.string.tip_net_error);
			return true;
		} else
			return false;
	}

	}
