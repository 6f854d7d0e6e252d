/*
 * Callback for cancel, start and completion, with a success flag and a status code.
 */
package app.account.auth;

public interface BundleCallback {

    void onBundCancel();

    void onBundStart();

    void onBundComplete(boolean success, int status);
}
