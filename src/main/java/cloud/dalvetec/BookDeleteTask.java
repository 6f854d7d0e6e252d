/*
 * Builds a delete request for cloud items, gzips it and posts it with the inherited httpRequest to
 * uploadKey, then reports the outcome to the inherited listener. There are two constructors. One
 * sets a single bookId with its unique checks, and the other sets a list of book ids. execute
 * picks the body shape by which of the two is filled, and sends nothing if both or neither are.
 * The JSON is put together by hand with StringBuilder, so values are copied verbatim between
 * quotes. The reply bytes go to parseDeleteResponse, which turns the server status into
 * onList(null) or onResult(0).
 */
package cloud.dalvetec;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import app.crypto.ZipExtractor;
import app.http.HttpTask;
import app.util3.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class BookDeleteTask extends BaseSyncTask {
	/**
	 * Ids written into every item's unique-check array; a null list gives an empty array.
	 */
	public ArrayList<String> uniqueChecks;
	public int type;
	public String bookId;
	public ArrayList<String> delItems;

	/**
	 * Single-book form: delItems is null, so execute takes the single branch only when bookId is
	 * not blank.
	 */
	public BookDeleteTask(int type, String bookId, ArrayList<String> uniqueChecks, String userName, String userRights,
						  String path) {
		super(null, userName, userRights, path);
		this.uniqueChecks = uniqueChecks;
		this.type = type;
		this.bookId = bookId;
		this.delItems = null;
	}

	/**
	 * Batch form: bookId is empty and uniqueChecks is null, so each item carries an empty
	 * unique-check array.
	 */
	public BookDeleteTask(int type, ArrayList<String> delItems, String userName, String userRights, String path) {
		super(null, userName, userRights, path);
		this.type = type;
		this.delItems = delItems;
		this.bookId = "";
		this.uniqueChecks = null;
	}

	/**
	 * Quotes each id and joins them with commas, so ["a","b"] becomes ["a","b"] in JSON, and null
	 * or empty becomes [].
	 */
	private String buildUniqueChecksArray() {
		StringBuilder sb = new StringBuilder();
		int total = uniqueChecks == null ? 0 : uniqueChecks.size();
		sb.append('[');
		for (int i = 0; i < total; i++) {
			sb.append("\"").append(uniqueChecks.get(i)).append("\"");
			if (i < total - 1)
				sb.append(',');
		}
		sb.append(']');
		return sb.toString();
	}

	/**
	 * One delete item that shares this task's type and unique checks; type 2, id "7" and no checks
	 * give {"type":2,"bookid":"7","uniquecheks":[]}.
	 */
	private String buildBookItemJson(String bookId) {
		StringBuilder sb = new StringBuilder();
		sb.append('{');
		sb.append("\"").append("type").append("\"").append(":").append(type).append(",");
		sb.append("\"").append("bookid").append("\"").append(":").append("\"").append(bookId).append("\"").append(",");
		sb.append("\"").append("uniquecheks").append("\"").append(":").append(buildUniqueChecksArray());
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Uses the same usr/rgt envelope as buildDeleteBody, with a one-element delItems array.
	 */
	private String buildSingleDeleteBody(String bookId) {
		StringBuilder sb = new StringBuilder();
		sb.append('{');
		sb.append("\"").append("usr").append("\"").append(":").append("\"").append(userName)
				.append("\"").append(",");
		sb.append("\"").append("rgt").append("\"").append(":").append("\"").append(userRights)
				.append("\"").append(",");
		String item = buildBookItemJson(bookId);
		sb.append("\"").append("delItems").append("\"").append(":[").append(item).append(']');
		sb.append('}');
		return sb.toString();
	}

	/**
	 * items must already be comma-joined item objects; they are placed inside the brackets
	 * unchanged.
	 */
	private String buildDeleteBody(String items) {
		StringBuilder sb = new StringBuilder();
		// build json
		sb.append('{');
		sb.append("\"").append("usr").append("\"").append(":").append("\"").append(userName).append("\"").append(",");
		sb.append("\"").append("rgt").append("\"").append(":").append("\"").append(userRights).append("\"").append(",");
		sb.append("\"").append("delItems").append("\"").append(":[").append(items).append(']');
		sb.append('}');
		return sb.toString();
	}

	/**
	 * One item per id in delItems, separated by commas, so two ids produce {..},{..} inside
	 * delItems.
	 */
	private String buildDeleteItemsBody() {
		StringBuilder sb = new StringBuilder();
		int total = delItems == null ? 0 : delItems.size();
		for (int i = 0; i < total; i++) {
			String item = buildBookItemJson(delItems.get(i));
			sb.append(item);
			if (i < total - 1)
				sb.append(',');
		}
		return buildDeleteBody(sb.toString());
	}

	@Override
	public void execute() {
		String jsonText = "";
		int itemCount = delItems == null ? 0 : delItems.size();
		// Exactly one source must be set: bookId "7" with no delItems gives the single body, and
		// bookId "" with two ids gives the batch body.
		if (!StringUtils.isBlank(bookId) && itemCount == 0) {
			jsonText = buildSingleDeleteBody(bookId);
		} else if (StringUtils.isBlank(bookId) && itemCount != 0) {
			jsonText = buildDeleteItemsBody();
		}
		LOG.I("Cloud", "Delete:" + jsonText);
		if (!StringUtils.isBlank(jsonText)) {
			try {
				byte[] dts = jsonText.getBytes("UTF-8");
				byte[] gzip = ZipExtractor.compress(dts);
				httpRequest.setListener(new OnHttpEventListener() {

					@Override
					public void onHttpEvent(HttpTask task, int what, Object msg) {
						switch (what) {
						// Event 0 goes straight to the listener as onResult(0), and the body is
						// not parsed.
						case 0:
							if (listener != null) {
								listener.onResult(what);
							}
							break;
						case 6:
							// The response bytes are read as plain UTF-8 with no decompression,
							// unlike the list tasks.
							parseDeleteResponse((byte[]) msg);
							break;
						}
					}
				});
				httpRequest.postBytes(uploadKey, gzip);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Status "0" leads to onList(null), and any other or missing status leads to onResult(0). A
	 * parse exception is swallowed, and then no callback fires.
	 */
	private void parseDeleteResponse(byte[] data) {
		try {
			String rsp = new String(data, "UTF-8");
			JSONObject result = new JSONObject(rsp);
			String status = result.optString("status", "");
			String statusDesc = result.optString("msg", "");
			boolean isok = status.equals("0");
			if (isok) {
				if (listener != null) {
					listener.onList(null);
				}
			} else {
				if (listener != null) {
					listener.onResult(0);
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Static entry that passes raw response bytes to parseDeleteResponse.
	 */
	public static void onResponse(BookDeleteTask bookDeleteTask, byte[] msg) {
		bookDeleteTask.parseDeleteResponse(msg);
	}
}
