/*
 * Callback that receives a single channel id string.
 */
package app.login;

public interface StringCallback {
    void onResult(String channelId);
}
