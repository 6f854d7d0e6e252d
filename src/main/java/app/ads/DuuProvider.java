package app.ads;

import com.google.android.gms.internal.ads.zzduu;

/**
 * Holds one zzduu, built when the class loads, and hands it out through getInstance.
 */
public final class DuuProvider {
    public static final zzduu instance = new zzduu();

    public static zzduu getInstance() {
        return instance;
    }
}
