package app.store.api;

import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionGiftRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every method takes the sign, client and timestamp headers first, then business parameters bound
 * by position. Callers must pass arguments in the exact order declared, and that order differs per
 * method: the list call starts with user_name, while info, reward and batch start with task_id or
 * area. The list and info calls send device, but reward and batch send phone_type in that position
 * instead, so the two are not interchangeable. batchReward is the only form-encoded POST. It
 * carries its per-task data as one serialized string in the json field rather than as task_id and
 * gift_id, and it returns a Result wrapping a list. fetchGiftList takes only user_name and
 * task_id. All responses here are typed Result wrappers, unlike the raw ResponseBody used by the
 * welfare calls, so a shape change in the bean classes affects parsing.
 */
public interface MissionApi {

    /**
     * 任务中心 奖赏任务列表
     * /itask/utask/list
     *
     * @param sign      签名md5
     * @param client    版本号
     * @param timestamp 秒级时间戳
     * @param userName  用户身份标识
     * @param versionId app版本
     * @param channelId 渠道id
     * @param device    设备
     * @param locale    语言
     * @param area      地区
     * @return 奖赏任务列表Json
     */
    @GET("/itask/utask/list")
    Call<Result<MissionRewardBean>> fetchRewardList(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("user_name") String userName,
            @Query("version_id") String versionId,
            @Query("channel_id") String channelId,
            @Query("device") String device,
            @Query("locale") String locale,
            @Query("area") String area
    );

    /**
     * 任务中心 奖赏任务详情
     * /itask/utask/info
     *
     * @param sign         签名md5
     * @param client       版本号
     * @param timestamp    秒级时间戳
     * @param taskId       任务id
     * @param area         地区
     * @param channelId    渠道id
     * @param locale       语言
     * @param device       设备
     * @param registerType 注册类型
     * @param userName     用户身份标识
     * @param versionId    版本id
     * @return 奖赏任务详情Json
     */
    @GET("/itask/utask/info")
    Call<Result<MissionRewardTaskBean>> fetchRewardTaskInfo(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("task_id") String taskId,
            @Query("area") String area,
            @Query("channel_id") String channelId,
            @Query("locale") String locale,
            @Query("device") String device,
            @Query("register_type") String registerType,
            @Query("user_name") String userName,
            @Query("version_id") String versionId
    );

    /**
     * 任务中心 我的l领取奖励
     * /itask/utask/reward
     *
     * @param sign         签名md5
     * @param client       版本号
     * @param timestamp    秒级时间戳
     * @param area         地区
     * @param channelId    渠道id
     * @param taskId       任务id
     * @param giftId       奖品id
     * @param locale       语言
     * @param phoneType    机型
     * @param registerType 注册类型
     * @param userName     用户身份标识
     * @param versionId    版本id
     * @return 领取奖励
     */
    @GET("/itask/utask/reward")
    Call<Result<MissionGiftRewardBean>> claimReward(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("area") String area,
            @Query("channel_id") String channelId,
            @Query("task_id") String taskId,
            @Query("gift_id") String giftId,
            @Query("locale") String locale,
            @Query("phone_type") String phoneType,
            @Query("register_type") String registerType,
            @Query("user_name") String userName,
            @Query("version_id") String versionId
    );

    /**
     * 任务中心 我的l领取奖励批量领取
     * /itask/utask/batchreward
     *
     * @param sign         签名md5
     * @param client       版本号
     * @param timestamp    秒级时间戳
     * @param area         地区
     * @param channelId    渠道id
     * @param json         参数上传
     * @param locale       语言
     * @param phoneType    机型
     * @param registerType 注册类型
     * @param userName     用户身份标识
     * @param versionId    版本id
     * @return 任务中心 我的l领取奖励批量领取Json
     */
    @FormUrlEncoded
    @POST("/itask/utask/batchreward")
    Call<Result<List<MissionGiftRewardBean>>> batchReward(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Field("area") String area,
            @Field("channel_id") String channelId,
            @Field("json") String json,
            @Field("locale") String locale,
            @Field("phone_type") String phoneType,
            @Field("register_type") String registerType,
            @Field("user_name") String userName,
            @Field("version_id") String versionId
    );

    /**
     * 福利页 - 弹窗
     * /itask/ugift/list
     *
     * @param sign       签名md5
     * @param client     版本号
     * @param timestamp  秒级时间戳
     * @param user_name  用户id
     * @param task_id    任务id
     * @return 弹窗任务列表Json
     */
    @GET("/itask/ugift/list")
    Call<Result<MissionDetailBean>> fetchGiftList(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("user_name") String user_name,
            @Query("task_id") String task_id
    );
}
