/*
 * Receives an account and password pair.
 */
package app.account.auth;

public interface PairCallback {

    void onResult(String account, String password);
}
