/*
 * Holds popup display settings parsed from a JSON string.
 */
package app.window;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupConfig {

    public int size;
    public String url;
    public String html;
    public String title;
    public String style;
    public boolean mask;
    public boolean isClose;
    public boolean maskClose = true;
    public boolean maskTransparent;


    /**
     * Fills every field from the JSON and uses defaults for absent keys: size 3, mask_close true,
     * the others empty or false. Malformed JSON leaves all fields at their previous values and
     * only prints the stack trace.
     */
    public void parseJson(String handle) {
        try {
            JSONObject jsonObject = new JSONObject(handle);
            size = jsonObject.optInt("size", 3);
            url = jsonObject.optString("url", "");
            html = jsonObject.optString("html", "");
            title = jsonObject.optString("title", "");
            style = jsonObject.optString("style", "");
            mask = jsonObject.optBoolean("mask", false);
            isClose = jsonObject.optBoolean("is_close", false);
            maskClose = jsonObject.optBoolean("mask_close", true);
            maskTransparent = jsonObject.optBoolean("mask_transparent", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
