package app.platform;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.HashMap;
import java.util.Map;

import app.login.DecimalValue;

/**
 * Hands the answer of a sign-in platform (Facebook, Google, LINE, WeChat, ...) to whoever waits for
 * it: a waiter registers its callback for the platform, and the screen that ran the platform's
 * sign-in reports success, cancel or failure here. Also gives each platform's app id and saved
 * session and the text for a login error number.
 */
public class ShareManager {

    public static final int RESULT_FAILURE = 0;
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_CANCEL = 2;

    private static final Map<String, ShareCallback> callbacks = new HashMap<>();

    public static synchronized void registerCallback(Context context, String platform, ShareCallback callback) {
        callbacks.put(platform, callback);
    }

    /** The waiter of the platform, removed: each authorization is answered once. */
    private static synchronized ShareCallback take(String platform) {
        return platform == null ? null : callbacks.remove(platform);
    }

    public static void notifySuccess(String platform, ShareResult result) {
        ShareCallback callback = take(platform);
        if (callback != null) {
            callback.onResult(platform, RESULT_SUCCESS, result, null);
        }
    }

    public static void notifyCancel(String platform) {
        ShareCallback callback = take(platform);
        if (callback != null) {
            callback.onResult(platform, RESULT_CANCEL, null, null);
        }
    }

    public static void notifyFailure(String platform, String error) {
        ShareCallback callback = take(platform);
        if (callback != null) {
            callback.onResult(platform, RESULT_FAILURE, null, error);
        }
    }

    /**
     * WeChat's answer to a sign-in request (SendAuth): reported to the waiter of "weixin" and true;
     * false for any other answer (shares), which the caller handles.
     */
    public static boolean onWeixinResponse(BaseResp resp) {
        if (!(resp instanceof SendAuth.Resp)) {
            return false;
        }
        SendAuth.Resp auth = (SendAuth.Resp) resp;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ShareResult result = new ShareResult("weixin");
            result.token = auth.openId;
            result.url = auth.code;
            notifySuccess("weixin", result);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            notifyCancel("weixin");
        } else {
            notifyFailure("weixin", resp.errStr);
        }
        return true;
    }

    /** The app id given to the platform (string resource "<platform>_app_id"), or "" when there is none. */
    public static String getAppId(Context context, String platform) {
        int id = context.getResources().getIdentifier(platform + "_app_id", "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    /** The session token saved for the platform at its last authorization. */
    public static String getPlatformConfig(Context context, String platform) {
        return ThirdPartyBindStore.getToken(context, platform);
    }

    /** A platform is disabled when this app has no app id for it. */
    public static boolean isDisabled(Context context, String platform) {
        return TextUtils.isEmpty(getAppId(context, platform));
    }

    /** Forgets the platform's saved session. */
    public static void initPlatform(Context context, String platform) {
        ThirdPartyBindStore.clear(context, platform);
    }

    /** The text for a login error number; "" when there is no text of its own (callers then show a general one). */
    public static String getLoginErrorMessage(DecimalValue model, int errno) {
        switch (errno) {
            case -1:
                return APP.getString(R.string.login_network_invalid);
            case 30002:
                return APP.getString(R.string.login_errno_30002);
            default:
                return "";
        }
    }
}
