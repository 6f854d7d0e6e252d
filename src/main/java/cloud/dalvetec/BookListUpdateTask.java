/*
 * Fetches changed book entries by calling httpRequest.getIdentity(uploadKey) and decompresses the
 * gzipped JSON reply. It hands the list built by SyncUtils.parseNoteList to LoadCallback.onLoaded.
 * Event 0 reports onError(""), and event 6 is parsed. An empty reply or a parse failure reports a
 * string-resource error message.
 */
package cloud.dalvetec;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.book2.BookEntry;
import app.book2.LoadCallback;
import app.crypto.ZipExtractor;
import app.http.HttpTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookListUpdateTask extends BaseSyncTask {
	public int totalPages;
	public int pageIndex;
	public LoadCallback loadCallback;

	public BookListUpdateTask(final LoadCallback listener, int pageIndex, String usr, String rgt, String path) {
		super(null, usr, rgt, path);
		this.pageIndex = pageIndex;
		loadCallback = listener;
	}

	private void parseResponse(byte[] data) {
		// When shouldContinue() is false, the reply is dropped without any callback.
		if (!shouldContinue())
			return;
		// Stays null when bookList is empty, so onLoaded can receive null rather than an empty
		// list.
		ArrayList<BookEntry> entries = null;
		try {
			if (data != null && data.length > 0) {
				byte[] bytes = ZipExtractor.decompress(data);
				String rsp = new String(bytes, "UTF-8");
				LOG.I("Cloud", rsp);
				JSONObject result = new JSONObject(rsp);
				JSONObject res = result.optJSONObject("res");
				JSONArray bookList = res.getJSONArray("bookList");
				int dtsLen = bookList == null ? 0 : bookList.length();
				LOG.I("LOG", "size:" + dtsLen);
				if (dtsLen > 0) {
					entries = SyncUtils.parseNoteList(bookList);
				}
				if (loadCallback != null) {
					// The page count and total are always passed as 0 because this reply is not
					// read for them.
					loadCallback.onLoaded(pageIndex, entries, 0, 0);
				}
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached for null or empty data and for any exception raised while parsing.
		if (loadCallback != null)
			loadCallback.onError(APP.getString(R.string.chapter_page_load_error));
	}

	@Override
	public void execute() {
		httpRequest.setListener(new OnHttpEventListener() {

			@Override
			public void onHttpEvent(HttpTask task, int what, Object msg) {
				switch (what) {
				case 0:
					if (getListener(BookListUpdateTask.this) != null) {
						getListener(BookListUpdateTask.this).onError("");
					}
					break;
				case 6:
					onResponse(BookListUpdateTask.this, (byte[]) msg);
					break;
				default:
					break;
				}
			}
		});
		httpRequest.getIdentity(uploadKey);
	}

	/**
	 * Static accessors used by the anonymous listener to reach this task's parser and callback.
	 */
	public static void onResponse(BookListUpdateTask bookListUpdateTask, byte[] msg) {
		bookListUpdateTask.parseResponse(msg);
	}

	public static LoadCallback getListener(BookListUpdateTask bookListUpdateTask) {
		return bookListUpdateTask.loadCallback;
	}

	public void setListener(LoadCallback listener) {
		this.loadCallback = listener;
	}
}
