package app.ads;

import com.google.android.gms.internal.ads.zzgpa;

/**
 * Shared zzgpa check that accepts only the integers 0, 1 and 2 and rejects every other value.
 */
public final class ValueRangeChecker implements zzgpa {
    public static final zzgpa instance = new ValueRangeChecker();

    @Override
    public final boolean implements__3(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
