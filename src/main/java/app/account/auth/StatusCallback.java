package app.account.auth;

/**
 * Runs a pre-check, then asks whether to keep handling responses.
 */
public interface StatusCallback {
    void onCheck();

    boolean shouldContinue();

}
