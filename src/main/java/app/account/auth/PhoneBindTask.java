/*
 * Binds a third-party account to the current user. It posts the parameters from ThirdPartyBinder
 * plus device, user and locale fields. bindAccount calls onCheck, and the reply handler uses
 * shouldContinue to drop replies from a request that a newer one has replaced, reporting a cancel
 * instead. The inherited listener gets a start, then either a cancel or a completion with the
 * parsed code.
 */
package app.account.auth;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;

import org.json.JSONObject;

import app.crypto.LocaleHelper;

public class PhoneBindTask extends ThirdPartyBinder {
    /**
     * The only server code parseBindResult treats as success.
     */
    public static final int RESULT_OK = 0;

    /**
     * Stores the server code in resultCode; optInt gives 0 when code is absent, so such a response
     * counts as success. Invalid JSON returns false and leaves resultCode unchanged.
     */
    private boolean parseBindResult(String message) {
        try {
            JSONObject json = new JSONObject(message);
            resultCode = json.optInt("code");
            if (resultCode == RESULT_OK) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Binds a third-party account to the current user.
     */
    @Override
    public void bindAccount(final String resId, final int platformId, final String accountId, String userName, String nick,
                            String avatar, String position) {
        // A missing resId, accountId or userName reports a cancel and returns before onCheck, so
        // nothing is sent.
        if ((TextUtils.isEmpty(resId)) || (TextUtils.isEmpty(accountId)) || TextUtils.isEmpty(userName)) {
            if (listener != null) {
                listener.onBundCancel();
            }
            return;
        }
        if (listener != null) {
            listener.onBundStart();
        }

        // Must run before the post, so the reply handler compares against this request's time.
        onCheck();

        try {
            Map<String, String> params = buildBindParams(resId, platformId, accountId, userName, nick, avatar, position);
            RequestUtil.onPostData(true, "https://api.bookapp.example/user/bind/third", params, httpListener2);
        } catch (Exception e) {
            // A failure while building or posting is reported as a completion with false and -1.
            if (listener != null) {
                listener.onBundComplete(false, -1);
            }
            e.printStackTrace();
        }
    }

    /**
     * Both handled events first call shouldContinue, so a replaced request reports onBundCancel
     * instead of its own result.
     */
    public OnHttpEventListener httpListener2 = (task, event, message) -> {
        switch (event) {
            case 0:
                if(!shouldContinue()){
                    if (listener != null) {
                        listener.onBundCancel();
                    }
                    break;
                }
                if (listener != null) {
                    // Event 0 reports false with -1 without parsing the message.
                    listener.onBundComplete(false, -1);
                }
                break;
            case 5:
                if(!shouldContinue()){
                    if (listener != null) {
                        listener.onBundCancel();
                    }
                    break;
                }
                boolean result = parseBindResult((String) message);
                if (listener != null) {
                    listener.onBundComplete(result, resultCode);
                }
                break;
        }
    };


    @Override
    public Map<String, String> buildBindParams(String resId, int platformId, String accountId, String userName,
                                               String nick, String avatar, String position) {
        // Starts from the parent's map and adds to it; a key set here replaces the parent's value
        // for the same key.
        Map<String, String> params = super.buildBindParams(resId, platformId, accountId, userName, nick, avatar, position);
        params.put("imei", DeviceInfor.getEncodedAndroidId());
        params.put("ver", "1.0");
        params.put("channel_id", Device.CUSTOMER_ID);
        params.put("version_id", Device.channelCode);
        params.put("device", DeviceInfor.getDeviceModel());
        params.put("user_name", Account.getInstance().getUserName());
        params.put("is_bindme", "1");
        params.put("locale", LocaleHelper.getAppLanguage());
        // rebind comes from the parent; when set, the request also carries is_mergeme.
        if (rebind) {
            params.put("is_mergeme", "1");
        }
        return params;
    }

}
