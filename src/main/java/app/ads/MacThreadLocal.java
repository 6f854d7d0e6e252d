/*
 * Gives each thread its own javax.crypto.Mac, so no Mac instance is shared between threads. The
 * Mac is created lazily on that thread's first get and initialized from the stored key.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgma;
import com.google.android.gms.internal.ads.zzgmn;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

public final class MacThreadLocal extends ThreadLocal {
    public final zzgmn key;

    public MacThreadLocal(zzgmn key) {
        this.key = key;
    }

    @Override
    public final Mac initialValue() {
        try {
            Mac mac = (Mac) zzgma.continue__3.transient__4(zzgmn.transient__5(this.key));
            mac.init(zzgmn.implements__3(this.key));
            return mac;
        } catch (GeneralSecurityException e) {
            // initialValue cannot throw a checked exception, so the failure is wrapped and
            // surfaces from get on the calling thread.
            throw new IllegalStateException(e);
        }
    }
}
