/*
 * Holds one zzclt, created when the class initializes and shared by every caller of getInstance.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzclt;

public final class SharedInstanceHolder3 {
    public static final zzclt instance = new zzclt();

    public static zzclt getInstance() {
        return instance;
    }
}
