/*
 * Sends password reset and change requests, each signed with AccountTask.signParams, and reports
 * to a ResultCallback. The three request methods build their own parameter maps but share one HTTP
 * listener. That listener parses the reply with parseLoginResponse, so a successful reply also
 * logs the account in, and the resulting code reaches the callback. Each call replaces the request
 * field with a new client, so only the latest one is kept.
 */
package app.account.auth;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

import java.util.HashMap;
import java.util.Map;

import app.http.HttpTask;
import net.jalvovia.ApiHttpClient;

public class PasswordManager extends AccountTask {

    /**
     * Replaced by each request method; the previous client is not cancelled here.
     */
    public ApiHttpClient request;

    public ResultCallback listener;

    public class RequestKeys {
        public static final String USER_NAME = "user_name";
        public static final String PASSWORD = "password";
        public static final String OLD_PWD = "old_pwd";
        public static final String NEW_PWD = "new_pwd";
        public static final String PCODE = "pcode";
        public static final String PHONE = "phone";
        public static final String SESSION_ID = "session_id";
        public static final String DEVICE = "device";
        public static final String VERSION_ID = "version_id";
        public static final String CHANNEL_ID = "channel_id";
        public static final String PCODE_SID = "pcode_sid";
    }

    public class ResponseKeys {
        public static final String CODE = "code";
        public static final String MSG = "msg";
        public static final String BODY = "body";
    }

    /**
     * Shared by all three request methods, so their replies are handled the same way.
     */
    public OnHttpEventListener httpListener = new OnHttpEventListener() {
        @Override
        public void onHttpEvent(HttpTask task, int event, Object message) {
            switch (event) {
                case 0: {
                    if (listener != null) {
                        // Event 0 reports false with -1 and leaves resultCode unchanged.
                        listener.onResult(false, -1);
                    }
                }
                break;
                case 5: {
                    // parseLoginResponse sets resultCode, so the callback gets either the server's
                    // code or a local negative code such as ERROR_ACCOUNT_MISMATCH.
                    boolean result = parseLoginResponse((String) message);
                    if (listener != null) {
                        listener.onResult(result, resultCode);
                    }
                }
                break;
            }
        }
    };

    public enum Mode {
        RestByPcodeSid, ChangeByOldPwd, ChangeByPcode,
    }

    /**
     * Sends only pcode_sid and the new password, plus the timestamp and sign from signParams, with
     * no session or device fields.
     */
    public void resetByPcodeSid(String pcodeSid, String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(RequestKeys.PCODE_SID, pcodeSid);
        params.put(RequestKeys.PASSWORD, password);
        // Signing must follow the last put; an entry added afterwards would not be covered by the
        // sign.
        signParams(params);
        request = new ApiHttpClient(httpListener);
        if (listener != null) {
            // onStart fires before the request is sent, so it comes before any result for this
            // call.
            listener.onStart();
        }
        request.requestWithParams(URL.appendUserParams(URL.SPASSWORD_SSRESET_URL), params);
    }

    /**
     * Like resetByPcodeSid, but it also sends the session id and device fields, to a different
     * endpoint.
     */
    public void setPasswordByPcode(String pcodeSid, String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(RequestKeys.PCODE_SID, pcodeSid);
        params.put(RequestKeys.PASSWORD, password);
        params.put(RequestKeys.SESSION_ID, Account.getInstance().getSessionId());
        params.put(RequestKeys.DEVICE, DeviceInfor.getDeviceModel());
        // version_id carries Device.getChannelCode and channel_id carries Device.getCustomerId.
        params.put(RequestKeys.VERSION_ID, Device.getChannelCode());
        params.put(RequestKeys.CHANNEL_ID, Device.getCustomerId());
        signParams(params);
        request = new ApiHttpClient(httpListener);
        if (listener != null) {
            listener.onStart();
        }
        request.requestWithParams(URL.appendUserParams(URL.SPASSWORD_CHANGE_BY_SID_URL), params);
    }

    /**
     * The user is identified by the logged-in user name. The old and new passwords go with the
     * same session and device fields as setPasswordByPcode.
     */
    public void changePassword(String oldPwd, String newPwd) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(RequestKeys.USER_NAME, Account.getInstance().getUserName());
        params.put(RequestKeys.OLD_PWD, oldPwd);
        params.put(RequestKeys.NEW_PWD, newPwd);
        params.put(RequestKeys.SESSION_ID, Account.getInstance().getSessionId());
        params.put(RequestKeys.DEVICE, DeviceInfor.getDeviceModel());
        params.put(RequestKeys.VERSION_ID, Device.getChannelCode());
        params.put(RequestKeys.CHANNEL_ID, Device.getCustomerId());
        signParams(params);
        request = new ApiHttpClient(httpListener);
        if (listener != null) {
            listener.onStart();
        }
        request.requestWithParams(URL.appendUserParams(URL.SPASSWORD_CHANGE_URL), params);
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }
}
