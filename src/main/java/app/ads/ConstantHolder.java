package app.ads;

import com.google.android.gms.internal.ads.zzfda;

/**
 * Holder for a shared {@link zzfda} instance.
 */
public final class ConstantHolder {

    /**
     * Built once when the class loads; getInstance always returns this same instance.
     */
    public static final zzfda instance = new zzfda();

    public static zzfda getInstance() {
        return instance;
    }
}
