/*
 * Rebuilds the BookNotes from a sync payload in memory only. Both sync methods are overridden, so
 * applySyncData still parses the base record but then fills bookInfo without touching the database
 * or consulting deletedList.
 */
package cloud.dalvetec;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import app.book3.BookMark;

public class LocalBookSync extends BookSync {

	/**
	 * Adds every parsable highlight with its color index left unmapped and no bookId set. The list
	 * ends sorted by descending style.
	 */
	@Override
	public void syncHighLights(JSONArray highLights) {
		int size = highLights == null ? 0 : highLights.length();
		for (int i = 0; i < size; i++) {
			try {
				JSONObject obj = highLights.getJSONObject(i);
				String uniqueCheck = obj.optString(SyncUtils.KEY_UNIQUE_CHECK, "");
				int style = obj.optInt(SyncUtils.KEY_STYLE, 0);
				int color = obj.optInt(SyncUtils.KEY_COLOR, 0);
				String summary = obj.optString(SyncUtils.KEY_SUMMARY, "");
				String remark = obj.optString(SyncUtils.KEY_REMARK, "");
				String positionS = obj.optString(SyncUtils.KEY_POSITION_START, "");
				String positionE = obj.optString(SyncUtils.KEY_POSITION_END, "");
				long positionEL = obj.optLong(SyncUtils.KEY_POSITION_END_LONG, 0L);
				long positionSL = obj.optLong(SyncUtils.KEY_POSITION_START_LONG, 0L);
				long marktime = obj.optLong(SyncUtils.KEY_MARK_TIME, 0);
				BookHighLight highLight = new BookHighLight();
				highLight.color = color;
				highLight.positionE = positionE;
				highLight.positionS = positionS;
				highLight.positionEL = positionEL;
				highLight.positionSL = positionSL;
				highLight.remark = remark;
				highLight.summary = summary;
				// Unlike the base class, the ordering key comes only from marktime, so an item
				// without marktime gets 0 and sorts last.
				highLight.style = marktime;
				bookInfo.addHighLight(highLight);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		size = bookInfo.highLights == null ? 0 : bookInfo.highLights.size();
		if (size > 1)
			Collections.sort(bookInfo.highLights, SyncUtils.styleDescComparator());
	}

	/**
	 * Adds every parsable bookmark in payload order, with no bookId and no duplicate or deletion
	 * check; a non-numeric percent skips only that item.
	 */
	@Override
	public void syncBookMarks(JSONArray bookMarks) {
		int size = bookMarks == null ? 0 : bookMarks.length();
		for (int i = 0; i < size; i++) {
			try {
				JSONObject obj = bookMarks.getJSONObject(i);
				String uniqueCheck = obj.optString(SyncUtils.KEY_UNIQUE_CHECK, "");
				String summary = obj.optString(SyncUtils.KEY_MARK_SUMMARY, "");
				String position = obj.optString(SyncUtils.KEY_MARK_POSITION, "");
				String percent = obj.optString(SyncUtils.KEY_MARK_PERCENT, "0.0");
				int type = obj.optInt(SyncUtils.KEY_MARK_STYLE, 0);
				long time = obj.optLong(SyncUtils.KEY_MARK_TIME, 0);
				BookMark bookMark = new BookMark();
				bookMark.time = time;
				bookMark.percent = Float.parseFloat(percent);
				bookMark.position = position;
				bookMark.type = type;
				bookMark.content = summary;
				bookInfo.addMark(bookMark);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
