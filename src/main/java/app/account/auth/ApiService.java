/*
 * Sends email account requests: code login, code check, registration, resending the verification
 * and checking whether a password is set. Each public method first calls the callback's start
 * method. It then builds a map signed by the inherited signParams and sends it with a new
 * ApiHttpClient to an address run through URL.appendUserParams. The client's listener turns the
 * failure event (0) and the completion event (5) into callback calls. Only the code login also
 * sends the signature, client params and timestamp as headers, and it reports the inherited result
 * fields after parseLoginResponse runs. Every callback call is guarded, so a null callback is
 * allowed.
 */
package app.account.auth;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.http.HttpTask;
import net.jalvovia.ApiHttpClient;

/**
 * 通用 API 服务
 * <p>
 * 处理邮箱验证码登录、邮箱注册、邮箱验证等请求
 */
public class ApiService extends AccountTask {


    /**
     * 通过邮箱验证码登录
     *
     * @param email    邮箱
     * @param pcode    验证码
     * @param callback 结果回调
     */
    public void sendPcodeV2(final String email, String pcode, final LoginCallback callback) {
        // Start is signalled before the client exists, so the caller hears of it before any
        // network event can reach the listener.
        if (callback != null) {
            callback.onLoginStart();
        }
        ApiHttpClient client = new ApiHttpClient(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpTask task, int eventType, Object data) {
                switch (eventType) {
                case 0: // 请求失败
                    if (callback != null) {
                        // On failure the result is false with code -1, no sid and both flags
                        // false.
                        callback.onLoginResult(false, -1, null, false, false);
                    }
                    break;

                case 5: // 请求完成
                    // parseLoginResponse is inherited, and the result code, sid and two flags
                    // passed next are inherited fields read after it returns. They hold whatever
                    // that parse left there.
                    boolean result = parseLoginResponse((String) data);
                    if (callback != null) {
                        callback.onLoginResult(result, resultCode, pcodeSid, newlyBound, mergedFlag);
                    }
                    break;
                }
            }
        });
        // The headers reuse the map's timestamp and sign entries, so the header signature matches
        // the one sent with the params. The builder itself only puts email and pcode, so an entry
        // that signParams did not add becomes a null header value.
        Map<String, String> params = buildEmailPcodeSignParams(email, pcode);
        String timestamp = params.get("timestamp");

        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", params.get("sign"));
        headers.put("X-ZY-Client", URL.getCommonParams());
        headers.put("X-ZY-Timestamp", timestamp);

        // A fixed endpoint with user params appended. The signed params go as the request params,
        // and the signature goes again in the headers.
        client.requestWithParamsAndHeaders(URL.appendUserParams("https://api.bookapp.example/user/login/email/pcodeV2"), params, headers);
    }

    /**
     * 提交邮箱验证码验证
     *
     * @param email    邮箱
     * @param pcode    验证码
     * @param callback 验证结果回调
     */
    public void verifyEmailCode(final String email, String pcode, final LoginCallback callback) {
        if (callback != null) {
            callback.onLoginStart();
        }
        ApiHttpClient client = new ApiHttpClient(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpTask task, int eventType, Object data) {
                // errCode starts at -1, so a reply that is not JSON or has no code reports
                // failure. Success means exactly code 0: {"code":0} gives onLoginResult(true, 0,
                // null, false, false), and {"code":3} gives (false, 3, ...).
                int errCode = -1;
                switch (eventType) {
                case 0: // 请求失败
                    if (callback != null) {
                        callback.onLoginResult(false, -1, null, false, false);
                    }
                    break;

                case 5: // 请求完成
                    String bindResult = (String) data;
                    JSONObject json;
                    try {
                        json = new JSONObject(bindResult);
                        errCode = json.optInt("code", -1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        callback.onLoginResult(errCode == 0, errCode, null, false, false);
                    }
                    break;
                }

            }
        });
        Map<String, String> params = buildEmailPcodeParams(email, pcode);
        // Only the signed params are sent here, with no signature headers.
        client.requestWithParams(URL.appendUserParams(URL.SMAIL_BIND_PCODE_URL), params);
    }

    private Map<String, String> buildEmailPcodeParams(String email, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("pcode", code);
        signParams(params);
        return params;
    }

    /**
     * Used by sendPcodeV2, which expects the map to come back holding timestamp and sign entries
     * so it can copy them into headers.
     */
    private Map<String, String> buildEmailPcodeSignParams(String email, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("pcode", code);
        signParams(params);
        return params;
    }

    /**
     * 邮箱注册
     *
     * @param email    邮箱
     * @param password 密码
     * @param type     请求类型
     * @param callback 注册结果回调
     */
    public void registerEmail(final String email, final String password, String type, final TaskCallback callback) {
        if (callback != null) {
            callback.onStart();
        }

        ApiHttpClient client = new ApiHttpClient(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpTask task, int eventType, Object data) {
                switch (eventType) {
                case 0: // 请求失败
                    // Both outcomes hide the global progress dialog before anything else, so it
                    // closes even when callback is null.
                    APP.hideProgressDialog();
                    if (callback != null) {
                        callback.onFinish();
                    }
                    break;

                case 5: // 请求完成
                    JSONObject json;
                    int code;
                    String msg;
                    APP.hideProgressDialog();
                    try {
                        json = new JSONObject((String) data);
                        // optInt gives 0 when code is absent. Any reply that parses as JSON has
                        // its code and msg passed to onFailure, and a reply that is not JSON ends
                        // with onFinish instead.
                        code = json.optInt("code");
                        msg = json.optString("msg");
                        if (callback != null) {
                            callback.onFailure(code, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }

                    break;
                }
            }
        });

        Map<String, String> params = buildRegisterParams(email, password, type);
        client.requestWithParams(URL.appendUserParams(URL.SMAIL_ACTIVATE_URL), params);
    }

    /**
     * 构建注册请求参数
     */
    private Map<String, String> buildRegisterParams(String email, String password, String type) {
        // The request carries the encoded Android ID as imei, the device model, the two channel
        // ids from Device, refresh_mytoken fixed to "0", the requested type and the current
        // account's user name.
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        params.put("imei", DeviceInfor.getEncodedAndroidId());
        params.put("device", DeviceInfor.getDeviceModel());
        params.put("channel_id", Device.CUSTOMER_ID);
        params.put("version_id", Device.channelCode);
        params.put("refresh_mytoken", "0");
        params.put("type", type);
        params.put("user_name", Account.getInstance().getUserName());
        signParams(params);
        return params;
    }

    /**
     * 申请重新发送邮箱验证码
     *
     * @param email    邮箱
     * @param callback 申请结果回调
     */
    public void requestEmailVerify(String email, final StateCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        ApiHttpClient client = new ApiHttpClient(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpTask task, int eventType, Object data) {
                int code;
                switch (eventType) {
                case 0: // 请求失败
                    APP.hideProgressDialog();
                    if (callback != null) {
                        callback.onComplete();
                    }
                    break;

                case 5: // 请求完成
                    APP.hideProgressDialog();
                    // A completion event with no data is handled like a failure, with only
                    // onComplete. A parsed reply calls onStateChanged with false and the code,
                    // which is 0 when absent.
                    if (data == null) {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    } else {
                        try {
                            JSONObject json = new JSONObject((String) data);
                            code = json.optInt("code");
                            if (callback != null) {
                                callback.onStateChanged(false, code);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }
                    }
                }
            }
        });
        Map<String, String> params = buildEmailParams(email);
        client.requestWithParams(URL.appendUserParams(URL.SMAIL_VERIFY_URL), params);
    }


    /**
     * 检查邮箱是否已设置密码
     *
     * @param email    邮箱
     * @param callback 检查结果回调
     */
    public void checkEmailSigned(String email, final StateCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        ApiHttpClient client = new ApiHttpClient(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpTask task, int eventType, Object data) {
                boolean result;
                switch (eventType) {
                // Failure only calls onComplete. The progress dialog is hidden only on the
                // completion event.
                case 0: // 请求失败
                    if (callback != null) {
                        callback.onComplete();
                    }
                    break;

                case 5: // 请求完成
                    APP.hideProgressDialog();
                    if (data == null) {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    } else {
                        // The boolean from parseSigned is passed with a fixed code of 0.
                        result = parseSigned((String) data);
                        if (callback != null) {
                            callback.onStateChanged(result, 0);
                        }

                    }
                }

            }
        });
        Map<String, String> params = buildEmailParams(email);
        client.requestWithParams(URL.appendUserParams(URL.SMAIL_PASSWORD_FORGET_URL), params);
    }

    private Map<String, String> buildEmailParams(String email) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        signParams(params);
        return params;
    }

    /**
     * Returns body.signed. It is false when the body or the flag is missing or the text is not
     * JSON, so {"body":{"signed":true}} gives true and {"code":1} gives false.
     */
    private boolean parseSigned(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject body = jsonObject.optJSONObject("body");
            if (body != null) {
                return body.optBoolean("signed", false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
