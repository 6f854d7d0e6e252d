/*
 * Builds signed Retrofit calls for mission tasks and rewards. Each method reads the values it
 * needs: user name and type from Account, channel values from Device, the model from DeviceInfor,
 * the app language and the sales region. It puts the non-empty ones in a map for
 * RequestSigner.buildSignedRequest, then passes the header's sign, client and timestamp and the
 * same values to the matching service method. Empty or null values are left out of the signed map
 * but are still passed to the service call.
 */
package app.mission.api;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionGiftRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.Result;

import app.account.auth.RegionConfig;
import app.api.RequestSigner;
import app.api.RetrofitApi;
import app.crypto.LocaleHelper;
import app.request.RequestHeader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * This class shares its simple name with the service interface, so the service type is written
 * with its full package name.
 */
public class MissionApi extends RetrofitApi<app.store.api.MissionApi> {
    @Override
    public Class<app.store.api.MissionApi> getServiceClass() {
        return app.store.api.MissionApi.class;
    }

    public Call<Result<MissionGiftRewardBean>> getMissionGiftReward(String taskId, String giftId) {
        // Each value is read once into a local, so the signed map and the service arguments carry
        // the same value even if its source changes during the call.
        String user_name = Account.getInstance().getUserName();
        String version_id = Device.channelCode;
        String channel_id = Device.CUSTOMER_ID;
        String phone_type = DeviceInfor.mModel;
        String locale = LocaleHelper.getAppLanguage();
        String area = RegionConfig.getSalesRegion();
        String register_type = Account.getInstance().getUserType();

        Map<String, String> rawRequest = new HashMap<>();
        // TextUtils.isEmpty is true for null and for a zero-length string, and either one keeps
        // the key out of the signed map.
        if (!TextUtils.isEmpty(user_name)) {
            rawRequest.put("user_name", user_name);
        }
        if (!TextUtils.isEmpty(version_id)) {
            rawRequest.put("version_id", version_id);
        }
        if (!TextUtils.isEmpty(channel_id)) {
            rawRequest.put("channel_id", channel_id);
        }
        if (!TextUtils.isEmpty(phone_type)) {
            rawRequest.put("phone_type", phone_type);
        }
        if (!TextUtils.isEmpty(locale)) {
            rawRequest.put("locale", locale);
        }
        if (!TextUtils.isEmpty(area)) {
            rawRequest.put("area", area);
        }
        if (!TextUtils.isEmpty(register_type)) {
            rawRequest.put("register_type", register_type);
        }
        if (!TextUtils.isEmpty(taskId)) {
            rawRequest.put("task_id", taskId);
        }
        if (!TextUtils.isEmpty(giftId)) {
            rawRequest.put("gift_id", giftId);
        }

        RequestHeader requestHeader = RequestSigner.buildSignedRequest(false, rawRequest);
        // Arguments are positional and their order differs from one service method to the next, so
        // a new parameter has to go where the service signature puts it.
        return getService().claimReward(requestHeader.sign, requestHeader.client, requestHeader.timestamp, area, channel_id, taskId, giftId, locale, phone_type, register_type, user_name, version_id);
    }

    /**
     * Works like getMissionGiftReward but carries a caller-supplied json string instead of task
     * and gift ids, and calls batchReward.
     */
    @Deprecated
    public Call<Result<List<MissionGiftRewardBean>>> getMissionGiftRewardList(String json) {
        String user_name = Account.getInstance().getUserName();
        String version_id = Device.channelCode;
        String channel_id = Device.CUSTOMER_ID;
        String phone_type = DeviceInfor.mModel;
        String locale = LocaleHelper.getAppLanguage();
        String area = RegionConfig.getSalesRegion();
        String register_type = Account.getInstance().getUserType();

        Map<String, String> rawRequest = new HashMap<>();
        if (!TextUtils.isEmpty(user_name)) {
            rawRequest.put("user_name", user_name);
        }
        if (!TextUtils.isEmpty(version_id)) {
            rawRequest.put("version_id", version_id);
        }
        if (!TextUtils.isEmpty(channel_id)) {
            rawRequest.put("channel_id", channel_id);
        }
        if (!TextUtils.isEmpty(phone_type)) {
            // The model is signed under the key device here, while getMissionGiftReward and
            // getMissionRewardTask sign it as phone_type, so key names cannot be copied between
            // methods unchecked.
            rawRequest.put("device", phone_type);
        }
        if (!TextUtils.isEmpty(locale)) {
            rawRequest.put("locale", locale);
        }
        if (!TextUtils.isEmpty(area)) {
            rawRequest.put("area", area);
        }
        if (!TextUtils.isEmpty(register_type)) {
            rawRequest.put("register_type", register_type);
        }
        if (!TextUtils.isEmpty(json)) {
            // The json text is put in the map exactly as given; nothing here parses or reformats
            // it.
            rawRequest.put("json", json);
        }

        RequestHeader requestHeader = RequestSigner.buildSignedRequest(false, rawRequest);
        return getService().batchReward(requestHeader.sign, requestHeader.client, requestHeader.timestamp, area, channel_id, json, locale, phone_type, register_type, user_name, version_id);
    }

    /**
     * Unlike the methods around it, this one sends no register type and no task id.
     */
    public Call<Result<MissionRewardBean>> getMissionReward() {
        String user_name = Account.getInstance().getUserName();
        String version_id = Device.channelCode;
        String channel_id = Device.CUSTOMER_ID;
        String phone_type = DeviceInfor.mModel;
        String locale = LocaleHelper.getAppLanguage();
        String area = RegionConfig.getSalesRegion();

        Map<String, String> rawRequest = new HashMap<>();
        if (!TextUtils.isEmpty(user_name)) {
            rawRequest.put("user_name", user_name);
        }
        if (!TextUtils.isEmpty(version_id)) {
            rawRequest.put("version_id", version_id);
        }
        if (!TextUtils.isEmpty(channel_id)) {
            rawRequest.put("channel_id", channel_id);
        }
        if (!TextUtils.isEmpty(phone_type)) {
            rawRequest.put("device", phone_type);
        }
        if (!TextUtils.isEmpty(locale)) {
            rawRequest.put("locale", locale);
        }
        if (!TextUtils.isEmpty(area)) {
            rawRequest.put("area", area);
        }

        RequestHeader requestHeader = RequestSigner.buildSignedRequest(false, rawRequest);
        // This service method takes the user name first and the area last, the reverse of
        // claimReward, which starts with area.
        return getService().fetchRewardList(requestHeader.sign, requestHeader.client, requestHeader.timestamp, user_name, version_id, channel_id, phone_type, locale, area);
    }

    /**
     * Sends only the user name and task id, with no device, channel, locale or region values.
     */
    public Call<Result<MissionDetailBean>> getMissionDetail(String taskId) {
        String user_name = Account.getInstance().getUserName();

        Map<String, String> rawRequest = new HashMap<>();
        if (!TextUtils.isEmpty(user_name)) {
            rawRequest.put("user_name", user_name);
        }
        if (!TextUtils.isEmpty(taskId)) {
            rawRequest.put("task_id", taskId);
        }

        RequestHeader requestHeader = RequestSigner.buildSignedRequest(false, rawRequest);
        return getService().fetchGiftList(requestHeader.sign, requestHeader.client, requestHeader.timestamp, user_name, taskId);
    }

    /**
     * Uses the same keys as getMissionGiftReward minus the gift id, and fetchRewardTaskInfo takes
     * taskId as its first value after the header fields.
     */
    public Call<Result<MissionRewardTaskBean>> getMissionRewardTask(String taskId) {
        String user_name = Account.getInstance().getUserName();
        String version_id = Device.channelCode;
        String channel_id = Device.CUSTOMER_ID;
        String phone_type = DeviceInfor.mModel;
        String locale = LocaleHelper.getAppLanguage();
        String area = RegionConfig.getSalesRegion();
        String register_type = Account.getInstance().getUserType();

        Map<String, String> rawRequest = new HashMap<>();
        if (!TextUtils.isEmpty(user_name)) {
            rawRequest.put("user_name", user_name);
        }
        if (!TextUtils.isEmpty(version_id)) {
            rawRequest.put("version_id", version_id);
        }
        if (!TextUtils.isEmpty(channel_id)) {
            rawRequest.put("channel_id", channel_id);
        }
        if (!TextUtils.isEmpty(phone_type)) {
            rawRequest.put("phone_type", phone_type);
        }
        if (!TextUtils.isEmpty(locale)) {
            rawRequest.put("locale", locale);
        }
        if (!TextUtils.isEmpty(area)) {
            rawRequest.put("area", area);
        }
        if (!TextUtils.isEmpty(register_type)) {
            rawRequest.put("register_type", register_type);
        }
        if (!TextUtils.isEmpty(taskId)) {
            rawRequest.put("task_id", taskId);
        }

        RequestHeader requestHeader = RequestSigner.buildSignedRequest(false, rawRequest);
        return getService().fetchRewardTaskInfo(requestHeader.sign, requestHeader.client, requestHeader.timestamp, taskId, area,channel_id,locale, phone_type, register_type, user_name, version_id);
    }

}
