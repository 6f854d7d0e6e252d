// Stand-in for the LINE SDK v3 auth manager (jp.line.android.sdk.login.LineAuthManager). There is no
// LINE app or LINE server here, so every login answers CANCELED and logout has no session to end.
package jp.line.android.sdk.login;

import android.app.Activity;

public class LineAuthManager {

    public void logout() {
    }

    public LineLoginFuture login(Activity activity) {
        return new LineLoginFuture(LineLoginFuture.ProgressOfLogin.CANCELED, null);
    }
}
