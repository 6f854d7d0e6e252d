/*
 * Builds four serialization objects for the Tink AesGcmKey type once, when the class loads, and
 * installs them into a zzgds registry on demand. The static initializer makes a parameters
 * serializer and a key serializer from class pairs. It also makes a parameters parser and a key
 * parser that share one type URL. register passes each of the four objects to a different registry
 * method, and any GeneralSecurityException the registry raises reaches the caller.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgab;
import com.google.android.gms.internal.ads.zzgaj;
import com.google.android.gms.internal.ads.zzgak;
import com.google.android.gms.internal.ads.zzgal;
import com.google.android.gms.internal.ads.zzgam;
import com.google.android.gms.internal.ads.zzgan;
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

public final class AesGcmRegistrar {
    public static final int version;
    public static final zzgmu typeUrl;
    public static final zzgea parametersSerializer;
    public static final zzgdw parametersParser;
    public static final zzgde keySerializer;
    public static final zzgda keyParser;

    static {
        version = 0;
        // Both parsers below are keyed by this URL, so it must be assigned before either parser is
        // built.
        typeUrl = zzgew.transient__4("type.googleapis.com/google.crypto.tink.AesGcmKey");
        parametersSerializer = zzgea.transient__4(zzgak.transient__4, zzgaj.class, zzgem.class);
        zzgal parseFunction = zzgal.transient__4;
        zzgmu url = typeUrl;
        parametersParser = zzgdw.transient__4(parseFunction, url, zzgem.class);
        keySerializer = zzgde.transient__4(zzgam.transient__4, zzgab.class, zzgel.class);
        keyParser = zzgda.transient__4(zzgan.transient__4, url, zzgel.class);
    }

    public static void register(zzgds registry) throws GeneralSecurityException {
        registry.transient__8(parametersSerializer);
        registry.transient__7(parametersParser);
        registry.transient__6(keySerializer);
        registry.transient__5(keyParser);
    }
}
