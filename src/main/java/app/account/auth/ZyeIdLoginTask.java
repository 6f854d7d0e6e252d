/*
 * Fetches a zyeid for a user name and, on success, logs the account in with it and reports an
 * account-ready event. fetchZyeId throttles requests through a static timestamp shared by all
 * instances. It then calls listener.onStart and posts the signed parameters. The HTTP listener
 * maps a failed request to onResult(false, -1), and a response to the result of parseResponse
 * together with resultCode.
 */
package app.account.auth;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.kt.model.EventAccountReady;

import app.bus.ReportHelper;
import app.http.HttpTask;
import net.jalvovia.ApiHttpClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ZyeIdLoginTask {

    public RegisterCallback listener;

    public ApiHttpClient httpTask;
    /**
     * The server's code from the last parsed response. It keeps its previous value if parsing
     * fails before the code is read.
     */
    public int resultCode;

    /**
     * Static, so the throttle applies across every instance. The initial 0 lets the first call
     * through.
     */
    public static long lastRequestTime = 0;
    /**
     * 2 × 60 × 1000 = 120000 ms, which is two minutes.
     */
    public static final int MIN_INTERVAL_MS = 2 * 60 * 1000;

    public class ZyeIdRequestKeys {
        public static final String USER_NAME = "user_name";
    }

    public class ZyeIdResponseKeys {
        public static final String CODE = "code";
        public static final String BODY = "body";
        public static final String ZYE_ID = "zyeid";
    }


    public void fetchZyeId(String userName) {
        long nowTime = System.currentTimeMillis();
        // The absolute difference blocks calls within two minutes in either direction. Example:
        // last 1,000,000 and now 1,100,000 give 100,000 < 120,000, so the call is skipped.
        if(Math.abs(nowTime - lastRequestTime) < MIN_INTERVAL_MS) {
            // A throttled call returns without notifying the listener at all.
            return;
        }
        // The timestamp is recorded before the request, so even a failed request blocks retries
        // for the next two minutes.
        lastRequestTime = nowTime;

        OnHttpEventListener listener = new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask httpTask, int event, Object msg) {
                switch (event) {
                    case 0: // 请求失败
                        if (ZyeIdLoginTask.this.listener != null) {
                            ZyeIdLoginTask.this.listener.onResult(false, -1);
                        }
                        break;
                    case 5: // 收到响应
                        boolean success = parseResponse((String) msg);
                        if (ZyeIdLoginTask.this.listener != null) {
                            ZyeIdLoginTask.this.listener.onResult(success, resultCode);
                        }

                        break;

                    default:
                        break;
                }
            }
        };

        httpTask = new ApiHttpClient(listener);
        Map<String, String> params = buildParams(userName);
        if (this.listener != null) {
            this.listener.onStart();
        }
        String url = URL.appendUserParams(URL.ON_EMPTY_SET_URL);
        httpTask.requestWithParams(url, params);
    }


    private Map<String, String> buildParams(String userName) {
        final Map<String, String> params = new HashMap<>();
        params.put(ZyeIdRequestKeys.USER_NAME, userName);
        AccountTask.signParams(params);
        return params;
    }

    private boolean parseResponse(String respStr) {
        try {
            JSONObject respObj = new JSONObject(respStr);
            resultCode = respObj.getInt(ZyeIdResponseKeys.CODE);
            if (resultCode != 0) {
                return false;
            }

            JSONObject dataObj = respObj.getJSONObject(ZyeIdResponseKeys.BODY);
            String zyeId = dataObj.getString(ZyeIdResponseKeys.ZYE_ID);
            if (TextUtils.isEmpty(zyeId)) {
                return false;
            }
            // Runs only when the code is 0 and the zyeid is non-empty. The account is logged in
            // first, and only then is the ready event reported.
            Account.getInstance().loginWithZyEid(zyeId);
            // 触发账号就绪事件
            ReportHelper.logEventSafe(new EventAccountReady());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
