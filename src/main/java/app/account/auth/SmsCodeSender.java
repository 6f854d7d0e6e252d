/*
 * Asks for a verification code by SMS or phone call and reports to a ReadStatListener. The
 * parameters are signed with AccountTask.signParams. The last response's code, interval and
 * remains are kept in fields. The listener gets onStepChanged before sending, then onReadStat with
 * the outcome. countryCode is sent only when setCountryCode gave it a non-empty value before
 * sendCode.
 */
package app.account.auth;

import android.text.TextUtils;

import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.http.HttpTask;
import net.jalvovia.ApiHttpClient;

public class SmsCodeSender {

    public ApiHttpClient request;
    public ReadStatListener listener;
    /**
     * remains and interval come from the last response body, and are 120 when the body lacks them.
     */
    public int remains;
    public int code;
    public int interval;
    public String countryCode;

    public final static int TRANS_MODE_SMS = 0;
    public final static int TRANS_MODE_PHONE = 1;

    public enum TransMode {
        sms, phone,
    }

    public class ResponseKeys {
        public static final String CODE = "code";
        public static final String MSG = "msg";
        public static final String BODY = "body";
        public static final String INTERVAL = "interval";
        public static final String REMAINS = "remains";
    }

    public class RequestKeys {
        public static final String COUNTRY_CODE = "country_code";
        public static final String PHONE = "phone";
        public static final String TRANS_MODE = "trans_mode";
        public static final String FLAG = "flag";

        public static final String FLAG_TRUE = "1";
        public static final String FLAG_FALSE = "0";
    }

    /**
     * code is read with getInt, so a missing code returns false and leaves the earlier fields as
     * they were. A missing body gives null from optJSONObject, and the next optInt throws, so
     * false is returned with code already set. For example, code 0 with body {"interval":60}
     * returns true with interval 60 and remains 120.
     */
    private boolean parseJson(String json) {
        try {
            JSONObject response = new JSONObject(json);
            code = response.getInt(ResponseKeys.CODE);

            JSONObject body = response.optJSONObject(ResponseKeys.BODY);
            interval = body.optInt(ResponseKeys.INTERVAL, 120);
            remains = body.optInt(ResponseKeys.REMAINS, 120);
            return code == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * transMode is sent as its number, so TRANS_MODE_PHONE becomes "1"; flag becomes "1" or "0".
     */
    public void sendCode(String phone, final int transMode, boolean flag) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(countryCode)) {
            params.put(RequestKeys.COUNTRY_CODE, countryCode);
        }
        params.put(RequestKeys.PHONE, phone);
        params.put(RequestKeys.TRANS_MODE, String.valueOf(transMode));
        params.put(RequestKeys.FLAG, flag ? RequestKeys.FLAG_TRUE : RequestKeys.FLAG_FALSE);
        // Signing comes after every put, so all parameters, including country_code when present,
        // are in the hash.
        AccountTask.signParams(params);
        request = new ApiHttpClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int event, Object message) {
                switch (event) {
                    // Event 0 also parses the message as a response and reports it the same way as
                    // event 5.
                    case 0:
                        try {
                            String responseJson = (String) message;
                            boolean responseResult = parseJson(responseJson);
                            if (listener != null) {
                                listener.onReadStat(responseResult, code, transMode, remains);
                            }
                        } catch (Exception e) {
                            // parseJson catches its own errors, so this path handles a failed cast
                            // or listener call and reports false, -1 and interval instead of
                            // remains.
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onReadStat(false, -1, transMode, interval);
                            }
                        }
                        break;
                    // Event 5 passes the parsed result, the code and remains to the listener.
                    case 5: {
                        String responseJson = (String) message;
                        boolean responseResult = parseJson(responseJson);
                        if (listener != null) {
                            listener.onReadStat(responseResult, code, transMode, remains);
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        // onStepChanged fires before the request is sent, so it comes before any onReadStat for
        // this call.
        if (listener != null) {
            listener.onStepChanged(transMode);
        }
        request.requestWithParams(URL.appendUserParams(URL.SPCODE_SEND_URL), params);
    }

    public void setCountryCode(String code) {
        countryCode = code;
    }

    public void setListener(ReadStatListener listener) {
        this.listener = listener;
    }
}
