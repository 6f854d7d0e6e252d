/*
 * Callback with a single no-argument completion method, onDone.
 */
package app.login;

public interface VoidCallback {
    void onDone();
}
