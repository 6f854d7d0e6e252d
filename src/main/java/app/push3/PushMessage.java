package app.push3;

import org.json.JSONObject;

/**
 * One push message as the push payload carries it: id, title, text, link, action, time, how it is
 * shown, its type with its style object, and its data object as JSON text.
 */
public class PushMessage {
    public String id;
    public String title;
    public String msg;
    public String url;
    public String action;
    public String time;
    public int show;
    public String type;
    public String style;
    public String data;

    /** Keeps the message's type and its style object (as JSON text, null when there is none). */
    public void parseStyle(String type, JSONObject style) {
        this.type = type;
        this.style = style == null ? null : style.toString();
    }
}
