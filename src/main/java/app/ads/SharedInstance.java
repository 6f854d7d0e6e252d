/*
 * Holds one zzcqg, created when the class loads, and getInstance returns that same object on every
 * call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcqg;

public final class SharedInstance {
    public static final zzcqg instance = new zzcqg();

    public static zzcqg getInstance() {
        return instance;
    }
}
