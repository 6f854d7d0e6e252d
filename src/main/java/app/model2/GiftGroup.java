/*
 * Parses a gift group from JSON, with its GiftItem entries built from the gift_info array.
 */
package app.model2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftGroup {

    public String description;
    public String name;
    public boolean finished;
    public boolean draw;
    public String giftId;
    public List<GiftItem> gifts = new ArrayList<>();

    public static GiftGroup parse(JSONObject object) throws Exception {
        GiftGroup giftGroup = new GiftGroup();
        giftGroup.description = object.optString("desc");
        giftGroup.name = object.optString("name");
        giftGroup.finished = object.optBoolean("is_finished", false);
        giftGroup.draw = object.optBoolean("is_draw");
        // gift_id is read as an int and stored as text, so a missing id becomes "0".
        giftGroup.giftId = String.valueOf(object.optInt("gift_id"));
        JSONArray infos = object.optJSONArray("gift_info");
        // gift_info must be present, since a missing array leaves infos null; a non-object element
        // makes getJSONObject throw, and the declared Exception lets that reach the caller.
        for (int i = 0; i < infos.length(); i++) {
            JSONObject item = infos.getJSONObject(i);
            GiftItem giftItem = GiftItem.parse(item);
            giftGroup.gifts.add(giftItem);
        }
        return giftGroup;
    }
}
