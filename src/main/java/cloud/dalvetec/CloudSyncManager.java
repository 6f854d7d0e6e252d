/*
 * A lazily created singleton that starts cloud sync tasks and keeps a per-book map of pending item
 * strings. Each start method builds one task from the account's user name and type and a URL from
 * URL.appendAllParams. It stores the task in currentTask, may attach a listener, and calls
 * onCheck. A new start replaces currentTask without cancelling the previous task, and
 * cancelCurrent cancels and clears it. Synchronized methods guard the pending map, and the queue
 * methods add to it only while auto cloud is enabled in the read config.
 */
package cloud.dalvetec;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Config.ConfigMgr;

import app.book2.BookSummary;
import app.book2.LoadCallback;
import app.book2.ResultListener;
import app.util3.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CloudSyncManager {
	public static CloudSyncManager instance;
	/**
	 * Maps a book id or path key to item strings, kept in insertion order.
	 */
	public LinkedHashMap<String, ArrayList<String>> pendingItems = new LinkedHashMap<>();
	public BaseSyncTask currentTask;

	/**
	 * Double-checked creation: the second null test inside the class lock stops two threads that
	 * both saw null from each building an instance.
	 */
	public static CloudSyncManager getInstance() {
		if (instance == null) {
			synchronized (CloudSyncManager.class) {
				if (instance == null) {
					instance = new CloudSyncManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns without starting anything when auto cloud is off or bookId is 0; otherwise it
	 * uploads that one book with no listener.
	 */
	public void startUpload(final long bookId, final String deviceName) {
		if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoCloud)
			return;
		if (bookId == 0)
			return;
		ArrayList<Long> bookIds = new ArrayList<>();
		bookIds.add(bookId);
		currentTask = new CloudSyncTask(bookIds, URL.appendAllParams(URL.CLOUD_UPLOAD_DATA_URL_V2), Account.getInstance().getUserName(), Account
				.getInstance().getUserType(), deviceName);
		currentTask.onCheck();
	}

	public void startBookFetch(final String bookId, final ResultListener listener) {
		currentTask = new VersionListRequest(bookId, URL.appendAllParams(URL.CLOUD_DOWNLOAD_DATA_URL_V2), Account.getInstance().getUserName(), Account.getInstance()
				.getUserType());
		currentTask.setListener(listener);
		currentTask.onCheck();
	}

	public void startBookQuery(String bookId, ResultListener listener) {
		// Same request as startBookFetch, but it passes an empty URL.
		currentTask = new VersionListRequest(bookId, "", Account.getInstance().getUserName(), Account.getInstance().getUserType());
		currentTask.setListener(listener);
		currentTask.onCheck();
	}

	public void startDelete(int type, String bookId, ArrayList<String> uniqueCheck, ResultListener listener) {
		currentTask = new BookDeleteTask(type, bookId, uniqueCheck, Account.getInstance().getUserName(), Account.getInstance().getUserType(),
				URL.appendAllParams(URL.CLOUD_DEL_MARK_NOTE_URL));
		currentTask.setListener(listener);
		currentTask.onCheck();
	}

	public void startListFetch(ResultListener listener) {
		currentTask = new NetSyncTask(URL.appendAllParams(URL.CLOUD_NOTEBOOKS_URL), Account.getInstance().getUserName(),
				Account.getInstance().getUserType());
		currentTask.setListener(listener);
		currentTask.onCheck();
	}

	public void startPagedBookList(final LoadCallback listener, int page) {
		// The page number goes in the pageIndex query parameter together with cloudType=1.
		currentTask = new BookListPageTask(listener, 1, Account.getInstance().getUserName(), Account.getInstance().getUserType(),
				URL.appendAllParams(URL.CLOUD_BOOK_LIST_URL_V2 + "?cloudType=1&pageIndex=" + page));
		currentTask.onCheck();
	}

	public void startUpdatedBookList(final LoadCallback listener, long lastTime) {
		// Only items changed since lastTime are requested, through the updateTime query parameter.
		currentTask = new BookListUpdateTask(listener, 1, Account.getInstance().getUserName(), Account.getInstance().getUserType(),
				URL.appendAllParams(URL.CLOUD_BOOK_LIST_V2_URL_V2 + "?cloudType=1&updateTime=" + lastTime));
		currentTask.onCheck();
	}

	/**
	 * Uploads a single highlight; no listener is attached, so the caller gets no result.
	 */
	public void uploadHighlight(BookSummary bookInfo, BookHighLight highlight, String deviceName) {
		currentTask = new NoteUploadTask(bookInfo, highlight, URL.appendAllParams(URL.CLOUD_UPLOAD_DATA_URL_V2), Account.getInstance().getUserName(), Account.getInstance().getUserType(), deviceName);
		currentTask.onCheck();
	}

	/**
	 * Uses the same guards as startUpload, and the listener receives the restored book list.
	 */
	public void restoreVersion(long bookId, ResultListener listener) {
		if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoCloud)
			return;
		if (bookId == 0)
			return;
		ArrayList<Long> bookIds = new ArrayList<>();
		bookIds.add(bookId);
		currentTask = new VersionRestoreTask(bookIds, URL.appendAllParams(URL.CLOUD_DOWNLOAD_DATA_URL_V2), Account.getInstance().getUserName(),
				Account.getInstance().getUserType());
		currentTask.setListener(listener);
		currentTask.onCheck();
	}

	/**
	 * When no task is running, it only clears the field.
	 */
	public void cancelCurrent() {
		if (currentTask != null) {
			currentTask.cancelTask();
		}
		currentTask = null;
	}

	/**
	 * Ignores null or empty text and skips duplicates, so adding "x" twice for book "7" leaves
	 * ["x"]. The put also creates the entry for a new key.
	 */
	public synchronized void addPendingItem(String bookId, String item) {
		if (StringUtils.isNullText(item))
			return;
		if (pendingItems == null)
			return;
		ArrayList<String> items = pendingItems.get(bookId);
		if (items == null) {
			items = new ArrayList<>();
		}
		if (items.contains(item))
			return;
		items.add(item);
		pendingItems.put(bookId, items);
	}

	/**
	 * Appends without checking for duplicates, so ["a"] plus ["a","b"] gives ["a","a","b"].
	 */
	public synchronized void addPendingItems(String bookId, ArrayList<String> items) {
		if (StringUtils.isNullText(bookId) || items == null || items.isEmpty())
			return;
		if (pendingItems == null)
			return;
		ArrayList<String> dts = pendingItems.get(bookId);
		if (dts == null)
			dts = new ArrayList<>();
		dts.addAll(items);
		pendingItems.put(bookId, dts);
	}

	public synchronized void removePending(String bookId) {
		if (StringUtils.isNullText(bookId)) {
			return;
		}
		pendingItems.remove(bookId);
	}

	/**
	 * Returns the list object held in the map, or null for a blank key or a missing entry.
	 */
	public synchronized ArrayList<String> getPendingItems(String pathKey) {
		if (StringUtils.isNullText(pathKey))
			return null;
		return pendingItems.get(pathKey);
	}

	/**
	 * The what argument is ignored; only the auto-cloud setting decides whether items are queued.
	 */
	public void queueItems(int what, String bookId, ArrayList<String> items) {
		if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoCloud)
			return;
		addPendingItems(bookId, items);
	}

	public void queueItemsByKey(String pathKey, int what, ArrayList<String> items) {
		if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoCloud) {
			return;
		}
		addPendingItems(pathKey, items);
	}
}
