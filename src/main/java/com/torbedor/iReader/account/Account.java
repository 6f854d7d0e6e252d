package com.torbedor.iReader.account;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The signed-in user: user name, registration type, nick name, avatar and the session token the
 * server gave at login. Kept in its own preferences file so the session survives restarts.
 */
public class Account {

    public static final String PREF_NAME = "account";

    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_NICK_NAME = "nick_name";
    private static final String KEY_SESSION = "session_id";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_ZY_EID = "zy_eid";

    private static volatile Account instance;

    public String userName = "";
    public String userType = "";
    public String nickName = "";
    public String sessionId = "";
    public String userAvatar = "";
    public String zyEid = "";

    private final SharedPreferences sp;

    private Account() {
        sp = APP.getAppContext().getSharedPreferences(PREF_NAME, APP.getPreferenceMode());
        userName = sp.getString(KEY_USER_NAME, "");
        userType = sp.getString(KEY_USER_TYPE, "");
        nickName = sp.getString(KEY_NICK_NAME, "");
        sessionId = sp.getString(KEY_SESSION, "");
        userAvatar = sp.getString(KEY_AVATAR, "");
        zyEid = sp.getString(KEY_ZY_EID, "");
    }

    public static Account getInstance() {
        if (instance == null) {
            synchronized (Account.class) {
                if (instance == null) {
                    instance = new Account();
                }
            }
        }
        return instance;
    }

    /** Takes over the account the server returned and saves it. */
    public synchronized void loginSimple(String userName, String userType, String nickName, String sessionId) {
        this.userName = userName == null ? "" : userName;
        this.userType = userType == null ? "" : userType;
        this.nickName = nickName == null ? "" : nickName;
        if (sessionId != null) {
            this.sessionId = sessionId;
        }
        persistCurrent();
        notifyAll();
    }

    public synchronized void loginWithZyEid(String zyEid) {
        this.zyEid = zyEid == null ? "" : zyEid;
        sp.edit().putString(KEY_ZY_EID, this.zyEid).apply();
    }

    public synchronized void persistCurrent() {
        sp.edit().putString(KEY_USER_NAME, userName)
                .putString(KEY_USER_TYPE, userType)
                .putString(KEY_NICK_NAME, nickName)
                .putString(KEY_SESSION, sessionId)
                .putString(KEY_AVATAR, userAvatar)
                .apply();
    }

    public synchronized void clearAccount() {
        userName = "";
        userType = "";
        nickName = "";
        sessionId = "";
        userAvatar = "";
        zyEid = "";
        sp.edit().clear().apply();
    }

    public boolean hasAccount() {
        return !TextUtils.isEmpty(userName);
    }

    public boolean hasToken() {
        return !TextUtils.isEmpty(sessionId);
    }

    public boolean hasZyEid() {
        return !TextUtils.isEmpty(zyEid);
    }

    public String getUserName() {
        return userName;
    }

    /** The user name, waiting up to 5 s for the account to be registered if there is none yet. */
    public synchronized String getUserNameBlocking() {
        long end = System.currentTimeMillis() + 5000;
        while (!hasAccount()) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                break;
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                break;
            }
        }
        return userName;
    }

    public String getUserId() {
        return userName;
    }

    public int getUserNameHash() {
        return userName.hashCode();
    }

    public String getUserType() {
        return userType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName == null ? "" : nickName;
        persistCurrent();
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String avatar) {
        this.userAvatar = avatar == null ? "" : avatar;
        persistCurrent();
    }

    public String getZyId() {
        return zyEid;
    }

    /** The user parameter of request URLs. */
    public String getP1Value() {
        return "usr=" + Util.urlEncode(userName);
    }

    /** The user's id as seen by another app: the MD5 of the user name and the app id. */
    public String getAccountUid(String appId) {
        return MD5.getMD5(userName + "_" + appId);
    }

    /** Signs data with the session token (HMAC-SHA256, Base64); "" without a token. */
    public String signWithToken(String data) {
        if (!hasToken() || data == null) {
            return "";
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(sessionId.getBytes("UTF-8"), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
