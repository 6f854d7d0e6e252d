/*
 * Callback that reports a selection from a four-value third-party platform enum.
 */
package app.login;

public interface PlatformLoginCallback {
    void onPlatformSelected(ThirdPartyPlatform platform);

    enum ThirdPartyPlatform {
        qq, sina, torbedor, weixin
    }
}
