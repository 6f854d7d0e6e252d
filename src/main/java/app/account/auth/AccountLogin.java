/*
 * Sends account login requests for several credential kinds and reports the outcome through a
 * LoginCallback. A caller sets the callback, merge flag and extra parameters, then calls safeLogin
 * or login. login picks the endpoint and records the account and mode in inherited fields,
 * buildParams assembles and signs the form fields, and the signature and timestamp are copied into
 * request headers. The HTTP listener runs later, asks the inherited shouldContinue whether to
 * proceed, parses the reply with parseLoginResponse and passes the inherited result fields to the
 * callback.
 */
package app.account.auth;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

import java.util.HashMap;
import java.util.Map;

import app.crypto.LocaleHelper;
import app.http.HttpTask;
import net.jalvovia.ApiHttpClient;

public class AccountLogin extends AccountTask
{
    /**
     * Reassigned by every login call, so it refers to the client of the latest request.
     */
    public ApiHttpClient http;
    /**
     * Set to true by a Forget login and never cleared here, so it stays true for later requests
     * from this instance and turns is_bindme into 0 in buildParams.
     */
    public boolean forget;
    /**
     * When true, phone-family and TorbedorId requests add is_mergeme=1; AuthCode and Email
     * requests send it whatever this holds.
     */
    public boolean mergeMe;
    /**
     * Added after the per-type fields and before signing, so an entry with the same key replaces
     * the built value and is covered by the signature.
     */
    public Map<String, String> extraParams;
    public Map<String, String> params;
    public LoginCallback callback;

    /**
     * Receives HTTP events for requests made by login; event 5 is the finished case and event 0
     * the failure case, per the inline notes, and every other event is ignored.
     */
    public OnHttpEventListener httpListener = new OnHttpEventListener() {
        @Override
        public void onHttpEvent(HttpTask task, int event, Object data) {
            switch (event) {
                default:
                    break;

                case 5: { // request finished
                    // When the inherited check says not to continue, the reply is dropped and the
                    // callback hears nothing.
                    if (!shouldContinue()) {
                        break;
                    }
                    // The reply is parsed before the inherited resultCode, pcodeSid, newlyBound
                    // and mergedFlag fields are read, so the callback receives whatever values
                    // they hold after parsing.
                    boolean success = parseLoginResponse((String) data);
                    if (callback != null) {
                        callback.onLoginResult(success, resultCode, pcodeSid, newlyBound, mergedFlag);
                    }
                    break;
                }

                case 0: { // request failed
                    if (!shouldContinue()) {
                        break;
                    }
                    if (callback != null) {
                        // A transport failure is reported with code -1 and a null pcode value,
                        // while safeLogin passes an empty string in the same position.
                        callback.onLoginResult(false, -1, null, false, false);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Builds the form map for one login type; locale is put first so every type carries it, and
     * the default branch leaves only locale plus any extras.
     */
    private Map<String, String> buildParams(LoginType loginType, String account, String credential)
    {
        Map<String, String> registerParams = new HashMap<String, String>();
        registerParams.put("locale", LocaleHelper.getAppLanguage());
        // Both start at 0; value becomes 1 for phone-family types unless forget is set, and
        // value_bindme is sent unchanged as refresh_mytoken.
        String value = "0";
        String value_bindme = "0";
        switch (loginType) {
            default:
                break;
            // AuthCode and Email always send is_mergeme=1 and the current user id as p1, whatever
            // mergeMe holds.
            case AuthCode:
                registerParams.put("user_name", account);
                registerParams.put("auth_code", credential);
                registerParams.put("imei", DeviceInfor.getEncodedAndroidId());
                registerParams.put("ver", "1.0");
                registerParams.put("channel_id", Device.CUSTOMER_ID);
                registerParams.put("version_id", Device.channelCode);
                registerParams.put("refresh_mytoken", value_bindme);
                registerParams.put("is_mergeme", "1");
                registerParams.put("p1", Account.getInstance().getUserId());
                break;
            // Five types share one field layout and differ only in endpoint; user_name comes from
            // the current Account, while the account argument goes into phone.
            case Phone:
            case Forget:
            case ChangePwd:
            case BundPhone:
            case PhoneBind:
                registerParams.put("phone", account);
                registerParams.put("pcode", credential);
                registerParams.put("ver", "1.0");
                registerParams.put("channel_id", Device.CUSTOMER_ID);
                registerParams.put("version_id", Device.channelCode);
                registerParams.put("imei", DeviceInfor.getEncodedAndroidId());
                registerParams.put("device", DeviceInfor.getDeviceModel());
                registerParams.put("user_name", Account.getInstance().getUserName());
                // Example: a Phone login on a fresh instance sends is_bindme=1, while a Forget
                // login sends 0.
                if (!forget) {
                    value = "1";
                }
                registerParams.put("is_bindme", value);
                if (mergeMe) {
                    registerParams.put("is_mergeme", "1");
                }
                break;
            case TorbedorId:
                registerParams.put("user_name", account);
                registerParams.put("password", credential);
                registerParams.put("imei", DeviceInfor.getEncodedAndroidId());
                registerParams.put("ver", "1.0");
                registerParams.put("channel_id", Device.CUSTOMER_ID);
                registerParams.put("version_id", Device.channelCode);
                registerParams.put("device", DeviceInfor.getDeviceModel());
                if (mergeMe) {
                    registerParams.put("is_mergeme", "1");
                }
                break;
            case Email:
                registerParams.put("email", account);
                registerParams.put("password", credential);
                registerParams.put("ver", "1.0");
                registerParams.put("channel_id", Device.CUSTOMER_ID);
                registerParams.put("version_id", Device.channelCode);
                registerParams.put("imei", DeviceInfor.getEncodedAndroidId());
                registerParams.put("device", DeviceInfor.getDeviceModel());
                registerParams.put("refresh_mytoken", value_bindme);
                registerParams.put("is_mergeme", "1");
                registerParams.put("p1", Account.getInstance().getUserId());
                break;
        }
        if (extraParams != null && !extraParams.isEmpty()) {
            registerParams.putAll(extraParams);
        }
        // Signing comes last so the extras are included; login then reads the sign and timestamp
        // entries from this map for its headers.
        signParams(registerParams);
        return registerParams;
    }

    /**
     * Empty account or credential returns without a request or any callback call, so a safeLogin
     * caller sees onLoginStart with no result.
     */
    public void login(LoginType type, String account, String credential)
    {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(credential)) {
            return;
        }
        onCheck();
        String requestUrl = null;
        Map<String, String> requestParams = null;
        // Each case except AuthCode stores the account in the inherited locale field, and every
        // case records the mode; a type with no case leaves requestUrl null.
        switch (type) {
            default:
                break;

            case Phone: {
                locale = account;
                mode = LoginType.Phone;
                requestUrl = URL.appendUserParams("https://api.books.example/user/login/phoneV2");
                break;
            }

            case TorbedorId: {
                locale = account;
                mode = LoginType.TorbedorId;
                requestUrl = URL.appendUserParams(URL.SLOGIN_URL);
                break;
            }

            case AuthCode: {
                mode = LoginType.AuthCode;
                requestUrl = URL.appendUserParams(URL.SLOGIN_AUTHCODE_URL);
                break;
            }

            case Forget: {
                locale = account;
                forget = true;
                mode = LoginType.Forget;
                requestUrl = URL.appendUserParams("https://api.books.example/user/login/phoneV2");
                break;
            }

            case ChangePwd: {
                locale = account;
                mode = LoginType.ChangePwd;
                requestUrl = URL.appendUserParams("https://api.books.example/user/login/phoneV2");
                break;
            }

            case BundPhone: {
                locale = account;
                mode = LoginType.BundPhone;
                requestUrl = URL.appendUserParams("https://api.books.example/user/login/phoneV2");
                break;
            }

            case PhoneBind: {
                locale = account;
                mode = LoginType.PhoneBind;
                requestUrl = URL.appendUserParams(URL.SBIND_PHONE_URL);
                break;
            }

            case Email: {
                locale = account;
                mode = LoginType.Email;
                requestUrl = URL.appendUserParams("https://api.books.example/user/login/emailV2");
                break;
            }
        }
        // Params are built after the switch so that forget, set above for Forget, is already
        // visible to buildParams.
        requestParams = buildParams(type, account, credential);
        // A new client bound to the shared listener is made on every call.
        http = new ApiHttpClient(httpListener);
        Map<String, String> headers = new HashMap<String, String>();
        // The headers repeat the signature and timestamp that signParams placed in the map, plus
        // the common client parameters from URL.
        String timestamp = requestParams.get("timestamp");
        headers.put("X-ZY-Sign", requestParams.get("sign"));
        headers.put("X-ZY-Client", URL.getCommonParams());
        headers.put("X-ZY-Timestamp", timestamp);
        http.requestWithParamsAndHeaders(requestUrl, requestParams, headers);
    }

    public Map<String, String> getParams()
    {
        return params;
    }

    /**
     * Wraps login so that an exception thrown while building or sending the request is reported as
     * a failed result with code -1 and an empty pcode value; onLoginStart fires first, even when
     * login then returns early on empty input.
     */
    public void safeLogin(LoginType type, String account, String credential)
    {
        try {
            if (callback != null) {
                callback.onLoginStart();
            }
            login(type, account, credential);
        } catch (Exception e) {
            if (callback != null) {
                callback.onLoginResult(false, -1, "", false, false);
            }
            e.printStackTrace();
        }
    }

    public void setCallback(LoginCallback callback)
    {
        this.callback = callback;
    }

    public void setMergeMe(boolean merge)
    {
        this.mergeMe = merge;
    }

    public void setExtraParams(Map<String, String> extras)
    {
        this.extraParams = extras;
    }

    /**
     * Key names for phone-family requests; buildParams writes the same literal strings, so a
     * rename here does not change what is sent.
     */
    public class PhoneLoginKeys
    {
        public static final String  PHONE = "phone";
        public static final String  PCODE   = "pcode";
        public static final String  USER_NAME = "user_name";
        public static final String  IP        = "ip";
        public static final String  IMEI  = "imei";
        public static final String  DEVICE      = "device";
        public static final String  VER       = "ver";
        public static final String  CHANNEL_ID = "channel_id";
        public static final String  VERSION_ID  = "version_id";
        public static final String  IS_BINDME   = "is_bindme";
        public static final String  IS_MERGEME   = "is_mergeme";
    }

    /**
     * Key names for TorbedorId requests, matching the literals written in buildParams.
     */
    public class TorbedorIdLoginKeys
    {
        public static final String  USER_NAME  = "user_name";
        public static final String  PASSWORD  = "password";
        public static final String  IMEI = "imei";
        public static final String  VER      = "ver";
        public static final String  CHANNEL_ID = "channel_id";
        public static final String  DEVICE   = "device";
        public static final String  VERSION_ID    = "version_id";
        public static final String  IS_MERGEME = "is_mergeme";
    }

    /**
     * Key names for Email requests, matching the literals written in buildParams.
     */
    public class EmailLoginKeys
    {
        public static final String  EMAIL  = "email";
        public static final String  PASSWORD  = "password";
        public static final String  IMEI = "imei";
        public static final String  VER      = "ver";
        public static final String  CHANNEL_ID = "channel_id";
        public static final String  VERSION_ID  = "version_id";
        public static final String  DEVICE   = "device";
        public static final String  REFRESH_MYTOKEN = "refresh_mytoken";
        public static final String  IS_MERGEME = "is_mergeme";
        public static final String  P1 = "p1";
    }

    /**
     * Key names for AuthCode requests; buildParams sends no device entry for this type.
     */
    public class AuthCodeLoginKeys
    {
        public static final String  USER_NAME  = "user_name";
        public static final String  AUTH_CODE  = "auth_code";
        public static final String  IMEI = "imei";
        public static final String  VER      = "ver";
        public static final String  CHANNEL_ID = "channel_id";
        public static final String  VERSION_ID  = "version_id";
        public static final String  DEVICE   = "device";
        public static final String  REFRESH_MYTOKEN = "refresh_mytoken";
        public static final String  IS_MERGEME = "is_mergeme";
        public static final String  P1 = "p1";
    }
}
