/*
 * Requests an auth code from the server and blocks the calling thread until it arrives.
 * buildSignedParams collects the account's user name, session id and a millisecond timestamp with
 * the app's id, package name and hash, then signs them. requestAuthCode sends these and waits on
 * waitLock until the HTTP listener reports event 0 or 5. On event 5 parseAuthResponse fills
 * responseCode and authCode before the waiter is woken. The caller's thread and the listener share
 * responded, authCode and responseCode.
 */
package app.account.auth;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import app.http.HttpTask;
import net.jalvovia.ApiHttpClient;

public class AuthClient {

    public AuthCallback callback;

    /**
     * Guarded by waitLock. It is reset before each request and set by markResponded, so the waiter
     * can tell whether the wake-up already happened.
     */
    public boolean responded;
    public final Object waitLock = new Object();

    /**
     * Written only when the server's code is 0 and never cleared, so a failed request returns the
     * previous value, or null on the first call.
     */
    public String authCode;
    public int responseCode;

    public ApiHttpClient httpRequest;

    /**
     * Lets the anonymous listener mark the given client as responded and wake its waiter.
     */
    public static void notifyFinished(AuthClient apiClient) {
        apiClient.markResponded();
    }

    /**
     * Only code 0 reads body.auth_code and returns true. A non-zero code updates responseCode and
     * returns false. Malformed JSON or a missing key is printed and also returns false.
     */
    public boolean parseAuthResponse(String json) {
        try {
            JSONObject rootObj = new JSONObject(json);
            responseCode = rootObj.getInt(ResponseKeys.codeKey);
            if (responseCode == 0) {
                JSONObject bodyObj = rootObj.getJSONObject(ResponseKeys.bodyKey);
                authCode = bodyObj.getString(ResponseKeys.authCodeKey);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public String requestAuthCode(String appId, String packageName, String packageHash) {
        Map<String, String> params = buildSignedParams(appId, packageName, packageHash);
        // The flag is reset before sending, so a response that lands before the caller reaches
        // wait() is not lost.
        synchronized (waitLock) {
            responded = false;
        }
        new ApiHttpClient(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpTask task, int event, Object obj) {
                // Event 5 parses before notifying, so authCode is set when the caller wakes. Event
                // 0 wakes it without parsing, and any other event leaves it waiting.
                switch (event) {
                    case 0:
                        notifyFinished(AuthClient.this);
                        break;
                    case 5:
                        parseAuthResponse((String)obj);
                        notifyFinished(AuthClient.this);
                        break;
                }
            }
        }).requestWithParams(URL.appendUserParams(URL.SLOGIN_GENAUTHCODE_URL), params);

        // Block until the HTTP callback reports a result
        synchronized (waitLock) {
            // The flag is checked under the same lock that markResponded holds, so wait() is
            // skipped if the response already came. On interrupt, whatever authCode holds is
            // returned.
            if (!responded) {
                try {
                    waitLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return authCode;
    }

    /**
     * Setting the flag and calling notifyAll inside one lock pairs with the check-then-wait in
     * requestAuthCode.
     */
    private void markResponded() {
        synchronized (waitLock) {
            responded = true;
            waitLock.notifyAll();
        }
    }

    public class RequestKeys {
        public static final String appIdKey = "app_id";
        public static final String userNameKey = "user_name";
        public static final String timestampKey = "timestamp";
        public static final String signKey = "sign";
        public static final String sessionIdKey = "session_id";
        public static final String packageNameKey = "package_name";
        public static final String packageHashKey = "package_hash";
    }

    /**
     * JSON keys read by parseAuthResponse.
     */
    public class ResponseKeys {
        public static final String codeKey = "code";
        public static final String bodyKey = "body";
        public static final String authCodeKey = "auth_code";
        public static final String msgKey = "msg";
    }

    /**
     * The sign covers user_name, session_id, timestamp (milliseconds), app_id, package_name and
     * package_hash. It is added after signing, so it is not part of the signed string.
     */
    public Map<String, String> buildSignedParams(String appId, String packageName, String packageHash) {
        // A TreeMap iterates in key order: app_id, package_hash, package_name, session_id,
        // timestamp, user_name.
        TreeMap<String, String> params = new TreeMap<String, String>();
        String userName = Account.getInstance().getUserName();
        params.put(RequestKeys.userNameKey, userName);
        String sessionId = Account.getInstance().getSessionId();
        params.put(RequestKeys.sessionIdKey, sessionId);
        // The millisecond timestamp makes each call's signed string differ.
        String timestamp = String.valueOf(System.currentTimeMillis());
        params.put(RequestKeys.timestampKey, timestamp);
        params.put(RequestKeys.appIdKey, appId);
        params.put(RequestKeys.packageNameKey, packageName);
        params.put(RequestKeys.packageHashKey, packageHash);
        String sortedStr = Util.getSortedParamStr(params);
        String sign = Account.getInstance().signWithToken(sortedStr);
        // In the map "sign" sorts between session_id and timestamp.
        params.put(RequestKeys.signKey, sign);

        return params;
    }
}
