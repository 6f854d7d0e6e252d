/*
 * Builds Retrofit calls for campaign and welfare endpoints. Each method puts its request
 * parameters in a map, signs the map with RequestSigner.buildSignedRequest, and passes the
 * header's sign, client and timestamp together with the same values to a WelfareApi method. The
 * returned Call has not yet been executed.
 */
package app.mission.api;

import app.api.RequestSigner;
import app.api.RetrofitApi;
import app.request.RequestHeader;
import app.store.api.WelfareApi;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class CampaignApi extends RetrofitApi<WelfareApi> {

    @Override
    public Class<WelfareApi> getServiceClass() {
        return WelfareApi.class;
    }

    public Call<ResponseBody> fetchCampaigns() {
        // The initial fetch sends no parameters, so a null map goes to the signer.
        RequestHeader requestHeader = RequestSigner.buildSignedRequest(false, null);
        return getService().fetchWelfareInit(requestHeader.sign, requestHeader.client, requestHeader.timestamp);
    }

    public Call<ResponseBody> fetchCampaignById(String campaignId) {
        Map<String, String> rawRequest = new HashMap<>();
        rawRequest.put("campaign_id", String.valueOf(campaignId));
        RequestHeader requestHeader = RequestSigner.buildSignedRequest(false, rawRequest);
        return getService().fetchCampaignInfo(requestHeader.sign, requestHeader.client, requestHeader.timestamp, campaignId);
    }

    public Call<ResponseBody> fetchTabById(String tabId) {
        Map<String, String> rawRequest = new HashMap<>();
        rawRequest.put("tab_id", String.valueOf(tabId));
        RequestHeader requestHeader = RequestSigner.buildSignedRequest(false, rawRequest);
        return getService().fetchWelfareList(requestHeader.sign, requestHeader.client, requestHeader.timestamp, tabId);
    }

    public Call<ResponseBody> claimGift(String campaignId, String giftId) {
        Map<String, String> rawRequest = new HashMap<>();
        rawRequest.put("campaign_id", campaignId);
        // Both ids are signed here and also passed to drawCampaignGift, so the map and the service
        // arguments must change together.
        rawRequest.put("gift_id", giftId);
        RequestHeader requestHeader = RequestSigner.buildSignedRequest(false, rawRequest);
        return getService().drawCampaignGift(requestHeader.sign, requestHeader.client, requestHeader.timestamp, campaignId, giftId);
    }

}
