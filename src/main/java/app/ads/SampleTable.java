/*
 * Per-sample index for one track, held as four parallel arrays (file offsets, sizes, timestamps
 * and flags) with one entry per sample, plus the largest sample size and the total duration. Both
 * searches get a starting index in timestamps from zzfn helpers, then walk toward a sample whose
 * flags have bit 1 set.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaha;
import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzfn;

public final class SampleTable {
    public final long durationUs;

    public final int numSamples;
    public final int[] flags;
    public final zzaha track;

    public final int[] sizes;
    public final int maxSampleSize;
    public final long[] offsets;
    public final long[] timestamps;

    public SampleTable(zzaha track, long[] offsets, int[] sizes, int maxSampleSize, long[] timestamps, int[] flags, long durationUs) {
        // These checks require all four arrays to have one length; numSamples is then taken from
        // offsets.
        zzdy.transient__7(sizes.length == timestamps.length);
        zzdy.transient__7(offsets.length == timestamps.length);
        zzdy.transient__7(flags.length == timestamps.length);

        this.track = track;
        this.offsets = offsets;
        this.sizes = sizes;
        this.maxSampleSize = maxSampleSize;
        this.timestamps = timestamps;
        this.flags = flags;
        this.durationUs = durationUs;
        this.numSamples = offsets.length;
        int length = flags.length;
        if (length > 0) {
            // Bit 29 (536870912) is ORed into the last sample's flags. The caller's array is
            // changed in place, since it is stored by reference.
            flags[length - 1] = flags[length - 1] | 536870912;
        }
    }

    // Returns the index of the first sync sample at or after "timeUs" in the table.
    public final int findSyncSampleAtOrAfter(long timeUs) {
        int tableIndex = zzfn.transient__10(this.timestamps, timeUs, true, false);
        // For example, if only sample 0 has bit 1 and the start index is 1 in a three-sample
        // table, this loop checks 1 and 2 and returns -1.
        while (tableIndex < this.timestamps.length) {
            if ((this.flags[tableIndex] & 1) != 0) {
                return tableIndex;
            }
            tableIndex++;
        }
        return -1;
    }

    // Returns the index of the latest sync sample at or before "timeUs" in the table.
    public final int findSyncSampleAtOrBefore(long timeUs) {
        int tableIndex = zzfn.implements__3(this.timestamps, timeUs, true, false);
        // With the same table, a start index of 1 walks back to 0 and returns it. Any start of -1
        // or below returns -1 at once.
        while (tableIndex >= 0) {
            if ((this.flags[tableIndex] & 1) != 0) {
                return tableIndex;
            }
            tableIndex--;
        }
        return -1;
    }
}
