/*
 * Listener with three no-argument hooks: start, success and failure.
 */
package app.login;

public interface LoginStateListener {
    void onStart();
    void onSuccess();
    void onFailure();
}
