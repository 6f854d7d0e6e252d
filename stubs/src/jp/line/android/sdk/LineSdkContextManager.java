// Stand-in for the LINE SDK v3 (jp.line.android.sdk), which has no served package: the entry the
// app calls, LineSdkContextManager.getSdkContext().getAuthManager().
package jp.line.android.sdk;

import jp.line.android.sdk.login.LineAuthManager;

public final class LineSdkContextManager {

    private static final LineSdkContext CONTEXT = new LineSdkContext();

    private LineSdkContextManager() {
    }

    public static LineSdkContext getSdkContext() {
        return CONTEXT;
    }

    /** The SDK context: holds the one auth manager. */
    public static final class LineSdkContext {

        private final LineAuthManager authManager = new LineAuthManager();

        public LineAuthManager getAuthManager() {
            return authManager;
        }
    }
}
