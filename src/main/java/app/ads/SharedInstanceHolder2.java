/*
 * Exposes one zzdmi, created when the class loads and shared by every caller.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdmi;

public final class SharedInstanceHolder2 {
    public static final zzdmi instance = new zzdmi();

    public static zzdmi getInstance() {
        return instance;
    }
}
