/*
 * Fetches the user's list of synced books: execute registers a listener on the inherited
 * httpRequest, then starts the request with uploadKey. Event 0 goes to notifyStatus, and event 6
 * carries the response bytes. Those bytes are extracted, decoded as UTF-8 JSON and, when status is
 * "0", turned into BookSummary entries. Entries with noteNum 0 are dropped, the rest are sorted by
 * descending updateTime and passed to listener.onList.
 */
package cloud.dalvetec;

import com.torbedor.net.OnHttpEventListener;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import app.book2.BookSummary;
import app.crypto.ZipExtractor;
import app.http.HttpTask;

public class NetSyncTask extends VersionRestoreTask {

	public NetSyncTask(String user, String pwd, String key) {
		super(null, user, pwd, key);
	}

	public static void handleResponse(NetSyncTask NetGet, byte[] bytes) {
		NetGet.parseResponse(bytes);
	}

	@Override
	public void execute() {
		// The listener is attached before the request starts, so events raised by the request
		// reach it.
		httpRequest.setListener(new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpTask task, int event, Object obj) {
				switch (event) {
				case 0:
					notifyStatus(event);
					break;
				case 6:
					handleResponse(NetSyncTask.this, (byte[]) obj);
					break;
				}
			}
		});
		httpRequest.getIdentity(uploadKey);
	}

	@Override
	public void notifyStatus(int statusCode) {
		if (listener != null)
			listener.onResult(statusCode);
	}

	private void parseResponse(byte[] buff) {
		try {
			buff = ZipExtractor.extract(buff);
			JSONObject obj = new JSONObject(new String(buff, "UTF-8"));
			String status = obj.optString(SyncUtils.KEY_STATUS, "");
			// Any other status, or a failure while extracting or parsing, ends without a listener
			// callback.
			if (status.equals("0")) {
				JSONArray bookList = obj.optJSONArray(SyncUtils.KEY_RES);
				int bookSize = bookList == null ? 0 : bookList.length();
				ArrayList<BookSummary> list = new ArrayList<BookSummary>();
				for (int i = 0; i < bookSize; i++) {
					JSONObject summaryObj = bookList.getJSONObject(i);
					BookSummary summary = new BookSummary();
					summary.parseJson(summaryObj);
					 if (summary.noteNum == 0)
					 continue;
					list.add(summary);
				}
				if (list.size() > 1)
					Collections.sort(list, SyncUtils.sortKeyDescComparator());
				if (listener != null)
					listener.onList(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
