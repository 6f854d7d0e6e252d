package app.account.auth;

import com.torbedor.iReader.account.Account;

import java.util.Map;

import org.json.JSONObject;

/**
 * Base of the login requests (phone, mail, account, third-party bind, auto register): signs the
 * form, reads the server's login answer into {@link Account}, and drops an answer that comes back
 * after the signed-in user changed meanwhile.
 */
public class BaseLogin {

    public int resultCode;
    public String pcodeSid;
    public boolean newlyBound;
    public boolean mergedFlag;
    public LoginType mode = LoginType.Unkonw;
    public String locale;
    public String nick;
    public String avatar;
    public AccountChangeListener accountChangeListener;

    /** The user signed in when the request started (see onCheck). */
    private String checkedUser;

    public void setAccountChangeListener(AccountChangeListener listener) {
        this.accountChangeListener = listener;
    }

    /** Marks the start of a request: its answer counts only while the same user is signed in. */
    public void onCheck() {
        checkedUser = Account.getInstance().getUserName();
    }

    public boolean shouldContinue() {
        return checkedUser == null || checkedUser.equals(Account.getInstance().getUserName());
    }

    /** Adds the timestamp and the signature of the form. */
    public void signParams(Map<String, String> params) {
        AccountTask.signParams(params);
    }

    /**
     * Reads a login answer {code, msg, body{name, reg_type, token, nick, avatar, zyeid, merge_flag,
     * is_new_bind, is_merged}}. Code 0 signs the user in, unless the account-change listener refuses
     * the switch from the current user.
     */
    public boolean parseLoginResponse(String json) {
        try {
            JSONObject result = new JSONObject(json);
            resultCode = result.optInt("code", -1);
            pcodeSid = result.optString("msg", "");
            JSONObject body = result.optJSONObject("body");
            if (resultCode != 0 || body == null) {
                return false;
            }
            String userName = body.optString("name");
            String current = Account.getInstance().getUserName();
            newlyBound = body.optBoolean("is_new_bind", false);
            mergedFlag = body.optBoolean("is_merged", false);
            if (accountChangeListener != null
                    && !accountChangeListener.onBeforeAccountChange(current, userName, body.optInt("merge_flag", -1))) {
                return false;
            }
            Account account = Account.getInstance();
            account.loginSimple(userName, body.optString("reg_type"), body.optString("nick", ""), body.optString("token", ""));
            account.loginWithZyEid(body.optString("zyeid", ""));
            String pic = body.optString("avatar", "");
            if (!pic.isEmpty()) {
                account.setUserAvatar(pic);
            }
            if (accountChangeListener != null) {
                accountChangeListener.onAfterAccountChange(current, userName);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = -1;
            return false;
        }
    }
}
