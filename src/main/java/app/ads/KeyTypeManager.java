/*
 * Key type manager over zzgdg for a zzgks key format. It accepts any format without validation and
 * parses formats from a byte string. It builds a new zzgkp key by copying the format into a fresh
 * builder, calling transient__8(0) on it and building.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgbt;
import com.google.android.gms.internal.ads.zzgdg;
import com.google.android.gms.internal.ads.zzgko;
import com.google.android.gms.internal.ads.zzgkp;
import com.google.android.gms.internal.ads.zzgks;
import com.google.android.gms.internal.ads.zzgno;
import com.google.android.gms.internal.ads.zzgoi;
import com.google.android.gms.internal.ads.zzgpi;
import com.google.android.gms.internal.ads.zzgqg;

import java.security.GeneralSecurityException;

/**
 * Implementation of {@link zzgdg}.
 */
public final class KeyTypeManager extends zzgdg {

    public final zzgbt keyManager;

    public KeyTypeManager(zzgbt keyManager, Class primTypeClass) {
        super(primTypeClass);
        this.keyManager = keyManager;
    }

    @Override
    public final void implements__3(zzgqg format) throws GeneralSecurityException {
        // The key format needs no validation.
    }

    @Override
    public final zzgqg transient__6(zzgqg format) throws GeneralSecurityException {
        // The cast to zzgks on the next line throws ClassCastException if the format is of any
        // other type.
        zzgko underlying = zzgkp.short__3();
        underlying.transient__7((zzgks) format);
        underlying.transient__8(0);
        return (zzgkp) underlying.protected__4();
    }

    @Override
    public final zzgqg transient__5(zzgno byteString) throws zzgpi {
        // Parsing passes the byte string together with the value from zzgoi.transient__5() to
        // zzgks.transient__25.
        return zzgks.transient__25(byteString, zzgoi.transient__5());
    }
}
