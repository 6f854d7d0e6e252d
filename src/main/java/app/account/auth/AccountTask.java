/*
 * Base class for account requests. It keeps a shared request time so that only the newest request
 * acts on its reply. It signs request parameters with a timestamp and a hash, and parses login
 * responses into the Account singleton. Subclasses call onCheck when a request starts and
 * shouldContinue when the reply arrives; a later onCheck or markRequestTime in any task makes
 * earlier ones get false. parseLoginResponse leaves the result code and bind flags in fields for
 * the caller to read, may update RegionConfig, and ends with checkAccountState.
 */
package app.account.auth;

import android.os.SystemClock;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.Util;

import java.util.Map;

import org.json.JSONObject;

import app.account.sync.AccountSync;
import app.util3.StringUtils;

public abstract class AccountTask implements StatusCallback {

    public final static int ERROR_FAILED = -1;
    /**
     * Set by parseLoginResponse when a ChangePwd or BundPhone response names a user other than the
     * logged-in one.
     */
    public final static int ERROR_ACCOUNT_MISMATCH = -2;
    public final static int ERROR_SESSION = -10;

    public final static String PARAM_TIMESTAMP = "timestamp";
    /**
     * Start time of the newest request across all tasks; every access in this class holds the
     * AccountTask class lock.
     */
    public static long sLastRequestTime;

    /**
     * Chooses how parseLoginResponse treats the account in a response: ChangePwd and BundPhone
     * must match the current user, other modes go through the change listener. It is also passed
     * to recordLogin.
     */
    public LoginType mode;

    /**
     * A blank language is replaced by an empty string before it is returned.
     */
    public static String getLanguage() {
        String language = RegionConfig.getInstance().getLanguage();
        if (StringUtils.isBlank(language)) {
            language = "";
        }
        return language;
    }

    public static String getSolutionId() {
        return RegionConfig.getInstance().getSolutionId();
    }

    /**
     * This task's copy of sLastRequestTime from onCheck; shouldContinue compares the two.
     */
    public long requestTime;
    /**
     * Holds either the server's code or a local negative code such as ERROR_ACCOUNT_MISMATCH;
     * subclasses pass it on to their listeners.
     */
    public int resultCode;

    /**
     * pcode_sid from the last login response, or null when the body has none.
     */
    public String pcodeSid;
    /**
     * Value of is_newly_bind in the last parsed login response.
     */
    public boolean newlyBound;
    /**
     * Value of merged_flag in the last parsed login response.
     */
    public boolean mergedFlag;

    /**
     * Key of the request signature.
     */
    public static final String PARAM_SIGN = "sign";

    public AccountChangeListener accountChangeListener;

    /**
     * Used by parseLoginResponse when the response's nick or avatar is null text.
     */
    public String defaultNick;
    public String defaultAvatar;

    /**
     * Passed to Account.recordLogin together with mode after each successful parse.
     */
    public String locale;

    public static class ResponseKeys {
        public static final String CODE = "code";
        public static final String MSG = "msg";
        public static final String BODY = "body";
        public static final String NAME = "name";
        public static final String REG_TYPE = "reg_type";
        public static final String TOKEN = "token";
        public static final String NICK = "nick";
        public static final String AVATAR = "avatar";
        public static final String NEW_PHONE = "newphone";
        public static final String IS_NEWLY_BIND = "is_newly_bind";
        public static final String MERGED_FLAG = "merged_flag";
        public static final String THIRD_BIND_EMAIL = "third_bind_email";
        public static final String AMOUNT = "amount";
        public static final String ZYEID = "zyeid";
        public static final String PCODE_SID = "pcode_sid";
        public static final String FID = "fid";
        public static final String LANGUAGE = "language";
        public static final String MERGE_STATUS = "mergeStatus";
    }

    /**
     * mark this request's start time
     */
    @Override
    public void onCheck() {
        // The class lock is shared by every task, so this write cannot interleave with another
        // task's start or with a shouldContinue comparison.
        synchronized (AccountTask.class) {
            requestTime = sLastRequestTime = SystemClock.uptimeMillis();
        }
    }

    /**
     * True only while no task has marked a newer time since this one's onCheck. For example, A
     * marks 1000 and B marks 1500, so A's reply sees 1500 != 1000 and stops. Two starts in the
     * same millisecond get equal times, so both continue.
     */
    @Override
    public boolean shouldContinue() {
        synchronized (AccountTask.class) {
            boolean shouldContinue = sLastRequestTime == requestTime;
            return shouldContinue;
        }
    }

    /**
     * False only for ChangePwd and BundPhone, where the response must keep the current user rather
     * than switch accounts.
     */
    public boolean shouldCheckAccountChange() {
        return mode != LoginType.ChangePwd &&
                mode != LoginType.BundPhone;
    }

    public boolean isOtherAccount(String userName) {
        return !Account.getInstance().getUserName().equals(userName);
    }

    public void setAccountChangeListener(AccountChangeListener listener) {
        accountChangeListener = listener;
    }

    /**
     * Registers a new account if there is none, otherwise fetches a missing token or zyeid.
     */
    public static void checkAccountState() {
        if (!Account.getInstance().hasAccount()) {
            AutoRegister autoRegister = new AutoRegister();
            autoRegister.register();
        } else {
            // The two checks are independent, so an account missing both the token and the zyeid
            // gets a sync request and a zyeid request, each keyed by the current user name.
            if (!Account.getInstance().hasToken()) {
                AccountSync accountSync = new AccountSync();
                accountSync.requestSync(Account.getInstance().getUserName());
            }
            if (!Account.getInstance().hasZyEid()) {
                ZyeIdLoginTask loginTask = new ZyeIdLoginTask();
                loginTask.fetchZyeId(Account.getInstance().getUserName());
            }
        }
    }

    /**
     * Refreshes the shared request time, so requests started earlier no longer continue.
     */
    public static void markRequestTime() {
        synchronized (AccountTask.class) {
            sLastRequestTime = SystemClock.uptimeMillis();
        }
    }

    /**
     * Parses a login response and logs the account in.
     */
    public boolean parseLoginResponse(String message) {
        try {
            JSONObject response = new JSONObject(message);
            // optInt gives 0 when code is absent, so such a response is treated as success if its
            // body parses.
            resultCode = response.optInt(ResponseKeys.CODE);
            if (resultCode != 0) {
                return false;
            }
            // getJSONObject throws when body is missing; the catch then returns false while
            // resultCode stays 0.
            JSONObject body = response.getJSONObject(ResponseKeys.BODY);
            String name = body.optString(ResponseKeys.NAME);
            String type = body.optString(ResponseKeys.REG_TYPE);
            String token = body.optString(ResponseKeys.TOKEN, "");
            String nick = body.optString(ResponseKeys.NICK, "");
            String avatar = body.optString(ResponseKeys.AVATAR, "");
            String zyeid = body.optString(ResponseKeys.ZYEID, "");
            String email = body.optString(ResponseKeys.THIRD_BIND_EMAIL, "");
            // The null default keeps a missing pcode_sid apart from an empty one.
            pcodeSid = body.optString(ResponseKeys.PCODE_SID, null);
            newlyBound = body.optBoolean(ResponseKeys.IS_NEWLY_BIND, false);
            mergedFlag = body.optBoolean(ResponseKeys.MERGED_FLAG, false);

            // -1 marks a missing amount, fid or mergeStatus; a fid of -1 skips the region update
            // below.
            int amount = body.optInt(ResponseKeys.AMOUNT, -1);
            int fid = body.optInt(ResponseKeys.FID, -1);
            String language = body.optString(ResponseKeys.LANGUAGE, "");
            int mergeStatus = body.optInt(ResponseKeys.MERGE_STATUS, -1);
            // The region changes only when both fid and a non-blank language come back. For
            // example, fid 3 with "en" stores solution id "3" and language "en" in prefs and in
            // the backup file.
            if (fid != -1 && !StringUtils.isBlank(language)) {
                RegionConfig.getInstance().update(fid + "", language);
            }

            // For ChangePwd and BundPhone a different user aborts before anything is logged in.
            if (!shouldCheckAccountChange() && isOtherAccount(name)) {
                resultCode = ERROR_ACCOUNT_MISMATCH;
                return false;
            }

            // Other modes ask the listener first; a false answer returns before any account state
            // is written, with resultCode left at 0.
            if (accountChangeListener != null && shouldCheckAccountChange()) {
                if (!accountChangeListener.onBeforeAccountChange(Account.getInstance().getUserName(), name, mergeStatus)) {
                    return false;
                }
            }

            // fall back to the default nick
            if (StringUtils.isNullText(nick)) {
                nick = defaultNick;
            }
            // fall back to the default avatar
            if (StringUtils.isNullText(avatar)) {
                avatar = defaultAvatar;
            }

            // checkAccountState runs last, after this response's token and zyeid were handed to
            // Account, so it only requests what is still missing.
            Account.getInstance().loginAccount(name, type, nick, token, avatar, email, mergeStatus);
            Account.getInstance().loginWithZyEid(zyeid);
            Account.getInstance().recordLogin(locale, mode);
            Account.getInstance().setUserLevel(amount);
            checkAccountState();

            return true;
        } catch (Exception e) {
            // Any failure is printed and reported as false, even if fields such as pcodeSid were
            // already set above.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The map is changed in place. The timestamp is added before sorting so it is covered by the
     * hash stored under sign.
     */
    public static void signParams(Map<String, String> params) {
        params.put(PARAM_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        String clearText = Util.getSortedParamStr(params);
        String encryptText = Security.hash(clearText);
        params.put(PARAM_SIGN, encryptText);
    }
}
