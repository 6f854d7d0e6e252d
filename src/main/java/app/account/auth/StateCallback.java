/*
 * Signals start, completion and state changes carrying a success flag and a status code.
 */
package app.account.auth;

/**
 * 状态回调
 */
public interface StateCallback {

    void onStart();

    void onComplete();

    void onStateChanged(boolean success, int status);

}
