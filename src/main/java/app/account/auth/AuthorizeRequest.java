/*
 * Sends a signed authorization request and reports the outcome to an AuthorizeListener. The
 * request carries caller-supplied parameters plus the current user name, session id and timestamp.
 * jsonToMap builds such parameters from a JSON object with parallel keys and values. cancel does
 * not touch the HTTP client; it only makes later results be dropped before they reach the
 * listener.
 */
package app.account.auth;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.HttpTask;
import net.jalvovia.ApiHttpClient;

public class AuthorizeRequest {

    /**
     * Checked before every callback; once set, no result reaches the listener.
     */
    public boolean cancelled = false;
    public ApiHttpClient request;
    public HashMap<String, String> params;
    public AuthorizeListener listener;

    public class ParamKeys {
        public static final String USER_NAME = "user_name";
        public static final String SESSION_ID = "session_id";
        public static final String TIMESTAMP = "timestamp";
        public static final String SIGN = "sign";
    }

    /**
     * The map is kept by reference, so start adds the user, session, timestamp and sign entries to
     * the caller's own map.
     */
    public AuthorizeRequest(HashMap<String, String> params) {
        this.params = params;
    }

    public void start(AuthorizeListener listener) {
        this.listener = listener;
        // A null or empty map sends nothing and never calls the listener.
        if (params == null || params.isEmpty()) {
            return;
        }
        request = new ApiHttpClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int event, Object message) {
                // Event 5 parses the message as the response, event 0 reports ERROR_NETWORK, and
                // any other event is ignored.
                if (event == 5) {
                    parseAuthResult((String) message);
                } else if (event == 0) {
                    notifyResult(AuthorizeListener.ERROR_NETWORK);
                }
            }
        });
        params.put(ParamKeys.USER_NAME, Account.getInstance().getUserName());
        params.put(ParamKeys.SESSION_ID, Account.getInstance().getSessionId());
        params.put(ParamKeys.TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        String paramStr = Util.getSortedParamStr(params);
        // Unlike AccountTask.signParams, the sign here comes from the account's token over the
        // sorted string. The timestamp must already be in the map to be signed.
        String token = Account.getInstance().signWithToken(paramStr);
        params.put(ParamKeys.SIGN, token);
        request.requestWithParams(URL.appendAllParams(URL.SLOGIN_QRCODE_URL), params);
    }

    public void cancel() {
        cancelled = true;
    }

    private void parseAuthResult(String message) {
        if (cancelled) {
            return;
        }
        try {
            JSONObject response = new JSONObject(message);
            int code = response.getInt("code");
            // Only code 0 shows the toast and reports STATUS_SUCCESS; other codes reach no
            // callback.
            if (code == 0) {
                APP.showToast(APP.getResources().getString(R.string.authorize_sucess));
                // This path skips notifyResult, so the cancelled check at the top of this method
                // is what guards it.
                if (listener != null) {
                    listener.onResult(AuthorizeListener.STATUS_SUCCESS);
                }
            }
        } catch (JSONException e) {
            notifyResult(AuthorizeListener.ERROR_PARSE);
        }
    }

    private void notifyResult(int status) {
        if (cancelled) {
            return;
        }
        if (listener != null) {
            listener.onResult(status);
        }
    }

    /**
     * Expects "keys" as an array and "values" as an object; each key is looked up in values. For
     * example, keys ["a"] with values {"a":"1"} gives {a=1}. A key missing from values throws, so
     * the result is null, not a partial map.
     */
    public static HashMap<String, String> jsonToMap(JSONObject obj) {
        HashMap<String, String> map = null;
        try {
            JSONArray keys = obj.getJSONArray("keys");
            JSONObject data = obj.getJSONObject("values");
            int keyCount = keys == null ? 0 : keys.length();
            map = new HashMap<String, String>();
            for (int i = 0; i < keyCount; i++) {
                String key = keys.getString(i);
                map.put(key, data.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            map = null;
        }
        return map;
    }
}
