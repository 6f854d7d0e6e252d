/*
 * Runs the authorization-code flow against a provider that a subclass supplies through getAuthUrl
 * and getTokenUrl. authorize stores the caller's listener, creates the Handler and opens an
 * AuthDialog on the authorization URL with a fresh random state. The dialog's result is checked
 * against that state, and a returned code is exchanged over HTTP by requestAccessToken. The token
 * reply is parsed into AccessToken2 and handed back as a Bundle through the Handler, so the
 * caller's listener receives onComplete or onError on the Handler's thread. clientId, clientSecret
 * and redirectUri are read when the URLs are built, so they must be set before authorize.
 */
package oauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.net.OnHttpEventListener;

import app.http.HttpTask;
import net.jalvovia.ApiHttpClient;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;

/**
 * @Description: oauth 客户端
 */
public abstract class OAuthClient {

    public static final int MSG_ERROR = 0;
    public static final int MSG_COMPLETE = 1;

    public String clientId;
    public String clientSecret;
    public String redirectUri;

    public AuthListener listener;

    /**
     * Created without an explicit Looper, so it is bound to the thread that first calls authorize,
     * and that thread must have a looper; requestAccessToken posts through it and therefore relies
     * on authorize having run first.
     */
    public Handler handler;

    public abstract String getTokenUrl();

    public abstract String getAuthUrl();

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_ERROR:
                        if (listener != null) {
                            listener.onError();
                        }
                        break;
                    case MSG_COMPLETE:
                        if (listener != null) {
                            listener.onComplete(msg.getData());
                        }
                        break;
                }
            }
        };
    }

    //ACTION----------------------------------------------------------------------------

    /**
     * 开始授权操作，弹出应用授权界面，通过回调方法返回应用授权结果信息
     *
     * @param activity 从此Activity开始oauth登录
     * @param listener 授权回调监听器
     * @see 授权成功后，返回一个Bundle对象，必须包含ACCESS_TOKEN，REFRESH_TOKEN，EXPIRES等以String类型为key的值
     * 调用AccessToken2的fromBundle()方法，获取到AccessToken2对象
     */
    public void authorize(Activity activity, AuthListener listener) {
        this.listener = listener;
        if (handler == null) {
            initHandler();
        }
        showAuthDialog(activity, new RequestParams());
    }

    public void showAuthDialog(Context context, RequestParams params) {
        params.addParam(OAuthConstants.CLIENT_ID,
                clientId);
        params.addParam(OAuthConstants.RESPONSE_TYPE, "code");
        params.addParam(OAuthConstants.REDIRECT_URI, redirectUri);
        // The state value is captured by the inner listener below and compared with the one echoed
        // back on the redirect.
        final String state = newState();
        params.addParam(OAuthConstants.STATE, state);

        final String url = params.appendTo(getAuthUrl());

        AuthListener listener = new AuthListener() {

            @Override
            public void onComplete(Bundle params) {
                // A missing state in the redirect gives null here, which never equals the
                // generated value, so it is also reported as an error.
                if (!state.equals(params.getString(OAuthConstants.STATE))) {
                    OAuthClient.this.listener.onError();
                    return;
                }
                String code = params.getString(OAuthConstants.CODE);
                // If the code is missing or empty, no token request is made and the caller's
                // listener gets no callback.
                if (!TextUtils.isEmpty(code)) {
                    requestAccessToken(code);
                }
            }

            @Override
            public void onCancel() {
                OAuthClient.this.listener.onCancel();
            }

            @Override
            public void onError() {
                OAuthClient.this.listener.onError();
            }
        };
        // getRedirectUri is both sent to the provider and used by the dialog as the prefix that
        // marks the redirect.
        AuthDialog dialog = new AuthDialog(context, url, getRedirectUri(), listener);
        dialog.show();
    }

    private static String newState() {
        // A random 130-bit number written in base 32 gives at most 26 digits, since each base-32
        // digit carries 5 bits.
        return new BigInteger(130, new SecureRandom()).toString(32);
    }

    /**
     * 请求access token
     * @param code
     */
    public void requestAccessToken(String code) {
        RequestParams params = new RequestParams();
        params.addParam(OAuthConstants.CLIENT_ID,
                clientId);
        params.addParam(OAuthConstants.CLIENT_SECRET,
                clientSecret);
        params.addParam(OAuthConstants.GRANT_TYPE,
                OAuthConstants.AUTHORIZATION_CODE);
        params.addParam(OAuthConstants.CODE, code);
        params.addParam(OAuthConstants.REDIRECT_URI, redirectUri);

        // All token request parameters, including clientSecret, are placed in the URL query, and
        // an empty map is passed as the request parameters.
        String requestTokenUrl = params.appendTo(getTokenUrl());

        ApiHttpClient client = new ApiHttpClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int event_type, Object data) {
                switch (event_type) {
                    // 请求出错
                    case 0:
                        handler.sendEmptyMessage(MSG_ERROR);
                        break;
                    // 请求完成，data 为返回的json
                    case 5:
                        AccessToken2 accessToken = AccessToken2.parseJson((String) data);
                        // A reply that is not JSON or lacks an access token is turned into an
                        // error message instead of a completion.
                        if (accessToken != null && accessToken.isValid()) {
                            Bundle bundle = AccessToken2.toBundle(accessToken);

                            Message msg = new Message();
                            msg.what = MSG_COMPLETE;
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        } else {
                            handler.sendEmptyMessage(MSG_ERROR);
                        }
                        break;
                }
            }
        });
        client.requestWithParams(requestTokenUrl, new HashMap<String, String>());
    }

    //SETTERS && GETTERS-------------------------------------------------------------
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public String getRedirectUri() {
        return redirectUri;
    }
}
