/*
 * Binds or logs in with a third-party platform account by sending an encrypted description of the
 * platform credentials, and reports the outcome through a BundleCallback. Callers set the listener
 * and optionally a nick and avatar, then call bindAccount or bindAccountBasic. buildBindParams
 * packs the credentials into JSON encrypted with a fresh DES key that is itself RSA-encrypted, and
 * bindAccount adds a timestamp, hashes the sorted parameters into a signature header and sends the
 * request. The HTTP listener checks the inherited shouldContinue, parses the reply and, on
 * success, has LoginRecordManager save the pending login recorded before sending.
 */
package app.account.auth;

import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import app.crypto.Base642;
import app.crypto.DesCipher;
import app.crypto.RsaStringCodec;
import app.http.HttpTask;
import app.login.LoginRecordManager;
import net.jalvovia.ApiHttpClient;

public class ThirdPartyBinder extends AccountTask
{
    /**
     * Created on the first bind and reused by later ones.
     */
    public ApiHttpClient http;
    public boolean rebind;
    public BundleCallback listener;

    /**
     * Event 5 is the finished case and 0 the failure case, per the inline notes; when
     * shouldContinue says to stop, both report a cancel instead of a result.
     */
    public OnHttpEventListener httpListener = new OnHttpEventListener() {
        @Override
        public void onHttpEvent(HttpTask task, int event, Object data) {
            switch (event) {
                default:
                    break;

                case 5: { // request finished
                    if (!shouldContinue()) {
                        if (listener != null) {
                            listener.onBundCancel();
                        }
                        break;
                    }
                    // resultCode is logged and passed on only after the reply has been parsed.
                    boolean loginSuccess = parseLoginResponse((String) data);
                    LOG.I("LOG", "Ret:" + loginSuccess + " mErrorno:" + resultCode);
                    if (listener != null) {
                        notifyComplete(loginSuccess, resultCode);
                    }
                    break;
                }

                case 0: { // request failed
                    LOG.I("LOG", "---HTTP.EVENT_ON_ERROR---");
                    if (!shouldContinue()) {
                        if (listener != null) {
                            listener.onBundCancel();
                        }
                        break;
                    }
                    if (listener != null) {
                        // A transport failure reports code -1 and leaves the pending login record
                        // unsaved.
                        listener.onBundComplete(false, -1);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Stored in the inherited defaultAvatar, which buildBindParams reads, so it must be set before
     * bindAccount to be sent.
     */
    public void setAvatar(String pic)
    {
        defaultAvatar = pic;
    }

    /**
     * A missing platform, user id or token ends with onBundCancel and no request; otherwise
     * onBundStart fires before anything is sent.
     */
    public void bindAccount(String platform, int authMode, String userId, String auth, String expiresIn, String refresh, String refreshExpiresIn)
    {
        if (TextUtils.isEmpty(platform) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(auth)) {
            if (listener != null) {
                listener.onBundCancel();
            }
            return;
        }
        if (listener != null) {
            listener.onBundStart();
        }
        if (http == null) {
            http = new ApiHttpClient(httpListener);
        }
        onCheck();
        try {
            // The platform is recorded as pending before the request, and notifyComplete saves it
            // only on a successful reply.
            LoginRecordManager.setPendingLoginType(platform);
            // buildBindParams returns null when packing fails; the put below then throws, and the
            // catch reports onBundComplete(false, -1).
            Map<String, String> bindParams = buildBindParams(platform, authMode, userId, auth, expiresIn, refresh, refreshExpiresIn);
            String timestamp = String.valueOf(System.currentTimeMillis());
            // The timestamp is added before hashing, so it is covered by the signature and also
            // sent in its own header.
            bindParams.put("timestamp", timestamp);
            // The signature is a hash of the sorted parameter string, which here holds only
            // bindinfo and timestamp.
            String sign = Security.hash(Util.getSortedParamStr(bindParams));
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("X-ZY-Sign", sign);
            headers.put("X-ZY-Client", URL.getCommonParams());
            headers.put("X-ZY-Timestamp", timestamp);
            http.requestWithParamsAndHeaders("https://api.books.example/user/login/bindingV2", bindParams, headers);
        } catch (Exception e) {
            if (listener != null) {
                listener.onBundComplete(false, -1);
            }
            e.printStackTrace();
        }
    }

    /**
     * Stored in the inherited defaultNick; like the avatar, it is only sent when non-empty and set
     * before bindAccount.
     */
    public void setNick(String nick)
    {
        this.defaultNick = nick;
    }

    /**
     * Binds without a refresh token, so refresh_token and refresh_expires_in are left out of the
     * bind info.
     */
    public void bindAccountBasic(String platform, int authMode, String userId, String accessToken, String expiresIn)
    {
        bindAccount(platform, authMode, userId, accessToken, expiresIn, null, null);
    }

    public void setListener(BundleCallback listener)
    {
        this.listener = listener;
    }

    /**
     * The pending login is saved only on success, and before the listener hears the result.
     */
    private void notifyComplete(boolean success, int code)
    {
        if (listener == null)
            return;
        if (success) {
            LoginRecordManager.savePendingLogin();
        }
        listener.onBundComplete(success, code);
    }

    public void setRebind(boolean rebind)
    {
        this.rebind = rebind;
    }

    /**
     * Returns a map with the single bindinfo entry, or null if any step throws.
     */
    public Map<String, String> buildBindParams(String platform, int authMode, String userId, String auth, String expiresIn, String refreshToken, String refreshExpiresIn)
    {
        Map<String, String> params = new HashMap<String, String>();
        try {
            String desKey;
            Random r = new SecureRandom();
            JSONObject bindInfo = new JSONObject();
            bindInfo.put("pkg_name", DeviceInfor.getPackageName());
            bindInfo.put("platform", platform);
            // Only the google_plus platform gets an api_version entry of v3.
            if ("google_plus".equals(platform)) {
                bindInfo.put("api_version", "v3");
            }
            bindInfo.put("auth_mode", authMode);
            bindInfo.put("uid", userId);
            bindInfo.put("auth_token", auth);
            bindInfo.put("expires_in", expiresIn);
            // Optional entries are left out when empty rather than sent as empty strings.
            if (!TextUtils.isEmpty(defaultNick)) {
                bindInfo.put("nick", defaultNick);
            }
            if (!TextUtils.isEmpty(defaultAvatar)) {
                bindInfo.put("avatar", defaultAvatar);
            }
            if (!TextUtils.isEmpty(refreshToken)) {
                bindInfo.put("refresh_token", refreshToken);
            }
            if (!TextUtils.isEmpty(refreshExpiresIn)) {
                bindInfo.put("refresh_expires_in", refreshExpiresIn);
            }
            String bindStr = bindInfo.toString();
            // nextInt(89999999) yields 0 to 89999998, so adding 10000000 gives an eight-digit key
            // from 10000000 to 99999998.
            desKey = String.valueOf(r.nextInt(89999999) + 10000000);
            // The DES key is RSA-encrypted with the embedded key string so it can travel alongside
            // the data it protects.
            String encrptDesKey = RsaStringCodec.encryptRsa(desKey, "MIGfMA0GCScPQUb0FUAVFGWKB6CNRMIWuVVGlSJDjBopL3AGLKdIRAlACGt44zN6kGTpUsYbPdedUL2XJaHZemIAAudcQHB33aJUljIrOoEB1wJyXIYaIR4FU1tEUM60fnKrCCknGFeifx1ly3K/1Tcj8iN0QDu9zzNZYSEbxNCGayFn7gBn2Weyx9xOINgS7xtXSyUiAkVOD+IScoAKTFMI");
            // The JSON text is encoded as UTF-8 and DES-CBC encrypted with the decimal key string,
            // then Base64-encoded so it fits in a JSON string.
            byte[] bindstrBuffer = DesCipher.encryptDesCbc(bindStr.getBytes("UTF-8"), desKey);
            String binstrBase64 = Base642.encode(bindstrBuffer);
            // The outer object carries the encrypted key under DesKey and the encrypted payload
            // under Data.
            JSONObject bindinfo = new JSONObject();
            bindinfo.put("DesKey", encrptDesKey);
            bindinfo.put("Data", binstrBase64);
            params.put("bindinfo", bindinfo.toString());
            return params;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Key names for bind requests; buildBindParams sends only bindinfo, and bindAccount adds
     * timestamp.
     */
    public class BindRequestKeys
    {
        public static final String  BINDINFO  = "bindinfo";
        public static final String  IMEI  = "imei";
        public static final String  USER_NAME = "user_name";
        public static final String  DEVICE = "device";
        public static final String  CHANNEL_ID      = "channel_id";
        public static final String  VER       = "ver";
        public static final String  VERSION_ID   = "version_id";
        public static final String  IS_MERGEME   = "is_mergeme";
        public static final String  LOCALE   = "locale";
        public static final String  IS_BINDME   = "is_bindme";
        public static final String  IP   = "ip";
    }

    /**
     * Key names for the outer and inner bind info objects built in buildBindParams; api_version
     * has no constant here.
     */
    public class BindInfoKeys
    {
        public static final String  DES_KEY  = "DesKey";
        public static final String  DATA  = "Data";
        public static final String  REFRESH_EXPIRES_IN = "refresh_expires_in";
        public static final String  AVATAR = "avatar";
        public static final String  PLATFORM = "platform";
        public static final String  AUTH_MODE  = "auth_mode";
        public static final String  UID = "uid";
        public static final String  AUTH_TOKEN      = "auth_token";
        public static final String  EXPIRES_IN   = "expires_in";
        public static final String  PKG_NAME   = "pkg_name";
        public static final String  NICK      = "nick";
        public static final String  REFRESH_TOKEN      = "refresh_token";
    }
}
