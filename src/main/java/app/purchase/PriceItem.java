/*
 * Maps a JSON entry's name, id and price keys to string fields, with missing keys becoming empty
 * strings, and returns null for null input.
 */
package app.purchase;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import org.json.JSONObject;

public class PriceItem extends LoadMoreBean {
    public String itemName;
    public String itemId;
    public String itemPrice;

    public static PriceItem parse(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        PriceItem priceItem = new PriceItem();
        priceItem.itemName = jo.optString("name");
        priceItem.itemId = jo.optString("id");
        priceItem.itemPrice = jo.optString("price");
        return priceItem;
    }

}
