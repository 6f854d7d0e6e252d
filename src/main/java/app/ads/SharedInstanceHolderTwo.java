/*
 * Creates one zzczr when the class initializes; getInstance returns that same object every time.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzczr;

public final class SharedInstanceHolderTwo {
    public static final zzczr instance = new zzczr();

    public static zzczr getInstance() {
        return instance;
    }
}
