/*
 * Joins several child timelines into one by numbering their windows and periods one after another.
 * The constructor stores each child, the running totals at which it starts, and its uid. The
 * overrides then map a child index to those start values, to the child itself or to its uid, and
 * they map a uid back to its index. Totals across all children come from windowCount and
 * periodCount.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcx;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzhj;
import com.google.android.gms.internal.ads.zzvf;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ConcatTimeline extends zzhj {
    public static final int NO_INDEX = 0;
    /**
     * firstPeriodIndices[i] holds the total number of periods in the children before child i.
     * firstWindowIndices works the same way for windows.
     */
    public final int[] firstPeriodIndices;
    public final int[] firstWindowIndices;
    public final int periodCount;
    public final zzcx[] timelines;
    public final Object[] uids;
    /**
     * Maps each child uid to its index. If two children share a uid, the later child wins.
     */
    public final HashMap uidToIndex;
    public final int windowCount;

    @Override
    public final int strictfp__3(int childIndex) {
        return this.firstPeriodIndices[childIndex];
    }

    @Override
    public final int volatile__4(int childIndex) {
        return this.firstWindowIndices[childIndex];
    }

    @Override
    public final int implements__8(Object uid) {
        Integer index = (Integer) this.uidToIndex.get(uid);
        if (index == null) {
            // -1 means the uid belongs to no child.
            return -1;
        }
        return index.intValue();
    }

    @Override
    public final zzcx interface__4(int childIndex) {
        return this.timelines[childIndex];
    }

    @Override
    public final Object protected__4(int childIndex) {
        return this.uids[childIndex];
    }

    @Override
    public final int continue__4(int index) {
        return zzfn.transient__11(this.firstWindowIndices, index + 1, false, false);
    }

    @Override
    public final int implements__7(int index) {
        return zzfn.transient__11(this.firstPeriodIndices, index + 1, false, false);
    }

    public final List getTimelines() {
        return Arrays.asList(this.timelines);
    }

    @Override
    public final int implements__5() {
        return this.windowCount;
    }

    @Override
    public final int transient__10() {
        return this.periodCount;
    }

    public ConcatTimeline(Collection timelines, zzvf shuffleOrder) {
        super(false, shuffleOrder);
        int childCount = timelines.size();
        this.firstPeriodIndices = new int[childCount];
        this.firstWindowIndices = new int[childCount];
        this.timelines = new zzcx[childCount];
        this.uids = new Object[childCount];
        this.uidToIndex = new HashMap();
        int index = 0;
        int periodCount = 0;
        int windowCount = 0;
        Iterator iterator = timelines.iterator();
        while (iterator.hasNext()) {
            // Each element must be a TimelineHolder; any other type throws ClassCastException.
            TimelineHolder timeline = (TimelineHolder) iterator.next();
            this.timelines[index] = timeline.zza();
            // The start values are recorded before this child's counts are added. Example:
            // children with 2 and 3 windows get starts 0 and 2, and windowCount ends at 5.
            this.firstWindowIndices[index] = windowCount;
            this.firstPeriodIndices[index] = periodCount;
            windowCount += this.timelines[index].implements__5();
            periodCount += this.timelines[index].transient__10();
            this.uids[index] = timeline.zzb();
            this.uidToIndex.put(this.uids[index], Integer.valueOf(index));
            index++;
        }
        this.windowCount = windowCount;
        this.periodCount = periodCount;
    }
}
