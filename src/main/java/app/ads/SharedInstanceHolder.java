/*
 * Holds one zzejl, created at class load and returned by every getInstance call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzejl;

public final class SharedInstanceHolder {
    public static final zzejl instance = new zzejl();

    public static zzejl getInstance() {
        return instance;
    }
}
