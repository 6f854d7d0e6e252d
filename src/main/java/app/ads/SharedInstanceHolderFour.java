/*
 * Creates one zzezv when the class initializes; getInstance returns that same object every time.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzezv;

public final class SharedInstanceHolderFour {
    public static final zzezv instance = new zzezv();

    public static zzezv getInstance() {
        return instance;
    }
}
