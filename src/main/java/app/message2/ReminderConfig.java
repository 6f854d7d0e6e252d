/*
 * Reminder settings with JSON conversion in both directions. toJson writes six fields, and
 * fromJson reads them back. fromJson accepts number either as a plain integer or as
 * userNum_systemNum text. toJsonArray serialises a collection of configs into one JSON array
 * string.
 */
package app.message2;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReminderConfig {

    public static final int SHOW_TRUE = 1;
    public static final int SHOW_FALSE = 0;

    public boolean isShow;
    public String url;// 跳转地址
    public int type;//提醒类型
    public int number;
    public int systemNum;
    public int userNum;

    /**
     * Returns null if any put fails.
     */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("isShow", isShow);
            json.put("url", url);
            json.put("type", type);
            json.put("number", number);
            json.put("userNum", userNum);
            json.put("systemNum", systemNum);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * json must be non-null; isShow defaults to true when the key is missing.
     */
    public static ReminderConfig fromJson(JSONObject json) {
        ReminderConfig reminderConfig = new ReminderConfig();
        reminderConfig.isShow = json.optBoolean("isShow", true);
        reminderConfig.url = json.optString("url");
        reminderConfig.type = json.optInt("type");
        // Read as text so both forms fit; toJson writes number as an int, which optString turns
        // back into its digits.
        String number = json.optString("number");
        try {
            // In the plain form, systemNum and userNum come from their own keys.
            reminderConfig.number = Integer.parseInt(number);
            reminderConfig.systemNum = json.optInt("systemNum");
            reminderConfig.userNum = json.optInt("userNum");
        } catch (Exception e) {
            // "number" may also come as "userNum_systemNum"
            try {
                // Example: 3_5 gives userNum 3, systemNum 5 and number 8. With 3_x, userNum is set
                // to 3 before the parse fails, so systemNum and number stay 0. A missing number
                // leaves all three at 0.
                String[] numNU = number.split("_");
                reminderConfig.userNum = Integer.parseInt(numNU[0]);
                reminderConfig.systemNum = Integer.parseInt(numNU[1]);
                reminderConfig.number = reminderConfig.userNum + reminderConfig.systemNum;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return reminderConfig;
    }

    public static String toJsonArray(Collection<ReminderConfig> configList) {
        JSONArray array = new JSONArray();
        for (ReminderConfig c : configList) {
            array.put(c.toJson());
        }
        return array.toString();
    }
}
