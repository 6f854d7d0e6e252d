/*
 * Fetches a welfare tab's campaigns and shows them as one list: a header item built from the
 * response's info object, tagged index 0, followed by one item per campaign, tagged index 1. The
 * tab id is the inherited title field, and any parse error or non-zero code ends with
 * setLoading(false) on the view.
 */
package app.welfare;

import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.bookstore.ListDataCallback;
import app.channel.BookStoreSection;
import app.model2.BannerItem;
import app.mission.api.CampaignApi;

public class WelfareListPresenter extends BookStoreSection {
    public ListDataCallback view;

    public WelfareListPresenter(BookStoreFragmentBase view) {
        super(view);
        // view must implement ListDataCallback or this cast throws ClassCastException.
        this.view = (ListDataCallback) view;
    }

    @Override
    public void requestRefresh(boolean whether) {
        Call<ResponseBody> call = new CampaignApi().fetchTabById(title);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    // Logs the raw response under the "welfare" tag before parsing.
                    LOG.I("welfare", json);
                    JSONObject root = new JSONObject(json);
                    int code = root.getInt("code");
                    JSONObject data = root.optJSONObject("body");
                    // Throwing routes a non-zero code into the same catch as parse errors.
                    if (code != 0) throw new Exception();
                    List<BannerItem> list = new ArrayList<>();

                    //header
                    JSONObject info = data.optJSONObject("info");
                    BannerItem head = new BannerItem();
                    head.name = info.optString("title");
                    head.description = info.optString("desc");
                    head.picUrl = info.optString("pic");
                    head.index = 0;
                    list.add(head);

                    // A missing campaign_list, like a missing info object, gives null and throws,
                    // so the view gets setLoading(false) instead of a header-only list.
                    JSONArray activities = data.optJSONArray("campaign_list");
                    for (int i = 0; i < activities.length(); i++) {
                        JSONObject campaign = activities.optJSONObject(i);
                        BannerItem ad = BannerItem.parse(campaign);
                        ad.index = 1;
                        list.add(ad);
                    }

                    view.showItems(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.setLoading(false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
