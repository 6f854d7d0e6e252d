/*
 * Sends the booklist network requests, each method making one call whose reply reaches the
 * OnHttpEventListener passed in. All but getBooklistInfo build a fresh HashMap of string
 * parameters, often adding the current account's user name, then run AccountTask.signParams on the
 * finished map before giving it to a new ApiHttpClient with a URL extended by
 * URL.appendUserParams. getBooklistInfo instead appends the id to its URL, signs nothing and
 * queues the request asynchronously. The class keeps no fields, so no state is shared between
 * calls.
 */
package app.bookcomment;

import android.text.TextUtils;

import app.account.auth.AccountTask;
import app.book.CacheKey;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;
import net.jalvovia.ApiHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书单接口<br>
 */
public class BooklistApi {
	/**
	 * Sent as "size" ("10") only by getBooklistBooksEdit and getBooklistPage; the other paged
	 * calls send just a page number.
	 */
	public static final int PAGE_SIZE = 10;

	public void getBooklistDetail(String booklistId, OnHttpEventListener eventListener) {

		ApiHttpClient client = new ApiHttpClient(eventListener);
		Map<String, String> params = new HashMap<String, String>();

		params.put("user_name", Account.getInstance().getUserName());
		params.put("booklist_id", booklistId);
		
		// Signing follows the last put in every method, so it works on the finished map.
		AccountTask.signParams(params);
		client.requestWithParams(URL.appendUserParams(URL.BOOKLIST_LIKE_URL), params);
	}
	
	/**
	 * The id is concatenated straight onto ONE_KEY_DOWN_URL (id "42" gives ONE_KEY_DOWN_URL +
	 * "42"), the listener is set after construction, and no signed parameter map is built.
	 */
	public void getBooklistInfo(String booklistId, OnHttpEventListener eventListener) {

		ApiHttpClient client = new ApiHttpClient();
		String url = URL.ONE_KEY_DOWN_URL + booklistId;
		client.setListener(eventListener);
		client.enqueueAsync(URL.appendAllParams(url));
	}
	
	public void getBooklistBooksEdit(String booklistId, String isEdit, OnHttpEventListener eventListener) {

		ApiHttpClient client = new ApiHttpClient(eventListener);
		Map<String, String> params = new HashMap<String, String>();

		params.put("user_name", Account.getInstance().getUserName());
		params.put("booklist_id", booklistId);
		params.put("size", PAGE_SIZE + "");
		// is_edit goes out only for the exact string "true", so its value is always "true";
		// "True", "false" or null leave it out.
		if ("true".equals(isEdit)) {
			params.put("is_edit", isEdit);
		}

		AccountTask.signParams(params);
		client.requestWithParams(URL.appendUserParams(URL.BOOKLIST_INFO_URL), params);
	}
	
	public void getBooklistPage(String booklistId, int page, String isEdit, OnHttpEventListener eventListener) {

		ApiHttpClient client = new ApiHttpClient(eventListener);
		Map<String, String> params = new HashMap<String, String>();

		params.put("user_name", Account.getInstance().getUserName());
		params.put("size", PAGE_SIZE + "");
		params.put("booklist_id", booklistId);
		// Page numbers are sent as decimal text, page 2 becoming "2"; no range check is made, so 0
		// or a negative value is sent as given.
		params.put("page", page + "");
		if ("true".equals(isEdit)) {
			params.put("is_edit", isEdit);
		}

		AccountTask.signParams(params);
		client.requestWithParams(URL.appendUserParams(URL.BOOKLIST_MORE_BOOKS_URL), params);
	}
	
	public void getBooklistBooksByPage(String booklistId, int page, OnHttpEventListener eventListener) {

		ApiHttpClient client = new ApiHttpClient(eventListener);
		Map<String, String> params = new HashMap<String, String>();

		params.put("booklist_id", booklistId);
		params.put("page", page + "");
		params.put("user_name", Account.getInstance().getUserName());

		AccountTask.signParams(params);
		client.requestWithParams(URL.appendUserParams(URL.BOOKLIST_ADDITION_V2_URL), params);
	}
	
	/**
	 * Reply lists page with "p" and send no user name, unlike the booklist page calls that use
	 * "page".
	 */
	public void getCommentReplies(String commentId, int page, OnHttpEventListener eventListener) {

		ApiHttpClient client = new ApiHttpClient(eventListener);
		Map<String, String> params = new HashMap<String, String>();

		params.put("cmnt_id", commentId);
		params.put("p", page + "");

		AccountTask.signParams(params);
		client.requestWithParams(URL.appendUserParams(URL.BOOKLIST_REPLY_ALL_URL), params);
	}
	
	public void deleteBookFromBooklist(String booklistId, String bookId, OnHttpEventListener eventListener) {

		ApiHttpClient client = new ApiHttpClient(eventListener);
		Map<String, String> params = new HashMap<String, String>();

		params.put("user_name", Account.getInstance().getUserName());
		params.put("booklist_id", booklistId);
		params.put("book_id", bookId);
		
		AccountTask.signParams(params);
		client.requestWithParams(URL.appendUserParams(URL.BOOKLIST_DELETE_BOOK_URL),
				params);
	}
	
	public void addBookToBooklist(String booklistId, String additionId, OnHttpEventListener eventListener) {

		ApiHttpClient client = new ApiHttpClient(eventListener);
		Map<String, String> params = new HashMap<String, String>();

		params.put("user_name", Account.getInstance().getUserName());
		params.put("booklist_id", booklistId);
		params.put("addition_id", additionId);
		
		AccountTask.signParams(params);
		client.requestWithParams(URL.appendUserParams(URL.BOOKLIST_LIKE_ADDITION_URL),
				params);
	}
	
	/**
	 * Sends no user name and pages with "page", whereas getBooklistCommentList uses "p" for the
	 * same purpose.
	 */
	public void getBooklistComments(String booklistId, int page, OnHttpEventListener eventListener) {

		ApiHttpClient client = new ApiHttpClient(eventListener);
		Map<String, String> params = new HashMap<String, String>();

		params.put("booklist_id", booklistId);
		params.put("page", page + "");

		AccountTask.signParams(params);
		client.requestWithParams(URL.appendUserParams(URL.BOOKLIST_ADDITION_URL), params);
	}
	
	/**
	 * Takes the same three parameters as dislikeComment; the two differ only in the URL they post
	 * to.
	 */
	public void likeComment(String booklistId, String commentId, OnHttpEventListener eventListener) {

		ApiHttpClient client = new ApiHttpClient(eventListener);
		Map<String, String> params = new HashMap<String, String>();

		params.put("cmnt_id", commentId);
		params.put("booklist_id", booklistId);
		params.put("user_name", Account.getInstance().getUserName());

		AccountTask.signParams(params);
		client.requestWithParams(URL.appendUserParams(URL.BOOKLIST_QREPLY_URL), params);
	}
	
	public void deleteBooklist(String booklistId, OnHttpEventListener eventListener) {

		ApiHttpClient client = new ApiHttpClient(eventListener);
		Map<String, String> params = new HashMap<String, String>();

		params.put("user_name", Account.getInstance().getUserName());
		params.put("booklist_id", booklistId);

		AccountTask.signParams(params);
		client.requestWithParams(URL.appendUserParams(URL.BOOKLIST_ADD_FAVORITE_URL), params);
	}
	
	public void getBooklistCommentList(String booklistId, int page, OnHttpEventListener eventListener) {

		ApiHttpClient client = new ApiHttpClient(eventListener);
		Map<String, String> params = new HashMap<String, String>();

		params.put("booklist_id", booklistId);
		params.put("p", page + "");

		AccountTask.signParams(params);
		client.requestWithParams(URL.appendUserParams(URL.BOOKLIST_COMMENT_LIST_URL), params);
	}
	
	/**
	 * Sends the same two parameters as deleteBooklist and getBooklistDetail; only the target URL
	 * differs.
	 */
	public void getBooklistSummary(String booklistId, OnHttpEventListener eventListener) {

		ApiHttpClient client = new ApiHttpClient(eventListener);
		Map<String, String> params = new HashMap<String, String>();

		params.put("user_name", Account.getInstance().getUserName());
		params.put("booklist_id", booklistId);

		AccountTask.signParams(params);
		client.requestWithParams(URL.appendUserParams(URL.BOOKLIST_DEL_FAVORITE_URL), params);
	}

	/**
	 * Posts to the same URL as updateBooklist but adds need_filter and an optional books array;
	 * name and description are left out only when null, so an empty string is still sent.
	 */
	public void createBooklistWithBooks(String booklistName, String booklistDesc,
			BookList bookList, OnHttpEventListener eventListener) {

		ApiHttpClient client = new ApiHttpClient(eventListener);
		Map<String, String> params = new HashMap<String, String>();

		params.put("booklist_id", bookList.meta.listId);
		params.put("need_filter", "True");
		if (booklistName != null) {
			params.put("name", booklistName);
		}
		if (booklistDesc != null) {
			params.put("description", booklistDesc);
		}

		params.put("user_name", Account.getInstance().getUserName());
		params.put("is_public", bookList.meta.isPublic);
		params.put("can_add", bookList.meta.canAdd);

		// A null or empty list sends no "books" key at all, while a list where every entry is
		// skipped still sends "[]".
		ArrayList<BookSummary> books = bookList.books;
		if (books != null && books.size() > 0) {
			JSONArray booksArray = new JSONArray();
			JSONObject bookArtist;
			// 只提交可见的书籍，带 ISBN 的书籍使用 ISBN 前缀的 ID
			for (BookSummary b : books) {
				try {
					// Entries of other BookSummary types are skipped without any log.
					if (b instanceof BookItem2) {
						bookArtist = new JSONObject();
						BookItem2 b2 = (BookItem2) b;
						if (b2.info.visible) {
							// A visible item with bookId "9" and isbnFlag "TRUE" is sent as id
							// "ISBN:9"; with isbnFlag "false" it keeps id "9".
							if (b2.hasIsbn()) {
								bookArtist.put("id", b2.getIsbnId());
							} else {
								bookArtist.put("id", b2.bookId);
							}
							// org.json removes a key whose value is null, so a null description
							// leaves "desc" out of that book's object.
							bookArtist.put("desc", b2.info.description);
							booksArray.put(bookArtist);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			params.put("books", booksArray.toString());
		}

		AccountTask.signParams(params);
		client.requestWithParams(URL.appendUserParams(URL.BOOKLIST_UPDATE_URL), params);
	}
	
	/**
	 * Unlike createBooklistWithBooks, name and description are put even when null, and neither
	 * books nor need_filter is sent.
	 */
	public void updateBooklist(BookList bookList, OnHttpEventListener eventListener) {

		ApiHttpClient client = new ApiHttpClient(eventListener);
		Map<String, String> params = new HashMap<String, String>();

		params.put("booklist_id", bookList.meta.listId);

		params.put("name", bookList.meta.listName);
		params.put("description", bookList.meta.description);

		params.put("user_name", Account.getInstance().getUserName());
		params.put("is_public", bookList.meta.isPublic);
		params.put("can_add", bookList.meta.canAdd);

		AccountTask.signParams(params);
		client.requestWithParams(URL.appendUserParams(URL.BOOKLIST_UPDATE_URL), params);
	}
	
	public void getCommentReplyList(String commentId, int page, OnHttpEventListener eventListener) {

		ApiHttpClient client = new ApiHttpClient(eventListener);
		Map<String, String> params = new HashMap<String, String>();

		params.put("cmnt_id", commentId);
		params.put("p", page + "");

		AccountTask.signParams(params);
		client.requestWithParams(URL.appendUserParams(URL.BOOKLIST_REPLY_SPECIALIST_URL), params);
	}
	
	public void dislikeComment(String booklistId, String commentId, OnHttpEventListener eventListener) {

		ApiHttpClient client = new ApiHttpClient(eventListener);
		Map<String, String> params = new HashMap<String, String>();

		params.put("cmnt_id", commentId);
		params.put("booklist_id", booklistId);
		params.put("user_name", Account.getInstance().getUserName());

		AccountTask.signParams(params);
		client.requestWithParams(URL.appendUserParams(URL.BOOKLIST_DELETE_COMMENT_URL), params);
	}
	
	/**
	 * catalog is sent as booklist_id and the params string as book_info_list; parent is added only
	 * when non-empty.
	 */
	public void commentOnBooklist(String catalog, String content, String params,
			String parent, OnHttpEventListener eventListener) {

		ApiHttpClient client = new ApiHttpClient(eventListener);
		Map<String, String> paramsMap = new HashMap<String, String>();
		
		String user = Account.getInstance().getUserName();
		paramsMap.put("booklist_id", catalog);
		paramsMap.put("user_name", user);

		// Whitespace-only content is dropped, but other content is sent untrimmed, so "  hi "
		// keeps its spaces.
		if (!TextUtils.isEmpty(content)) {
			if (!TextUtils.isEmpty(content.trim())) {
				paramsMap.put("content", content);
			}
		}
		if (!TextUtils.isEmpty(params)) {
			paramsMap.put("book_info_list", params);
		}
		if (!TextUtils.isEmpty(parent)) {
			paramsMap.put("parent", parent);
		}

		AccountTask.signParams(paramsMap);
		client.requestWithParams(URL.appendUserParams(URL.BOOKLIST_SUBMIT_COMMENT_URL), paramsMap);
	}
	
	/**
	 * Sends no booklist id: each CacheKey becomes one book object with id key.inflated, a
	 * book_name from PATH.getBookNameNoQuotation(key.prefix) and an empty desc; null or empty
	 * input sends no "books" key.
	 */
	public void addBooksToBooklist(ArrayList<CacheKey> cacheKeys, OnHttpEventListener eventListener) {

		ApiHttpClient client = new ApiHttpClient(eventListener);
		Map<String, String> params = new HashMap<String, String>();

		params.put("user_name", Account.getInstance().getUserName());
		if (cacheKeys != null && cacheKeys.size() > 0) {
			JSONArray booksArray = new JSONArray();
			for (CacheKey key : cacheKeys) {
				try {
					JSONObject bookArtist = new JSONObject();
					bookArtist.put("id", key.inflated);
					bookArtist.put("book_name", PATH.getBookNameNoQuotation(key.prefix));
					bookArtist.put("desc", "");
					booksArray.put(bookArtist);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			params.put("books", booksArray.toString());
		}

		AccountTask.signParams(params);
		client.requestWithParams(URL.appendUserParams(URL.BOOKLIST_MULTI_SHARE_URL), params);
	}

}
