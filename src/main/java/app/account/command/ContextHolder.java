package app.account.command;

import android.content.Context;

/**
 * Holds a Context that is assigned from elsewhere.
 */
public class ContextHolder {
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Null until something assigns it; getAppContext returns whatever is stored, including null.
     */
    public static Context appContext;
}
