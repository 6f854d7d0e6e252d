/*
 * Builds a banner entry from a JSON object; missing string keys become empty strings via
 * optString, isCorner defaults to false, and jumpUrl comes from the nested button_info object or
 * is empty when it is absent. index is not set by parse.
 */
package app.model2;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import org.json.JSONObject;

public class BannerItem extends LoadMoreBean {

    public String picUrl;
    public String description;
    public String name;
    public boolean isCorner;
    public int index;
    public String campaignId;
    public String jumpUrl;

    public static BannerItem parse(JSONObject jsonObject) {
        BannerItem bannerItem = new BannerItem();
        bannerItem.picUrl = jsonObject.optString("pic_url");
        bannerItem.description = jsonObject.optString("desc");
        bannerItem.name = jsonObject.optString("name");
        bannerItem.isCorner = jsonObject.optBoolean("is_corner", false);
        bannerItem.jumpUrl = jsonObject.optJSONObject("button_info") == null ? "" : jsonObject.optJSONObject("button_info").optString("jump_url");
        bannerItem.campaignId = jsonObject.optString("campaign_id");
        return bannerItem;
    }
}
