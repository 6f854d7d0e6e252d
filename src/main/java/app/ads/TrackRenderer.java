/*
 * Base for entries that pair a renderer index with one track of a zzcz, and it looks up and caches
 * that track's format once in the constructor. Subclasses decide whether an entry can be reused
 * for another and report a support level.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzam;
import com.google.android.gms.internal.ads.zzcz;

public abstract class TrackRenderer {
    public final zzcz formatHolder;
    public final int rendererIndex;
    public final int trackIndex;
    public final zzam format;

    public TrackRenderer(int rendererIndex, zzcz formatHolder, int period) {
        this.rendererIndex = rendererIndex;
        this.formatHolder = formatHolder;
        this.trackIndex = period;
        this.format = formatHolder.transient__5(period);
    }

    public abstract boolean canReuseFor(TrackRenderer other);

    public abstract int getSupportLevel();
}
