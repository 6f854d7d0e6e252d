package app.account.auth;

/**
 * Reports whether a request succeeded, plus a separate boolean result.
 */
public interface BooleanCallback {
    void onResult(boolean success, boolean result);
}
