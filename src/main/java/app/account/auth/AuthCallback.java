/*
 * Reports an auth request's start, then success, error code, token and channel.
 */
package app.account.auth;

import com.torbedor.iReader.account.AuthToken;

public interface AuthCallback {
    void onStart();

    void onResult(boolean success, int errorCode, AuthToken token, String channel);
}
