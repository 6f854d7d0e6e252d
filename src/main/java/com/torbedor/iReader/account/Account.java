package com.torbedor.iReader.account;

import android.text.TextUtils;
import android.util.Base64;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.CONSTANT;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The signed-in user: user name, registration type, nick name, avatar, e-mail and the session
 * token the server gave at login. Kept in the app preferences (the CONSTANT user keys) so the
 * session survives restarts.
 */
public class Account {

    private static final String KEY_SESSION = "UserSessionId";
    private static final String KEY_LOGIN = "UserLoginSuccess";
    private static final String KEY_LOGIN_LOCALE = "UserLoginLocale";
    private static final String KEY_LOGIN_MODE = "UserLoginMode";
    private static final String KEY_LEVEL = "UserLevel";
    private static final String KEY_VIP_TYPE = "UserVipType";

    private static volatile Account instance;

    public String userName = "";
    public String userType = "";
    public String nickName = "";
    public String sessionId = "";
    public String userAvatar = "";
    public String zyEid = "";
    public String userEmail = "";
    public boolean loginSuccess;
    public int userLevel;
    public int vipType;
    /** Set when the profile should be fetched again. */
    public boolean forceUpdate;

    private final SPHelper sp;

    private Account() {
        sp = SPHelper.getInstance();
        userName = sp.getString(CONSTANT.UserNameKey, "");
        userType = sp.getString(CONSTANT.UserTypeKey, "");
        nickName = sp.getString(CONSTANT.NicknameKey, "");
        sessionId = sp.getString(KEY_SESSION, "");
        userAvatar = sp.getString(CONSTANT.UserAvatarKey, "");
        zyEid = sp.getString(CONSTANT.UserZyKey, "");
        userEmail = sp.getString(CONSTANT.UserThirdEmailKey, "");
        loginSuccess = sp.getBoolean(KEY_LOGIN, false);
        userLevel = sp.getInt(KEY_LEVEL, 0);
        vipType = sp.getInt(KEY_VIP_TYPE, 0);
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

    /** A login with an account (not the automatic guest one); the server's fields are taken over. */
    public synchronized void loginAccount(String userName, String userType, String nickName, String sessionId,
                                          String avatar, String email, int mergeStatus) {
        this.userAvatar = avatar == null ? "" : avatar;
        this.userEmail = email == null ? "" : email;
        this.loginSuccess = true;
        sp.setString(CONSTANT.UserThirdEmailKey, userEmail);
        sp.setBoolean(KEY_LOGIN, true);
        loginSimple(userName, userType, nickName, sessionId);
    }

    /** Another user of this device becomes current; its session is not known yet. */
    public synchronized void switchAccount(String userName, String userType) {
        this.userAvatar = "";
        this.userEmail = "";
        this.zyEid = "";
        this.loginSuccess = false;
        sp.setString(CONSTANT.UserZyKey, "");
        sp.setString(CONSTANT.UserThirdEmailKey, "");
        sp.setBoolean(KEY_LOGIN, false);
        loginSimple(userName, userType, "", "");
    }

    public synchronized void loginWithZyEid(String zyEid) {
        this.zyEid = zyEid == null ? "" : zyEid;
        sp.setString(CONSTANT.UserZyKey, this.zyEid);
    }

    /** The account's registration record from the server (AccountSync), taken over as the current login. */
    public void updateLoginInfo(String userName, String userType, String nickName, String sessionId) {
        loginSimple(userName, userType, nickName, sessionId);
    }

    public void setZyeid(String zyEid) {
        loginWithZyEid(zyEid);
    }

    /** Remembers the locale and way (login type) of the last login. */
    public void recordLogin(String locale, Object mode) {
        sp.setString(KEY_LOGIN_LOCALE, locale == null ? "" : locale);
        sp.setString(KEY_LOGIN_MODE, String.valueOf(mode));
    }

    public void setUserLevel(int level) {
        userLevel = level;
        sp.setInt(KEY_LEVEL, level);
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
        sp.setInt(KEY_VIP_TYPE, vipType);
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    public String getUserEmail() {
        return userEmail;
    }

    /** Takes over nick and avatar from a user-profile answer body. */
    public synchronized void parseUserProfile(String json) {
        try {
            org.json.JSONObject body = new org.json.JSONObject(json);
            nickName = body.optString("nick", nickName);
            userAvatar = body.optString("avatar", userAvatar);
            persistCurrent();
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    /** Stores the account a web page hands over: UserName, Rgt and NickName. */
    public synchronized void parseAndStoreAccount(String json) {
        try {
            org.json.JSONObject obj = new org.json.JSONObject(json);
            String name = obj.optString("UserName", "");
            if (!TextUtils.isEmpty(name)) {
                loginSimple(name, obj.optString("Rgt", userType), obj.optString("NickName", nickName), null);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized void persistCurrent() {
        sp.setString(CONSTANT.UserNameKey, userName);
        sp.setString(CONSTANT.UserTypeKey, userType);
        sp.setString(CONSTANT.NicknameKey, nickName);
        sp.setString(KEY_SESSION, sessionId);
        sp.setString(CONSTANT.UserAvatarKey, userAvatar);
    }

    public synchronized void clearAccount() {
        userName = "";
        userType = "";
        nickName = "";
        sessionId = "";
        userAvatar = "";
        zyEid = "";
        userEmail = "";
        loginSuccess = false;
        persistCurrent();
        sp.setString(CONSTANT.UserZyKey, "");
        sp.setString(CONSTANT.UserThirdEmailKey, "");
        sp.setBoolean(KEY_LOGIN, false);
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
