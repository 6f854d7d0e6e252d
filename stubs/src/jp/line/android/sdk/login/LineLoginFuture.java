// Stand-in for the LINE SDK v3 login future (jp.line.android.sdk.login.LineLoginFuture): the result
// of LineAuthManager.login, its progress and its access token. Listeners are called on the main
// thread once the login is done.
package jp.line.android.sdk.login;

import android.os.Handler;
import android.os.Looper;

public class LineLoginFuture {

    /** How a login ended. */
    public enum ProgressOfLogin {
        SUCCESS, CANCELED, FAILED
    }

    /** A LINE access token: the user's mid, the token and its expiry. */
    public static class AccessToken {
        public String mid;
        public String accessToken;
        public long expire;
    }

    private final ProgressOfLogin progress;
    private final AccessToken accessToken;

    LineLoginFuture(ProgressOfLogin progress, AccessToken accessToken) {
        this.progress = progress;
        this.accessToken = accessToken;
    }

    public void addFutureListener(final LineLoginFutureListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.loginComplete(LineLoginFuture.this);
            }
        });
    }

    public ProgressOfLogin getProgress() {
        return progress;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
