/*
 * Fetches the logged-in user's profile. fetch signs the user name, session id and timestamp with
 * the account token and sends them to the user-info URL. handleResponse then feeds the reply body
 * to Account.parseUserProfile and gives the listener a Bundle with nick, avatar, phone and sex. On
 * failure the Bundle holds errno and errmsg instead. Set the callback before fetch; with no
 * callback the account is still updated.
 */
package app.account.auth;

import android.os.Bundle;

import com.torbedor.iReader.account.Account;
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
 * 获取用户基本信息
 * <p>
 * 负责：请求用户信息接口、解析昵称/头像等 Profile 数据
 */
public class UserInfoFetcher {

    public UserInfoListener callback;
    public ApiHttpClient client;

    /**
     * 请求用户信息
     */
    public void fetch() {
        // The params are built before onStart, so the timestamp is taken when fetch is called.
        Map<String, String> params = buildSignedParams();
        ApiHttpClient httpClient = new ApiHttpClient(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpTask task, int eventType, Object data) {
                switch (eventType) {
                case 0: // 请求失败
                    if (callback != null) {
                        Bundle b = new Bundle();
                        b.putInt("errno", -1);
                        callback.onResult(false, b);
                    }
                    break;

                case 5: // 请求完成
                    handleResponse((String) data);
                    break;
                }
            }
        });
        if (callback != null) {
            callback.onStart();
        }
        httpClient.requestWithParams(URL.appendUserParams(URL.SCOMM_USER_INFO_URL), params);
    }

    public void setCallback(UserInfoListener callback) {
        this.callback = callback;
    }

    // ========== 内部辅助 ==========

    /**
     * 构建签名参数（user_name + session_id + timestamp）
     */
    public Map<String, String> buildSignedParams() {
        // A TreeMap keeps keys sorted, so getSortedParamStr sees session_id, timestamp and
        // user_name in that order. sign is added after signing, so it is not part of the signed
        // string.
        SortedMap<String, String> signParams = new TreeMap<String, String>();
        signParams.put(SignKeys.USER_NAME, Account.getInstance().getUserName());
        signParams.put(SignKeys.SESSION_ID, Account.getInstance().getSessionId());
        signParams.put(SignKeys.TIMESTAMP, String.valueOf(System.currentTimeMillis()));

        String str = Util.getSortedParamStr(signParams);
        String sign = Account.getInstance().signWithToken(str);

        signParams.put(SignKeys.SIGN, sign);
        return signParams;
    }

    public boolean handleResponse(String json) {
        String errMsg = "";
        Bundle data = new Bundle();
        int code = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getInt throws when code is missing. The catch then leaves code 0 and errMsg empty,
            // so the listener gets failure with errno 0. A reply of {"code":401,"msg":"m"} gives
            // errno 401 and errmsg "m".
            code = jsonObject.getInt(ResponseKeys.CODE);
            if (code == 0) {
                JSONObject body = jsonObject.getJSONObject(ResponseKeys.BODY);
                if (body != null) {
                    // The profile is applied to Account whether or not a callback is set.
                    Account.getInstance().parseUserProfile(body.toString());
                    if (callback != null) {
                        parseUserInfo(body.toString(), data);
                        callback.onResult(true, data);
                    }
                    return true;
                }
            } else {
                errMsg = jsonObject.optString(ResponseKeys.MSG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            data.putInt("errno", code);
            data.putString("errmsg", errMsg);
            callback.onResult(false, data);
        }
        return false;
    }

    /**
     * Missing fields become empty strings, and sex becomes 0.
     */
    private void parseUserInfo(String json, Bundle b) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String nick = jsonObject.optString(ResponseKeys.NICK);
            String avatar = jsonObject.optString(ResponseKeys.AVATAR);
            String phone = jsonObject.optString(ResponseKeys.PHONE);
            int sex = jsonObject.optInt(ResponseKeys.SEX);

            b.putString(ResponseKeys.NICK, nick);
            b.putString(ResponseKeys.AVATAR, avatar);
            b.putString(ResponseKeys.PHONE, phone);
            b.putInt(ResponseKeys.SEX, sex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ========== 常量 ==========

    public class ResponseKeys {
        public static final String CODE = "code";
        public static final String BODY = "body";
        public static final String MSG = "msg";
        public static final String NICK = "nick";
        public static final String AVATAR = "avatar";
        public static final String PHONE = "phone";
        public static final String SEX = "sex";
    }

    /**
     * These keys name the signed params, and their alphabetical order fixes the order of the
     * signed string.
     */
    public class SignKeys {
        public static final String SESSION_ID = "session_id";
        public static final String USER_NAME = "user_name";
        public static final String TIMESTAMP = "timestamp";
        public static final String SIGN = "sign";
    }
}
