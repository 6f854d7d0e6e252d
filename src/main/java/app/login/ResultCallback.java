/*
 * Callback that delivers a LoginType, a JSON response string and a channel id.
 */
package app.login;

import app.account.auth.LoginType;

public interface ResultCallback {
    void onResult(LoginType loginType, String jsonResponse, String channelId);
}
