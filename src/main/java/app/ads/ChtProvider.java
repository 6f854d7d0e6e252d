package app.ads;

import com.google.android.gms.internal.ads.zzcht;

/**
 * Exposes one eagerly created zzcht, shared by every caller of getInstance.
 */
public final class ChtProvider {
    public static final zzcht instance = new zzcht();

    public static zzcht getInstance() {
        return instance;
    }
}
