package app.account.auth;

/**
 * Signals a registration's start, then its success and result code.
 */
public interface RegisterCallback {
    void onStart();

    void onResult(boolean success, int resultCode);
}
