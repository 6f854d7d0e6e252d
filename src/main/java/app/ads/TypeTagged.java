/*
 * CountProvider that holds a format, yet its getCount ignores that format and returns one
 * constant.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzam;

public final class TypeTagged implements CountProvider {
    public final zzam format;

    public TypeTagged(zzam format) {
        this.format = format;
    }

    // Fixed type identifier of this entry.
    @Override
    public final int getCount() {
        return 1718776947;
    }
}
