/*
 * Passes two classes to zzgde with a null third argument and keeps the supplied zzgdc in the
 * public keyManager field.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgdc;
import com.google.android.gms.internal.ads.zzgde;

public final class TypedKeyManager extends zzgde {
    public final zzgdc keyManager;

    public TypedKeyManager(Class cls, Class cls2, zzgdc manager) {
        super(cls, cls2, null);
        this.keyManager = manager;
    }
}
