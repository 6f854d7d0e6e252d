/*
 * Reports a load's start, then its end with a second-account flag and code.
 */
package app.account.auth;

public interface LoadCallback {
    void onStart();

    void onFinish(boolean isSecondAccount, int code);
}
