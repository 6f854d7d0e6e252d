/*
 * Callback that receives a single channel id string.
 */
package app.login;

public interface ThirdPartyCallback {
    void onResult(String channelId);
}
