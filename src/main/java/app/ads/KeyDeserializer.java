/*
 * Turns a parsed key proto into a primitive. It casts the proto to zzgkp, takes
 * float__3().final__3(), hands that to zzfxr.transient__4 and returns its zzb().
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfxr;
import com.google.android.gms.internal.ads.zzgef;
import com.google.android.gms.internal.ads.zzgkp;
import com.google.android.gms.internal.ads.zzgqg;

import java.security.GeneralSecurityException;

public final class KeyDeserializer extends zzgef {
    public KeyDeserializer(Class cls) {
        super(cls);
    }

    @Override // com.google.android.gms.internal.ads.zzgef
    public final Object transient__5(zzgqg keyProto) throws GeneralSecurityException {
        // Any other proto type fails the cast with ClassCastException.
        return zzfxr.transient__4(((zzgkp) keyProto).float__3().final__3()).zzb();
    }
}
