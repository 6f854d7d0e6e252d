/*
 * Holds one window's id, time range, url and size, read from a JSON object.
 */
package app.window;

import org.json.JSONObject;

public class WindowInfo {

    public int id;
    public long startTime;
    public long endTime;
    public String url;
    public int windowSize = 3;

    /**
     * Absent keys give an id of -1, times of 0, an empty url and a size of -1.
     */
    public void parseJson(JSONObject jsonObject) {
        try {
            id = jsonObject.optInt("id", -1);
            startTime = jsonObject.optLong("startTime", 0);
            endTime = jsonObject.optLong("endTime", 0);
            url = jsonObject.optString("url","");
            windowSize = jsonObject.optInt("windSize",-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
