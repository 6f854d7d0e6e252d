/*
 * Loads one campaign's details and claims its rewards over the network, reporting to a view that
 * must also implement StatusListener, since the constructor casts it. loadActivityDetail calls
 * onOpen, then parses the response "body" into a GiftPanel and passes it with the campaign's
 * target_type to onStatusChanged. It calls onStart2 instead on an unsuccessful response, a parse
 * error or a network failure. claimReward shows a progress dialog, posts the claim, hides the
 * dialog on every outcome and reports by toast, calling the optional RewardCallback and
 * ReportHelper only when the server marks the claim successful.
 */
package app.welfare;

import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.read.R;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.bus.ReportHelper;
import app.bookstore.list.BasePresenter;
import app.callback6.StatusListener;
import app.mission.api.CampaignApi;
import app.model2.GiftGroup;
import app.model2.GiftItem;
import app.model2.GiftPanel;

public class ActivityRewardPresenter extends BasePresenter {
    public ActivityRewardPresenter(BookStoreFragmentBase view) {
        super(view);
        this.view = (StatusListener) view;
    }

    public StatusListener view;

    /**
     * onOpen is the only view call made before this returns; everything else happens in the
     * Retrofit callbacks once the request completes.
     */
    public void loadActivityDetail(String campaignID) {
        view.onOpen();
        Call<ResponseBody> call = new CampaignApi().fetchCampaignById(campaignID);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Skips all view calls when the response arrives after the view has detached.
                if (!isViewAttached()) return;
                try {
                    if (response.isSuccessful()) {
                        String json = response.body().string();
                        // A missing "body" object or "target_type" throws here and, like every
                        // parse error below, ends in the catch that calls onStart2.
                        JSONObject target = new JSONObject(json).getJSONObject("body");
                        int type = target.getInt("target_type");
                        GiftPanel panel = new GiftPanel();
                        panel.title = target.optString("desc");
                        panel.rules = target.optString("campaign_id");
                        panel.triggerCode = campaignID;
                        panel.url = target.optString("inner_pic");
                        // target_type 1 reads process_info and the target_info group array; any
                        // other value reads event_info, its gift_info list and button_info. A
                        // missing section gives null from optJSONObject or optJSONArray, so the
                        // next read on it throws and the view gets onStart2.
                        if (type == 1) {
                            JSONObject preview = target.optJSONObject("process_info");
                            panel.notice = preview.optString("desc");
                            JSONArray reward_list = target.optJSONArray("target_info");
                            for (int i = 0; i < reward_list.length(); i++) {
                                JSONObject reward = reward_list.getJSONObject(i);
                                GiftGroup group = GiftGroup.parse(reward);
                                panel.giftGroups.add(group);
                            }
                        } else {
                            JSONObject reward = target.optJSONObject("event_info");
                            JSONArray gift_list = reward.optJSONArray("gift_info");
                            panel.showBanner = reward.optBoolean("is_draw");
                            // is_finished defaults to false when absent; tips gets gift_id as
                            // text, so a missing gift_id becomes "0" because optInt defaults to 0.
                            panel.enabled = reward.optBoolean("is_finished", false);
                            panel.notice = reward.optString("desc");
                            panel.tips = String.valueOf(reward.optInt("gift_id"));
                            for (int i = 0; i < gift_list.length(); i++) {
                                JSONObject gift = gift_list.getJSONObject(i);
                                GiftItem giftItem = GiftItem.parse(gift);
                                panel.gifts.add(giftItem);
                            }
                            JSONObject button = target.optJSONObject("button_info");
                            panel.buttonText = button.optString("jump_url");
                            panel.hint = button.optString("desc");


                        }
                        getView(ActivityRewardPresenter.this).onStatusChanged(type, panel);
                    } else {
                        getView(ActivityRewardPresenter.this).onStart2();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getView(ActivityRewardPresenter.this).onStart2();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                getView(ActivityRewardPresenter.this).onStart2();
            }
        });

    }

    /**
     * productType only feeds the analytics event and button is only handed to callback.onClaimed;
     * the progress dialog appears before the call is enqueued.
     */
    public void claimReward(String campaignId, String productId, String productType, TextView button, ActivityRewardPresenter.RewardCallback callback) {
        Call<ResponseBody> call = new CampaignApi().claimGift(campaignId, productId);
        APP.showProgressDialog(APP.getString(R.string.progressing));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                APP.hideProgressDialog();
                try {
                    // A null body throws here and gets the same error toast as a false
                    // "successful" flag.
                    String json = response.body().string();
                    JSONObject target = new JSONObject(json).optJSONObject("body");
                    if (target.optBoolean("successful")) {
                        // callback may be null; the report and success toast still run.
                        if (callback != null) callback.onClaimed(button);
                        ReportHelper.notifyRewardClaimed();
                        APP.showToast(R.string.mission_detail_gift_reward_success);
                    } else {
                        APP.showToast(R.string.online_net_error_tip);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    APP.showToast(R.string.online_net_error_tip);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                APP.hideProgressDialog();
                APP.showToast(R.string.online_net_error_tip);
            }
        });
        // Logged right after enqueueing, so the event fires on each click whatever the server
        // later answers.
        BEvent.firebaseEvent("welfare_click", "multiple_activity_reward", campaignId, productType);
    }

    public interface RewardCallback {
        void onClaimed(TextView button);
    }

    public static StatusListener getView(ActivityRewardPresenter presenter) {
        return presenter.view;
    }
}
