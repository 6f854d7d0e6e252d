/*
 * Adapts a zzgec function into a zzgee: it passes the key and primitive classes to the superclass
 * and answers transient__6 by applying the function to the given key, and any
 * GeneralSecurityException passes through unchanged.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfxb;
import com.google.android.gms.internal.ads.zzgec;
import com.google.android.gms.internal.ads.zzgee;

import java.security.GeneralSecurityException;

public final class PrimitiveWrapper extends zzgee {
    public final zzgec primitiveFunction;

    public PrimitiveWrapper(Class keyClass, Class primitiveClass, zzgec primitiveFunction) {
        super(keyClass, primitiveClass, null);
        this.primitiveFunction = primitiveFunction;
    }

    @Override
    public final Object transient__6(zzfxb key) throws GeneralSecurityException {
        return this.primitiveFunction.transient__4(key);
    }
}
