package app.platform;

/**
 * The answer of a platform (Facebook, Google, LINE, WeChat, ...) to an authorization:
 * result 1 = success with the authorization data, 2 = cancelled by the user, 0 = failed with an error.
 */
public interface ShareCallback {

    void onResult(String platform, int result, ShareResult authorizeResult, String error);
}
