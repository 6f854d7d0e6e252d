/*
 * Creates one zzfcu when the class is initialized and returns that same instance on every
 * getInstance call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfcu;

/**
 * Provides a static zzfcu instance.
 */
public final class FcuHolder {
    public static final zzfcu instance;

    static {
        instance = new zzfcu();
    }

    public static zzfcu getInstance() {
        return instance;
    }
}
