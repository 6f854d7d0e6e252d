package app.store.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Every method takes the three X-ZY headers first: sign is documented as an MD5, client as the
 * version, and timestamp in seconds. Claiming a campaign gift is a GET, so campaign_id and gift_id
 * travel in the query string rather than a form body. The list endpoint depends on tab_id, and
 * campaign info needs only campaign_id.
 */
public interface WelfareApi {

    /**
     * 福利页初始化
     *
     * @param sign      签名md5
     * @param client    版本号
     * @param timestamp 秒级时间戳
     * @return 福利页初始化Json
     */
    @GET("/store/welfare/init")
    Call<ResponseBody> fetchWelfareInit(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp
    );

    /**
     * 福利页列表接口
     *
     * @param sign      签名md5
     * @param client    版本号
     * @param timestamp 秒级时间戳
     * @param tabId     福利页tab_id
     * @return 福利列表Json
     */
    @GET("/store/welfare/list")
    Call<ResponseBody> fetchWelfareList(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("tab_id") String tabId
    );

    /**
     * 活动奖品领取
     *
     * @param sign       签名md5
     * @param client     版本号
     * @param timestamp  秒级时间戳
     * @param campaignId 活动 id
     * @param giftId     奖品 id
     * @return 领取结果Json
     */
    @GET("/activity/campaign/gift/draw")
    Call<ResponseBody> drawCampaignGift(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("campaign_id") String campaignId,
            @Query("gift_id") String giftId
    );

    /**
     * 福利页-弹窗查询
     * /activity/campaign/info
     *
     * @param sign       签名md5
     * @param client     版本号
     * @param timestamp  秒级时间戳
     * @param campaignId 活动 id
     * @return 活动信息Json
     */
    @GET("/activity/campaign/info")
    Call<ResponseBody> fetchCampaignInfo(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("campaign_id") String campaignId
    );
}
