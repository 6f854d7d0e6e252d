/*
 * Bundles a zzcx timeline, a window index and a duration into one immutable value that the
 * constructor sets.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcx;

public final class SizedValueHolder {
    public final zzcx timeline;
    public final long durationUs;
    public final int windowIndex;

    public SizedValueHolder(zzcx timeline, int windowIndex, long durationUs) {
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.durationUs = durationUs;
    }
}
