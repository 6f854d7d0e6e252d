/*
 * Fetches an authorization code for another app by sending a signed request and blocking the
 * calling thread until the HTTP listener reports completion. buildSignedParams assembles and signs
 * the form, fetchAuthorizationCode sends it and waits on lock, and the listener parses the reply
 * into authorizationCode and calls markDone to wake the waiter.
 */
package app.account.auth;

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

public class AuthorizationFetcher
{
    public ApiHttpClient httpRequest;
    public String authorizationCode;
    public AuthCallback callback;
    /**
     * Stored from the reply's code field even when it is not 0; keeps its previous value when the
     * reply is not valid JSON.
     */
    public int resultCode;
    /**
     * Never reset, so after the first completed request a later call on the same instance does not
     * wait and returns whatever authorizationCode holds.
     */
    public boolean done;
    public final Object lock = new Object();

    /**
     * Returns true only when code is 0 and body.authorization_code exists; any other code or a
     * parse error returns false and leaves authorizationCode unchanged.
     */
    public boolean parseAuthorization(String raw)
    {
        try {
            JSONObject data = new JSONObject(raw);
            resultCode = data.getInt("code");
            /* Complete */
            if (resultCode == 0) {
                JSONObject body = data.getJSONObject("body");
                authorizationCode = body.getString("authorization_code");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public String fetchAuthorizationCode(String appId, String packageName, String packageHash)
    {
        OnHttpEventListener il = new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int event, Object data) {
                switch (event) {
                case 0: { // request failed
                    markDone();
                    break;
                }
                case 5: { // request finished
                    parseAuthorization((String)data);
                    markDone();
                    break;
                }
                }
            }
        };
        ApiHttpClient httpApi = new ApiHttpClient(il);
        Map<String, String> params = buildSignedParams(appId, packageName, packageHash);
        httpApi.requestWithParams(URL.appendUserParams(URL.OPEN_AUTHCODE_URL), params);
        // Checking done under the lock covers a reply that arrives before this thread reaches
        // wait, so that notify is not lost.
        synchronized (lock) {
            if (!done) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // An interrupt ends the wait early, and the current authorizationCode is
                    // returned.
                    e.printStackTrace();
                }
            }
        }
        return authorizationCode;
    }

    private void markDone()
    {
        synchronized (lock) {
            done = true;
            lock.notifyAll();
        }
    }

    public Map<String, String> buildSignedParams(String appId, String packageName, String packageHash)
    {
        // The TreeMap keeps the keys in sorted order.
        SortedMap<String, String> params = new TreeMap<String, String>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("session_id", Account.getInstance().getSessionId());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("app_id", appId);
        params.put("package_name", packageName);
        params.put("package_hash", packageHash);
        String paramStr = Util.getSortedParamStr(params);
        String sign = Account.getInstance().signWithToken(paramStr);
        // sign is added after the signature is computed, so it is not part of the signed string.
        params.put("sign", sign);
        return params;
    }

    /**
     * Key names of the reply JSON; parseAuthorization reads code, body and authorization_code but
     * not msg.
     */
    public class AuthResponseKeys
    {
        public static final String MSG = "msg";
        public static final String CODE = "code";
        public static final String BODY = "body";
        public static final String AUTHORIZATION_CODE = "authorization_code";
    }

    public class AuthRequestKeys
    {
        public static final String USER_NAME = "user_name";
        public static final String APP_ID = "app_id";
        public static final String SIGN = "sign";
        public static final String PACKAGE_NAME = "package_name";
        public static final String PACKAGE_HASH = "package_hash";
        public static final String SESSION_ID = "session_id";
        public static final String TIMESTAMP = "timestamp";
    }
}
