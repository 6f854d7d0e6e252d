/*
 * zzaad subclass that also acts as a TimeSource. convertTimestamp delegates to the inherited
 * continue__3, and zzb always reports -1.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaad;
import com.google.android.gms.internal.ads.zzabh;

public final class UnknownDurationSeekMap extends zzaad implements TimeSource {

    public UnknownDurationSeekMap(long sample2, long sample1, zzabh info, boolean custom) {
        // Only interface__4 and continue__3 are taken from info, and false is passed to the
        // superclass; custom is not passed on.
        super(sample2, sample1, info.interface__4, info.continue__3, false);
    }

    @Override // app.ads.TimeSource
    public final long convertTimestamp(long timestamp1) {
        return continue__3(timestamp1);
    }

    @Override
    public final long zzb() {
        return -1L;
    }
}
