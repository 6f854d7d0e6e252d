/*
 * Holds one zzfcy, created when the class initialises and returned by getInstance on every call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfcy;

public final class InstanceHolder {
    public static final zzfcy instance;

    public static zzfcy getInstance() {
        return instance;
    }

    static {
        instance = new zzfcy();
    }
}
