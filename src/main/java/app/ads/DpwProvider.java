package app.ads;

import com.google.android.gms.internal.ads.zzdpw;

/**
 * Supplies a single zzdpw, created when the class loads, to every getInstance caller.
 */
public final class DpwProvider {
    public static final zzdpw instance = new zzdpw();

    public static zzdpw getInstance() {
        return instance;
    }
}
