/*
 * Requests an open uid and access token for a third-party app on behalf of the signed-in account.
 * login builds a parameter set signed with the account's token and posts it to the open-token URL.
 * Its listener then turns the HTTP event into one onResult call on the AuthCallback. errorCode and
 * authToken are fields that the listener fills and the callback receives, and login resets neither
 * one before a new request.
 */
package app.account.auth;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AuthToken;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

import app.http.HttpTask;
import net.jalvovia.ApiHttpClient;

/**
 * 第三方账号登录请求
 */
public class ThirdPartyLoginRequest {

    public AuthCallback callback;
    /**
     * Starts at 0. It is set from the server's code on each response and to -1 on a receive
     * timeout. Any other failure leaves it unchanged.
     */
    public int errorCode;
    public AuthToken authToken = new AuthToken();
    public ApiHttpClient httpTask;
    public class LoginResponseKeys {
        public static final String CODE = "code";
        public static final String MSG = "msg";
        public static final String BODY = "body";
        public static final String OPEN_UID = "open_uid";
        public static final String ACCESS_TOKEN = "access_token";
        public static final String EXPIRES_IN = "expires_in";
    }

    public class LoginRequestKeys {
        public static final String USER_NAME = "user_name";
        public static final String TIMESTAMP = "timestamp";
        public static final String APP_ID = "app_id";
        public static final String PACKAGE_NAME = "package_name";
        public static final String PACKAGE_HASH = "package_hash";
        public static final String SESSION_ID = "session_id";
        public static final String SIGN = "sign";
    }

    /**
     * 第三方账号登录(授权)请求
     */
    public void login(String appId, String packageName, String packageHash, AuthCallback callback) {
        this.callback = callback;
        OnHttpEventListener listener = new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask httpTask, int event, Object msg) {
                switch (event) {
                    // Event 0 is a failed request. Any failure message other than "recv timeout"
                    // keeps the previous errorCode.
                    case 0: // 请求失败
                        // This is always false on this path, so the failure callback fires
                        // whenever a callback is set.
                        boolean authSuccess = false;
                        if (msg instanceof String) {
                            if ("recv timeout".equals(msg)) {
                                errorCode = -1;
                            }
                        }
                        authToken.setStatus(errorCode);
                        // 授权失败回调
                        if (!authSuccess && ThirdPartyLoginRequest.this.callback != null) ThirdPartyLoginRequest.this.callback.onResult(authSuccess, errorCode, authToken, null);
                        break;
                    case 5: // 收到响应
                        // Event 5 carries the response body as a String, which the parser turns
                        // into success, errorCode and token fields.
                        authSuccess = parseLoginResponse((String) msg);
                        authToken.setStatus(errorCode);
                        // Exactly one of these two branches runs, so each response produces a
                        // single onResult call.
                        if (!authSuccess && ThirdPartyLoginRequest.this.callback != null) {
                            ThirdPartyLoginRequest.this.callback.onResult(authSuccess, errorCode, authToken, null);
                        }
                        // 授权成功回调
                        if (authSuccess && ThirdPartyLoginRequest.this.callback != null) {
                            ThirdPartyLoginRequest.this.callback.onResult(authSuccess, errorCode, authToken, null);
                        }

                        break;
                    default:
                        break;
                }

            }
        };

        // The timestamp inside the signed parameters is taken here, at the moment the request is
        // built.
        Map<String, String> params = buildSignedParams(appId, packageName, packageHash);
        ApiHttpClient httpTask = new ApiHttpClient(listener);
        final String lUrl = URL.appendUserParams(URL.OPEN_TOKEN_URL);
        httpTask.requestWithParams(lUrl, params);
    }

    public Map<String, String> buildSignedParams(String appId, String packageName, String packageHash) {
        // TreeMap keeps keys sorted, so the string being signed is in a fixed order: app_id,
        // package_hash, package_name, session_id, timestamp, user_name.
        SortedMap<String, String> params = new TreeMap<>();
        params.put(LoginRequestKeys.USER_NAME, Account.getInstance().getUserName());
        params.put(LoginRequestKeys.SESSION_ID, Account.getInstance().getSessionId());
        params.put(LoginRequestKeys.TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        params.put(LoginRequestKeys.APP_ID, appId);
        params.put(LoginRequestKeys.PACKAGE_NAME, packageName);
        params.put(LoginRequestKeys.PACKAGE_HASH, packageHash);
        String sortedParamStr = Util.getSortedParamStr(params);
        // sign is added only after the string is built, so it is not part of its own input.
        params.put(LoginRequestKeys.SIGN, Account.getInstance().signWithToken(sortedParamStr));
        return params;
    }

    public boolean parseLoginResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            // A missing or non-integer code throws, and the catch returns false while errorCode
            // keeps its previous value.
            errorCode = obj.getInt(LoginResponseKeys.CODE);
            if (errorCode == 0) {
                JSONObject body = obj.getJSONObject(LoginResponseKeys.BODY);
                String openUid = body.getString(LoginResponseKeys.OPEN_UID);
                String accessToken = body.getString(LoginResponseKeys.ACCESS_TOKEN);
                // expires_in is stored exactly as received, with no conversion.
                long expiresIn = body.getLong(LoginResponseKeys.EXPIRES_IN);
                // A code of 0 with an empty uid or token still returns false. The callback then
                // gets a failure carrying status 0.
                if (!TextUtils.isEmpty(openUid) && !TextUtils.isEmpty(accessToken)) {
                    authToken.setUid(openUid);
                    authToken.setToken(accessToken);
                    authToken.setExpires(expiresIn);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
