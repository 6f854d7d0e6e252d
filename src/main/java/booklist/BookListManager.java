/*
 * Keeps a newest-first book-list search history and issues the network calls for searching,
 * creating, filling and paging book lists. The history is read once from a JSON array file in the
 * backup directory when the singleton is built. It is rewritten in full after each change, under a
 * shared lock. Search and suggestion requests go through the cache manager and report from its
 * load listener. Create, add-books and detail requests go through ApiHttpClient, where event 0 is
 * a failure and event 5 carries the response string, which a new BookApi parses into one success
 * or error callback.
 */
package booklist;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.booklist.BookSearchParams;
import app.cache.CacheManager;
import app.cache.CacheSourceListener;
import app.cache.CacheType;
import app.filebrowser.FileUtils;
import app.http.HttpTask;
import app.model.Record;
import app.model.TypedItem;
import net.jalvovia.ApiHttpClient;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;

public class BookListManager {

	/**
	 * Cap on stored entries: loadHistory reads at most this many, and addHistory drops the oldest
	 * entry beyond it.
	 */
	public static final int MAX_HISTORY = 30;
	public static BookListManager instance;
	/**
	 * Filled from disk when the instance is constructed, so the first getInstance call does file
	 * I/O; index 0 holds the newest entry.
	 */
	public LinkedList<String> history = loadHistory();
	/**
	 * Guards the history file so that two writes never overlap.
	 */
	public final Object lock = new Object();
	/**
	 * Resolved once at construction and used as the message for every transport-level failure.
	 */
	public final String netErrorTip = APP.getAppContext().getResources().getString(R.string.tip_net_error);

	/**
	 * Lazily creates the shared instance; the second null check inside the class lock stops two
	 * threads that both passed the first check from each building a manager.
	 */
	public static BookListManager getInstance() {
		if (instance != null) return instance;
		synchronized (BookListManager.class) {
			if (instance == null) {
				instance = new BookListManager();
			}
		}
		return instance;
	}

	/**
	 * Reads the whole file as UTF-8 text, parses it as a JSON array and copies at most MAX_HISTORY
	 * strings in order; a missing file gives an empty list.
	 */
	private LinkedList<String> loadHistory() {
		final LinkedList<String> linkedList = new LinkedList<>();
		final String url = PATH.backupDir() + "booklist_search_history";
		BufferedInputStream bis = null;
		ByteArrayOutputStream baos = null;
		try {
			if ((!FileUtils.isExistingFile(url))) {
				return linkedList;
			}
			bis = new BufferedInputStream(new FileInputStream(new File(url)));
			baos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024 * 4];
			int readLen = -1;
			// read returns -1 at end of stream, which ends the loop.
			while ((readLen = bis.read(buf, 0, buf.length)) > -1) {
				baos.write(buf, 0, readLen);
			}
			String string = new String(baos.toByteArray(), "UTF-8");
			baos.close();
			JSONArray jsonArray = new JSONArray(string);
			for (int i = 0, len = jsonArray.length(); i < len && i < MAX_HISTORY; i++) {
				linkedList.add(jsonArray.getString(i));
			}
		} catch (Exception e) {
			// keep whatever entries were read before the failure
		} finally {
			Util.close(bis);
			Util.close(baos);
		}
		return linkedList;
	}

	/**
	 * Used by fetchBookList; the search text and page are echoed back so a reply can be matched to
	 * its request.
	 */
	public interface BookListCallback {
		void onSuccess(String text, int page, PageState<Record[]> pageState);

		void onError(String text, int page);
	}

	/**
	 * Used by fetchBookListPage, echoing the keyword and page.
	 */
	public interface BookListPageCallback {
		void onSuccess(String keyword, int page, PageState<BookSearchParams[]> pageState);

		void onError(String keyword, int page);
	}

	/**
	 * Used by fetchBooksByName, passing back the name that was searched.
	 */
	public interface BooksCallback {
		void onSuccess(String string, TypedItem[] typedItems);

		void onError(int code, String message);
	}

	public interface BookListDetailCallback {
		void onSuccess(PageState<BookSearchParams[]> state);

		void onError(int code, String message);
	}

	public interface CreateBookListCallback {
		void onSuccess(int bkId);

		void onError(int code, String message);
	}

	public interface AddBooksCallback {
		void onSuccess();

		void onError(int code, String message);
	}

	/**
	 * Does nothing, with no callback, when the name is empty or the callback is null; otherwise
	 * posts the parameters built by BookApi and reports either the new list's id or an error code
	 * with message.
	 */
	public void createBookList(int sourceId, String name, String intro, String[] books, CreateBookListCallback callback) {
		if (TextUtils.isEmpty(name)) return;

		if (callback == null) return;
		String url = BookApi.getAddBookListUrl();
		Map<String, String> params = BookApi.buildCreateBookListParams(sourceId, name, intro, books);
		new ApiHttpClient(new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpTask todo, int event, Object arg) {
				switch (event) {
					case 0: // request failed
						callback.onError(0, netErrorTip);
						break;
					case 5: // response received
						if (arg == null) {
							callback.onError(0, netErrorTip);
							break;
						}
						String data = (String) arg;
						BookApi bookApi = new BookApi();
						ApiResult<Integer> apiResult = bookApi.parseCreatedId(data);
						// A non-zero code is a failure; for code 31203 the server's message is
						// replaced with a localized one.
						if (apiResult.code != 0) {
							if (apiResult.code == 31203) {
								apiResult.message = APP.getResources().getString(R.string.book_list__create_book_list__error);
							}
							callback.onError(apiResult.code, apiResult.message);
						} else {
							callback.onSuccess(apiResult.data);
						}
						break;
				}
			}
		}).requestWithParams(url, params);
	}

	/**
	 * Returns history entries containing text, sorted by where the first match starts. For text
	 * "ab" and history ["abc", "xab", "ab"], the indexes 0, 1, 0 give ["abc", "ab", "xab"]. An
	 * empty text matches every entry at index 0, so the whole history comes back in its own order.
	 */
	public String[] searchHistory(String text) {
		LinkedList<String> hisList = new LinkedList<>();
		LinkedList<Integer> idxList = new LinkedList<>();
		// matches are ordered by where the text occurs in each entry
		for (String str : history) {
			int idx = str.indexOf(text);
			if (idx == -1) continue;
			int id = 0;
			// Counts stored indexes not greater than idx; that count is the insert position that
			// keeps idxList ascending, with ties kept in history order.
			for (int i : idxList) {
				if (i > idx) break;
				id++;
			}
			// Both lists take the same position, so idxList[k] stays the match index of
			// hisList[k].
			idxList.add(id, idx);
			hisList.add(id, str);
		}
		return hisList.toArray(new String[0]);
	}

	/**
	 * The listener reports an error when the cached value is not a string or the parsed page is
	 * null, has a non-zero code, or has no body.
	 */
	public void fetchBookList(final String text, int type, final int current, int limit, final BookListCallback callback) {
		if (TextUtils.isEmpty(text) || callback == null) {
			return;
		}
		String url = BookApi.getSearchUrl(text, current, limit, type);
		CacheManager.getInstance().enqueueWithOptions(URL.appendAllParams(url), PATH.getCacheDir(), false, true, CacheType.Strings, new CacheSourceListener() {
			@Override
			public void onLoaded(String _id, String filePath, CacheType type, Object value, Source2 source) {
				if (type != CacheType.Strings) {
					callback.onError(text, current);
					return;
				}
				BookApi bookApi = new BookApi();
				PageState<Record[]> pageState = bookApi.parseSearchResult(value);
				if (pageState == null || pageState.code != 0 || pageState.body == null) {
					callback.onError(text, current);
				} else {
					callback.onSuccess(text, current, pageState);
				}
			}
		});
	}

	/**
	 * Same flow as fetchBookList, but the reply is parsed as book-list entries rather than
	 * records.
	 */
	public void fetchBookListPage(final String text, int type, final int current, int limit, final BookListPageCallback callback) {
		if (TextUtils.isEmpty(text) || callback == null) {
			return;
		}
		String url = BookApi.getBookListSearchUrl(text, current, limit, type);
		CacheManager.getInstance().enqueueWithOptions(URL.appendAllParams(url), PATH.getCacheDir(), false, true, CacheType.Strings, new CacheSourceListener() {
			@Override
			public void onLoaded(String _id, String filePath, CacheType type, Object value, Source2 source) {
				if (type != CacheType.Strings) {
					callback.onError(text, current);
					return;
				}
				BookApi BookApi = new BookApi();
				PageState<BookSearchParams[]> pageState = BookApi.parseBkListResult(value);
				if (pageState == null || pageState.code != 0 || pageState.body == null) {
					callback.onError(text, current);
				} else {
					callback.onSuccess(text, current, pageState);
				}
			}
		});
	}

	/**
	 * Returns without any callback when books is null or empty. The reply goes through the same
	 * parser as createBookList, but only its code is used and the id is dropped.
	 */
	public void addBooks(int id, String[] books, AddBooksCallback callback) {
		if (books == null || books.length == 0) return;
		String url = BookApi.getAddBooksUrl();
		Map<String, String> params = BookApi.buildAddBooksParams(id, books);
		new ApiHttpClient(new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpTask todo, int event, Object arg) {
				switch (event) {
					case 0: // request failed
						callback.onError(0, netErrorTip);
						break;
					case 5: // response received
						if (arg == null) {
							callback.onError(0, netErrorTip);
							break;
						}
						String data = (String) arg;
						BookApi bookApi = new BookApi();
						ApiResult<Integer> apiResult = bookApi.parseCreatedId(data);
						if (apiResult.code != 0) {
							callback.onError(apiResult.code, apiResult.message);
						} else {
							callback.onSuccess();
						}
						break;
				}
			}
		}).requestWithParams(url, params);
	}

	/**
	 * A non-string cache result is reported as a network error with code 0.
	 */
	public void fetchBooksByName(final String name, final BooksCallback callback) {
		if (TextUtils.isEmpty(name) || callback == null) {
			return;
		}
		String url = BookApi.getSuggestionUrl(name);
		CacheManager.getInstance().enqueueWithOptions(URL.appendAllParams(url), PATH.getCacheDir(), false, true,
				CacheType.Strings, new CacheSourceListener() {
					@Override
					public void onLoaded(String _id, String filePath, CacheType type, Object value, Source2 source) {
						if (type != CacheType.Strings) {
							callback.onError(0, netErrorTip);
							return;
						}
						BookApi bookApi = new BookApi();
						ApiResult<TypedItem[]> apiResult = bookApi.parseSuggestionsResult(value);
						if (apiResult.code != 0) {
							callback.onError(apiResult.code, apiResult.message);
						} else {
							callback.onSuccess(name, apiResult.data);
						}
					}
				});
	}

	/**
	 * Posts the page number and size to the list's own URL; a zero code in the parsed page means
	 * success.
	 */
	public void fetchBookListDetail(int id, int currPage, int pageSize, BookListDetailCallback callback) {
		String currUrl = BookApi.getBookListUrl(id);
		Map<String, String> params = BookApi.buildPageParams(currPage, pageSize);
		new ApiHttpClient(new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpTask todo, int event, Object arg) {
				switch (event) {
					case 0: // request failed
						callback.onError(0, netErrorTip);
						break;
					case 5: // response received
						if (arg == null) {
							callback.onError(0, netErrorTip);
							break;
						}
						String data = (String) arg;
						BookApi bookApi = new BookApi();
						PageState<BookSearchParams[]> pageState = bookApi.parseMyBookListsResult(data);
						if (pageState.code != 0) {
							callback.onError(pageState.code, pageState.message);
						} else {
							callback.onSuccess(pageState);
						}
						break;
				}
			}
		}).requestWithParams(currUrl, params);
	}

	/**
	 * Returns the live list, not a copy; changes made through it reach the file only when a method
	 * below next persists.
	 */
	public LinkedList<String> getHistory() {
		return history;
	}

	/**
	 * LinkedList throws IndexOutOfBoundsException for an index outside the list, before anything
	 * is written.
	 */
	public void removeHistory(int index) {
		history.remove(index);
		persistHistory(history);
	}

	/**
	 * Writes an empty JSON array, so the next load also starts empty.
	 */
	public void clearHistory() {
		history.clear();
		persistHistory(history);
	}

	/**
	 * Moves string to the front: empty input is ignored, earlier copies and null entries are
	 * removed, and the list is trimmed to MAX_HISTORY.
	 */
	public void addHistory(String string) {
		if (TextUtils.isEmpty(string)) return;
		// Walks backwards so that removing an element does not shift the indexes still to be
		// visited.
		for (int i = history.size() - 1; i >= 0; i--) {
			String _item = history.get(i);
			if (_item == null || _item.equals(string)) {
				history.remove(i);
			}
		}
		history.addFirst(string);
		// With 30 entries and a new string, addFirst makes 31 and removeLast brings it back to 30;
		// a repeated string shrinks the list first, so nothing is trimmed.
		if (history.size() > MAX_HISTORY) {
			history.removeLast();
		}
		persistHistory(history);
	}

	/**
	 * Serializes the entries in list order, the order loadHistory reads them back in.
	 */
	private void persistHistory(final LinkedList<String> history) {
		JSONArray array = new JSONArray();
		for (String item : history) {
			array.put(item);
		}
		writeHistoryFile(array.toString());
	}

	private void writeHistoryFile(final String content) {
		// run() executes on the calling thread
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String url = PATH.backupDir() + "booklist_search_history";
				final File destFile = new File(url);
				synchronized (lock) {
					FileOutputStream fileOutputStream = null;
					try {
						// FileOutputStream truncates the file when it opens it, so each write
						// replaces the whole history.
						if (!destFile.exists()) {
							destFile.createNewFile();
						}
						fileOutputStream = new FileOutputStream(destFile);
						fileOutputStream.write(content.getBytes());
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (fileOutputStream != null) {
							try {
								fileOutputStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}).run();
	}
}
