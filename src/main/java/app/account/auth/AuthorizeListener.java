/*
 * Callback and status codes for the outcome of an AuthorizeRequest.
 */
package app.account.auth;

public interface AuthorizeListener {
    final static byte STATUS_SUCCESS = 1;
    final static byte ERROR_NETWORK = 2;
    final static byte ERROR_PARSE = 3;

    void onResult(int status);
}
