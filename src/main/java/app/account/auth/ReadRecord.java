/*
 * Holds one book's reading record: identifying strings plus a list of open and close time ranges.
 * It converts to and from JSON with the keys bookId, bookName, fileType, endFlag and readActions,
 * and each action carries openDate and closeDate. addReadAction, fromJson and toJson lock on the
 * instance. The fixed serialVersionUID keeps Java serialization stable.
 */
package app.account.auth;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReadRecord implements Serializable {

	public String bookId;
	public String bookName;
	public String fileType;
	public String endFlag;
	/**
	 * fromJson replaces this list with a new one rather than clearing it.
	 */
	public ArrayList<TimeRange> readActions = new ArrayList<TimeRange>();

	public static final long serialVersionUID = 4852494032797209376L;

	public ReadRecord() {
		super();
	}

	public ReadRecord(String bookId, String bookName, String fileType, String endFlag) {
		this();
		this.bookId = bookId;
		this.bookName = bookName;
		this.fileType = fileType;
		this.endFlag = endFlag;
	}

	/**
	 * The arguments are stored as given, and their order is not checked.
	 */
	public void addReadAction(long openDate, long closeDate) {
		synchronized (this) {
			TimeRange range = new TimeRange();
			range.startTime = openDate;
			range.endTime = closeDate;
			readActions.add(range);
		}
	}

	public void addReadActions(ArrayList<TimeRange> actions) {
		readActions.addAll(actions);
	}

	/**
	 * Null input returns false and leaves the fields as they were. Missing strings default to "",
	 * and endFlag to "0". readActions is required: if it is absent, the exception returns false
	 * after the strings are overwritten and the list has been emptied. Missing openDate or
	 * closeDate become 0.
	 */
	public boolean fromJson(JSONObject json) {
		synchronized (this) {
			if (json == null)
				return false;

			try {
				bookId = json.optString("bookId", "");
				bookName = json.optString("bookName", "");
				fileType = json.optString("fileType", "");
				endFlag = json.optString("endFlag", "0");

				readActions = new ArrayList<TimeRange>();
				JSONArray actionArray = json.getJSONArray("readActions");
				int count = actionArray == null ? 0 : actionArray.length();
				for (int i = 0; i < count; i++) {
					JSONObject actionObj = actionArray.getJSONObject(i);
					TimeRange range = new TimeRange();
					range.startTime = actionObj.optLong("openDate", 0);
					range.endTime = actionObj.optLong("closeDate", 0);
					readActions.add(range);
				}
			} catch (Exception e) {
				return false;
			}
			return true;
		}
	}

	/**
	 * Writes the same keys fromJson reads, so the output round-trips. Any exception returns null
	 * instead of a partial object.
	 */
	public JSONObject toJson() {
		synchronized (this) {
			JSONObject json = null;
			try {
				json = new JSONObject();
				json.put("bookId", bookId);
				json.put("bookName", bookName);
				json.put("fileType", fileType);
				json.put("endFlag", endFlag);

				JSONArray actionsArray = new JSONArray();
				int count = readActions == null ? 0 : readActions.size();
				for (int i = 0; i < count; i++) {
					TimeRange range = readActions.get(i);
					JSONObject actionObj = new JSONObject();
					actionObj.put("openDate", range.startTime);
					actionObj.put("closeDate", range.endTime);
					actionsArray.put(actionObj);
				}
				json.put("readActions", actionsArray);
			} catch (Exception e) {
				json = null;
			}
			return json;
		}
	}
}
