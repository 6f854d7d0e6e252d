/*
 * Registers the device automatically: register sends aaid and the encoded device id to the
 * auto-login endpoint, and a good reply logs the returned account in. After that login it reports
 * EventAccountReady, notifies the listener and stores new-user flags with the register date. A
 * failure event, or a reply that parseLoginResponse2 rejects, reposts retryTask 2 s later on the
 * application handler, and that task calls register again. shouldContinue can end this loop by
 * dropping a response. retryCount and lastRegisterTime are static, so all instances share them.
 */
package app.account.auth;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.model.EventAccountReady;
import com.torbedor.read.kt.model.EventAccountRegisterFailed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.bus.ReportHelper;
import app.util3.StringUtils;

public class AutoRegister extends AccountTask {
    /**
     * register moves lastRegisterTime only once this many milliseconds have passed since the
     * stored value.
     */
    public static final int RETRY_WINDOW_MS = 120000;  // 120 秒
    public static final int MAX_RETRIES = 3;           // 最多重试次数

    public LoadCallback listener;

    public static int retryCount;
    public static long lastRegisterTime;

    public Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            LOG.info("账号注册：重试-->注册");
            register();
        }
    };

    /**
     * Success needs code 0, a body (getJSONObject throws without one, which gives false) and no
     * veto. When accountChangeListener exists and onBeforeAccountChange returns false, no login
     * happens, and the false result makes the caller retry.
     */
    private boolean parseLoginResponse2(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            resultCode = jsonObject.optInt("code");
            if (resultCode == 0) {
                JSONObject body = jsonObject.getJSONObject("body");

                String userName = body.optString("name");
                String regType = body.optString("reg_type");
                String sessionId = body.optString("token", "");
                String nick = body.optString("nick", "");
                String zyId = body.optString("zyeid", "");
                int fid = body.optInt("fid", -1);
                String cd = body.optString("language", "");
                // The region changes only when both a fid other than -1 and a non-blank language
                // came back.
                if (fid != -1 && !StringUtils.isBlank(cd)) {
                    RegionConfig.getInstance().update("" + fid, cd);
                }
                if (!(accountChangeListener != null && !accountChangeListener.onBeforeAccountChange(Account.getInstance().getUserName(), userName, -1))) {
                    Account.getInstance().loginSimple(userName, regType, nick, sessionId);
                    Account.getInstance().loginWithZyEid(zyId);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void scheduleRetry() {
        IreaderApplication.getInstance().getHandler().postDelayed(retryTask, 2000L);
    }

    @Deprecated
    private void retryRegister() {
        // Allows up to MAX_RETRIES extra attempts, then reports EventAccountRegisterFailed and
        // onFinish(false, -1).
        if (retryCount < MAX_RETRIES) {
            retryCount++;
            register();
        } else {
            ReportHelper.logEventSafe(new EventAccountRegisterFailed());
            if (listener != null) {
                listener.onFinish(false, -1);
            }
        }
    }

    public void register() {
        long now = System.currentTimeMillis();
        // The absolute difference also resets the mark when the clock moved back by 120 s or more.
        // With a last value of 1,000,000 and now 1,100,000 the gap is 100,000, so the mark stays.
        if (Math.abs(now - lastRegisterTime) >= RETRY_WINDOW_MS) {
            lastRegisterTime = now;
        }
        onCheck();
        if (listener != null) {
            listener.onStart();
        }

        // getAaid is read again after the fetch attempt, and dev flavour builds send no
        // identifiers at all.
        if (TextUtils.isEmpty(DeviceInfor.getAaid())) {
            DeviceInfor.fetchAaid(APP.getAppContext());
        }
        Map<String, String> params = new HashMap<>();
        if (!Util.isDevFlavour()) {
            params.put("aaid", DeviceInfor.getAaid());
            params.put("device_id", DeviceInfor.getEncodedAndroidId());
        }

        LOG.info("账号注册：开始请求");
        RequestUtil.onPostData("https://api.bookapp.example/user/login/auto", params, (task, eventType, data) -> {
            switch (eventType) {
                case 0: { // 请求失败
                    // When shouldContinue is false the event is dropped, with no retry and no
                    // listener call.
                    if (!shouldContinue()) {
                        return;
                    }
                    LOG.info("账号注册：EVENT_ON_ERROR，失败，延迟2s重试");
                    scheduleRetry();
                    break;
                }
                case 5: { // 请求完成
                    if (!shouldContinue()) {
                        return;
                    }
                    boolean result = parseLoginResponse2((String) data);
                    if (!result) {
                        LOG.info("账号注册：parseResultError, 失败，延迟2s重试");
                        scheduleRetry();
                    } else {
                        ReportHelper.logEventSafe(new EventAccountReady());
                        if (listener != null) {
                            listener.onFinish(result, resultCode);
                        }
                        // This runs after loginSimple, so getUserName gives the new account's
                        // name. The date uses the default time zone as yyyy-MM-dd.
                        SPHelperTemp.getInstance().setBoolean("key_is_new_user", true);
                        SPHelperTemp.getInstance().setBoolean("key_is_new_user_above_920", true);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String dateTime = sdf.format(new Date());
                        SPHelperTemp.getInstance().setString("key_is_new_user_register_date_" + Account.getInstance().getUserName(), dateTime);
                    }
                    break;
                }
            }
        });
    }

    public void setListener(LoadCallback listener) {
        this.listener = listener;
    }
}
