/*
 * Creates one zzdsi when the class is initialized and returns that same instance on every
 * getInstance call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdsi;

/**
 * Provides a static zzdsi instance.
 */
public final class DsiHolder {
    public static final zzdsi instance;

    static {
        instance = new zzdsi();
    }

    public static zzdsi getInstance() {
        return instance;
    }
}
