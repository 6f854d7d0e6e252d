/*
 * Gift entry parsed from JSON: desc and pic map to description and picUrl, each empty when absent.
 */
package app.model2;

import org.json.JSONObject;

public class GiftItem {

    public String description;
    public String picUrl;


    public static GiftItem parse(JSONObject object) {
        GiftItem giftItem = new GiftItem();
        giftItem.description  = object.optString("desc");
        giftItem.picUrl = object.optString("pic");
        return giftItem;
    }
}
