/*
 * Shared stateless predicate, exposed through the static instance, that accepts only the int
 * values 0 and 1 and rejects all others.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpa;

public final class ZeroOrOneMatcher implements zzgpa {
    public static final zzgpa instance = new ZeroOrOneMatcher();

    @Override
    public final boolean implements__3(int characterValue) {
        return characterValue == 0 || characterValue == 1;
    }
}
