/*
 * Creates one zzdnw when the class initializes; getInstance returns that same object every time.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdnw;

public final class SharedInstanceHolderThree {
    public static final zzdnw instance = new zzdnw();

    public static zzdnw getInstance() {
        return instance;
    }
}
