/*
 * Holds one shared zzdhr, created when the class initializes, and returns it on every call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdhr;

public final class DhrHolder {
    public static final zzdhr dhrInstance = new zzdhr();

    public static zzdhr getDhrInstance() {
        return dhrInstance;
    }
}
