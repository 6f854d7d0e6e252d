/*
 * Callback that receives a single channel id string as its result.
 */
package app.login;

public interface AccountCallback {
    void onResult(String channelId);
}
