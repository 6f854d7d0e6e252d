/*
 * Fetches one page of the cloud book list by calling httpRequest.getIdentity(uploadKey). It then
 * decompresses the gzipped JSON reply and turns each bookList entry into a BookFile through
 * SyncUtils. The page goes to the LoadCallback, sorted by idDescComparator. Event 0 reports
 * onError(""), while event 6 routes the bytes through onResponse into parseResponse. An empty
 * reply or any parse failure ends in onError with a fixed message.
 */
package cloud.dalvetec;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import app.book2.BookFile;
import app.book2.LoadCallback;
import app.crypto.ZipExtractor;
import app.http.HttpTask;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookListPageTask extends BaseSyncTask {
	/**
	 * Taken from res.totalPages of the latest reply and passed on to onLoaded.
	 */
	public int totalPages;
	public int pageIndex;
	public LoadCallback loadCallback;

	public BookListPageTask(final LoadCallback listener, int pageIndex, String usr, String rgt, String path) {
		super(null, usr, rgt, path);
		this.pageIndex = pageIndex;
		this.loadCallback = listener;
	}

	private void parseResponse(byte[] data) {
		// When shouldContinue() is false, the reply is dropped and no callback fires.
		if (!shouldContinue())
			return;
		ArrayList entries = new ArrayList<>();
		try {
			if (data != null && data.length > 0) {
				byte[] bytes = ZipExtractor.decompress(data);
				String rsp = new String(bytes, "UTF-8");
				LOG.I("Cloud", rsp);
				JSONObject result = new JSONObject(rsp);
				JSONObject res = result.optJSONObject("res");
				// res must hold totalPages, total and bookList; if one is missing, an exception is
				// thrown and control falls through to onError.
				totalPages = res.getInt("totalPages");
				int total = res.getInt("total");
				JSONArray bookList = res.getJSONArray("bookList");
				int dtsLen = bookList == null ? 0 : bookList.length();
				LOG.I("LOG", "size:" + dtsLen);
				if (dtsLen > 0) {
					for (int i = 0; i < dtsLen; i++) {
						JSONObject item = bookList.getJSONObject(i);
						BookFile book = SyncUtils.parseBookInfo(item);
						// Entries that parseBookInfo rejects are skipped, so the list can be
						// shorter than bookList.
						if (book == null)
							continue;
						entries.add(book);
					}
					if (entries.size() > 1) {
						// Lists of zero or one entry are left unsorted.
						Collections.sort(entries, SyncUtils.idDescComparator());
					}
				}
				if (loadCallback != null) {
					loadCallback.onLoaded(pageIndex, entries, totalPages, total);
				}
				// Only the success path returns here, which skips the onError below.
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached for null or empty data and for any exception raised while parsing.
		if (loadCallback != null)
			loadCallback.onError("\u4e91\u7aef\u4e66\u7c4d\u5217\u8868\u83b7\u53d6\u5931\u8d25");
	}

	@Override
	public void execute() {
		httpRequest.setListener(new OnHttpEventListener() {

			@Override
			public void onHttpEvent(HttpTask task, int what, Object msg) {
				switch (what) {
				case 0:
					if (getListener(BookListPageTask.this) != null) {
						getListener(BookListPageTask.this).onError("");
					}
					break;
				case 6:
					onResponse(BookListPageTask.this, (byte[]) msg);
					break;
				default:
					break;
				}
			}
		});
		httpRequest.getIdentity(uploadKey);
	}

	public static void onResponse(BookListPageTask bookListPageTask, byte[] msg) {
		bookListPageTask.parseResponse(msg);
	}

	public static LoadCallback getListener(BookListPageTask bookListPageTask) {
		return bookListPageTask.loadCallback;
	}

	public void setListener(LoadCallback listener) {
		this.loadCallback = listener;
	}
}
