/*
 * Start and result callbacks for a user-info request, with string constants for error, nick,
 * avatar, phone and sex.
 */
package app.account.auth;

import android.os.Bundle;

/**
 * 用户信息监听器
 */
public interface UserInfoListener {

    String ERR_NO = "errno";
    String ERR_MSG = "errmsg";
    String NICK = "nick";
    String AVATAR = "avatar";
    String PHONE = "phone";
    String SEX = "sex";

    void onStart();

    void onResult(boolean success, Bundle data);

}
