/*
 * Integer filter that accepts a code exactly when zzaza.transient__4 maps it to a non-zero value;
 * instance is one shared object.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaza;
import com.google.android.gms.internal.ads.zzgpa;

public final class TypeCheckFilter implements zzgpa {
    public static final zzgpa instance = new TypeCheckFilter();

    @Override // com.google.android.gms.internal.ads.zzgpa
    public final boolean implements__3(int i) {
        return zzaza.transient__4(i) != 0;
    }
}
