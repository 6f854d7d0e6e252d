/*
 * Builds four registry entries for the ChaCha20Poly1305 key type URL when the class loads, then
 * lets a caller hand them to a registry. The key serializer and the primitive serializer each pair
 * a shared instance with two classes. The two parsers pair a shared instance with TYPE_URL
 * instead. The key entries and the primitive entries share the zzgem and zzgel classes used by the
 * AES-CMAC registration.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgbg;
import com.google.android.gms.internal.ads.zzgbl;
import com.google.android.gms.internal.ads.zzgbm;
import com.google.android.gms.internal.ads.zzgbn;
import com.google.android.gms.internal.ads.zzgbo;
import com.google.android.gms.internal.ads.zzgbp;
import com.google.android.gms.internal.ads.zzgda;
import com.google.android.gms.internal.ads.zzgde;
import com.google.android.gms.internal.ads.zzgds;
import com.google.android.gms.internal.ads.zzgdw;
import com.google.android.gms.internal.ads.zzgea;
import com.google.android.gms.internal.ads.zzgel;
import com.google.android.gms.internal.ads.zzgem;
import com.google.android.gms.internal.ads.zzgew;
import com.google.android.gms.internal.ads.zzgmu;

import java.security.GeneralSecurityException;

public final class ChaCha20Poly1305Registration {
    public static final int RESERVED = 0;
    /**
     * Used by both parsers, so the key parser and the primitive parser are always bound to the
     * same type.
     */
    public static final zzgmu TYPE_URL = zzgew.transient__4("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
    public static final zzgea keySerializer;
    public static final zzgdw keyParser;
    public static final zzgde primitiveSerializer;
    public static final zzgda primitiveParser;

    static {
        keySerializer = zzgea.transient__4(zzgbm.transient__4, zzgbl.class, zzgem.class);
        keyParser = zzgdw.transient__4(zzgbn.transient__4, TYPE_URL, zzgem.class);
        primitiveSerializer = zzgde.transient__4(zzgbo.transient__4, zzgbg.class, zzgel.class);
        primitiveParser = zzgda.transient__4(zzgbp.transient__4, TYPE_URL, zzgel.class);
    }

    /**
     * Makes four registry calls in a fixed order: key serializer, key parser, primitive
     * serializer, primitive parser. If one call throws GeneralSecurityException, the later entries
     * are not registered.
     */
    public static void register(zzgds registry) throws GeneralSecurityException {
        registry.transient__8(keySerializer);
        registry.transient__7(keyParser);
        registry.transient__6(primitiveSerializer);
        registry.transient__5(primitiveParser);
    }
}
