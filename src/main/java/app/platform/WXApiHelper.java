package app.platform;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat API object for this app and the checks made before calling WeChat: installed, and
 * new enough for what is asked.
 */
public class WXApiHelper {

    private static IWXAPI api;

    public static synchronized IWXAPI getApi(Context context) {
        if (api == null) {
            api = createWxApi(context);
        }
        return api;
    }

    public static IWXAPI getPayApi(Context context) {
        return getApi(context);
    }

    public static IWXAPI createWxApi(Context context) {
        String appId = ShareManager.getAppId(context, "weixin");
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        wxapi.registerApp(appId);
        return wxapi;
    }

    public static boolean isInstalled(Context context, IWXAPI wxapi) {
        return wxapi != null && wxapi.isWXAppInstalled();
    }

    /** WeChat answers the authorization (SendAuth) only from the API level that supports it. */
    public static boolean isSupported(Context context, IWXAPI wxapi) {
        return isInstalled(context, wxapi) && wxapi.getWXAppSupportAPI() >= Build.OPENID_SUPPORTED_SDK_INT;
    }

    public static boolean isWeixinInstalled(Context context, IWXAPI wxapi) {
        return isInstalled(context, wxapi);
    }

    public static boolean isWeixinSupported(Context context, IWXAPI wxapi) {
        return isSupported(context, wxapi);
    }

    public static boolean isWxInstalled(Context context, IWXAPI wxapi) {
        return isInstalled(context, wxapi);
    }

    public static boolean isSupportTimeline(Context context, IWXAPI wxapi) {
        return isInstalled(context, wxapi) && wxapi.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }

    public static boolean isSupportFriend(Context context, IWXAPI wxapi) {
        return isInstalled(context, wxapi);
    }
}
