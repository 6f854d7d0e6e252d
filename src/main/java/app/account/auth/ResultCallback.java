/*
 * Signals the start, then the result with a success flag and a status code.
 */
package app.account.auth;

/**
 * 任务回调
 */
public interface ResultCallback {

    void onStart();

    void onResult(boolean success, int status);

}
