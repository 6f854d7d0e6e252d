/*
 * Builds four registry entries when the class loads and passes all four to a registry the caller
 * supplies. The four are a key serializer, a key parser, and a serializer and parser for a second
 * object pair. Each entry couples a shared instance either with a class pair or with the AES-CMAC
 * key type URL. Java class initialization fills the fields before register can read them.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgda;
import com.google.android.gms.internal.ads.zzgde;
import com.google.android.gms.internal.ads.zzgds;
import com.google.android.gms.internal.ads.zzgdw;
import com.google.android.gms.internal.ads.zzgea;
import com.google.android.gms.internal.ads.zzgel;
import com.google.android.gms.internal.ads.zzgem;
import com.google.android.gms.internal.ads.zzgew;
import com.google.android.gms.internal.ads.zzgfa;
import com.google.android.gms.internal.ads.zzgfj;
import com.google.android.gms.internal.ads.zzgfk;
import com.google.android.gms.internal.ads.zzgfl;
import com.google.android.gms.internal.ads.zzgfm;
import com.google.android.gms.internal.ads.zzgfn;
import com.google.android.gms.internal.ads.zzgmu;

import java.security.GeneralSecurityException;

public final class AesCmacRegistration {
    public static final int RESERVED = 0;
    /**
     * Both parsers below are built from this same value, so changing it changes which key type
     * they are bound to.
     */
    public static final zzgmu TYPE_URL = zzgew.transient__4("type.googleapis.com/google.crypto.tink.AesCmacKey");
    public static final zzgea keySerializer;
    public static final zzgdw keyParser;
    public static final zzgde primitiveSerializer;
    public static final zzgda primitiveParser;

    static {
        keySerializer = zzgea.transient__4(zzgfk.transient__4, zzgfj.class, zzgem.class);
        keyParser = zzgdw.transient__4(zzgfl.transient__4, TYPE_URL, zzgem.class);
        primitiveSerializer = zzgde.transient__4(zzgfm.transient__4, zzgfa.class, zzgel.class);
        primitiveParser = zzgda.transient__4(zzgfn.transient__4, TYPE_URL, zzgel.class);
    }

    /**
     * Passes each field to a different registry method: key serializer, key parser, then the
     * primitive pair. A GeneralSecurityException thrown by any call propagates and skips the calls
     * after it.
     */
    public static void register(zzgds registry) throws GeneralSecurityException {
        registry.transient__8(keySerializer);
        registry.transient__7(keyParser);
        registry.transient__6(primitiveSerializer);
        registry.transient__5(primitiveParser);
    }
}
