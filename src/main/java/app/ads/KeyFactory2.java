/*
 * Builds a zzglo from a key-format message: transient__5 casts the message to zzgig, so any other
 * type throws ClassCastException, then passes two values read from it to the zzglo constructor.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgef;
import com.google.android.gms.internal.ads.zzgig;
import com.google.android.gms.internal.ads.zzglo;
import com.google.android.gms.internal.ads.zzgqg;

import java.security.GeneralSecurityException;

public final class KeyFactory2 extends zzgef {
    public KeyFactory2(Class cls) {
        super(cls);
    }

    @Override
    public final Object transient__5(zzgqg message) throws GeneralSecurityException {
        zzgig format = (zzgig) message;
        return new zzglo(format.short__3().transient__4(), format.float__3().final__3());
    }
}
