/*
 * Reports a login's start, then its status, error code, message and bind flags.
 */
package app.account.auth;

public interface LoginCallback {
    void onLoginStart();

    void onLoginResult(boolean status, int errorCode, String message, boolean newlyBound, boolean bindThirdPartyFlag);
}
