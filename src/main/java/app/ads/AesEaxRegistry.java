/*
 * Builds four registration objects for the Tink AES-EAX key type once, in the static initializer,
 * and adds all of them to a registry passed in by the caller. Class loading runs the static block
 * before any static method, so register always sees the objects already built.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfzk;
import com.google.android.gms.internal.ads.zzfzs;
import com.google.android.gms.internal.ads.zzfzt;
import com.google.android.gms.internal.ads.zzfzu;
import com.google.android.gms.internal.ads.zzfzv;
import com.google.android.gms.internal.ads.zzfzw;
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

public final class AesEaxRegistry {
    public static final zzgda keyManagerSet;
    public static final zzgdw eaxPrimitiveSet;
    public static final zzgea eaxKeyFormat;
    public static final zzgde keyCreator;
    public static final int version = 0;
    /**
     * This initializer runs before the static block because static initializers run in text order,
     * so typeUrl is already set when the block below uses it.
     */
    public static final zzgmu typeUrl = zzgew.transient__4("type.googleapis.com/google.crypto.tink.AesEaxKey");

    /**
     * Registers in a fixed order: key format, primitive set, key creator, then key manager set. If
     * one call throws GeneralSecurityException, the calls after it are not made.
     */
    public static void register(zzgds registry) throws GeneralSecurityException {
        registry.transient__8(eaxKeyFormat);
        registry.transient__7(eaxPrimitiveSet);
        registry.transient__6(keyCreator);
        registry.transient__5(keyManagerSet);
    }

    static {
        // The format and creator objects are keyed by class pairs, while the primitive set and key
        // manager set are keyed by typeUrl.
        eaxKeyFormat = zzgea.transient__4(zzfzt.transient__4, zzfzs.class, zzgem.class);
        eaxPrimitiveSet = zzgdw.transient__4(zzfzu.transient__4, typeUrl, zzgem.class);
        keyCreator = zzgde.transient__4(zzfzv.transient__4, zzfzk.class, zzgel.class);
        keyManagerSet = zzgda.transient__4(zzfzw.transient__4, typeUrl, zzgel.class);
    }
}
