/*
 * Creates one zzcly when the class initializes; getInstance returns that same object every time.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcly;

public final class SharedInstanceHolderOne {
    public static final zzcly instance = new zzcly();

    public static zzcly getInstance() {
        return instance;
    }
}
