/*
 * Keeps one zzfbk instance, created when the class loads, and returns it from getInstance.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfbk;

public final class FbkProvider {
    public static final zzfbk instance = new zzfbk();

    public static zzfbk getInstance() {
        return instance;
    }
}
