/*
 * Integer filter that accepts exactly the codes 0, 1, 2 and 1000 and rejects every other value;
 * instance is shared.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpa;

public final class AllowedCodeFilter implements zzgpa {
    public static final zzgpa instance = new AllowedCodeFilter();

    @Override // com.google.android.gms.internal.ads.zzgpa
    public final boolean implements__3(int i) {
        return i == 0 || i == 1 || i == 2 || i == 1000;
    }
}
