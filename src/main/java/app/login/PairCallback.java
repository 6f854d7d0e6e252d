/*
 * Callback that delivers a channel id together with a second string value.
 */
package app.login;

public interface PairCallback {
    void onResult(String channelId, String value);
}
