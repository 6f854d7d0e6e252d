/*
 * Serializable summary of a book's reading state, filled from a JSON object by parseJson, with a
 * default for each missing key; hasData is not set there.
 */
package app.book2;

import java.io.Serializable;

import org.json.JSONObject;

public class BookSummary implements Serializable {
	public static final long serialVersionUID = 8707005039306084667L;
	public String name;
	public int type;
	public String readPosition;// 阅读位置
	public float readPercent;// 阅读百分比
	public int noteNum;// 笔记个数
	public int markNum;
	public long updateTime;// 更新时间
	public String bookId;
	public boolean hasData ;
	public void parseJson(JSONObject json) {
		try {
			name = json.optString("name", "");
			type = json.optInt("type", 0);
			readPosition = json.optString("readpostion", "");

			// The percent arrives as a string; a non-numeric value throws, the catch below
			// swallows it, and the fields after this line keep their previous values.
			readPercent = Float.parseFloat(json.optString("readpercent", "0.0"));
			bookId = json.optString("bookid", "");
			updateTime = json.optLong("updatetime", 0);
			noteNum = json.optInt("notenum", 0);
			markNum = json.optInt("marknum", 0);
		} catch (Exception e) {
		}
	}

}
