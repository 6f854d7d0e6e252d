// Stand-in for the LINE SDK v3 login listener (jp.line.android.sdk.login.LineLoginFutureListener).
package jp.line.android.sdk.login;

public interface LineLoginFutureListener {

    void loginComplete(LineLoginFuture future);
}
