/*
 * Accepts an int exactly when zzgub.transient__4 maps it to a nonzero result; callers share the
 * single INSTANCE.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpa;
import com.google.android.gms.internal.ads.zzgub;

public final class EnumVerifier implements zzgpa {
    public static final zzgpa INSTANCE = new EnumVerifier();

    @Override
    public final boolean implements__3(int value) {
        return zzgub.transient__4(value) != 0;
    }
}
