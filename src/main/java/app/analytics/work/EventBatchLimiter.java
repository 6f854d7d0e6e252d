/*
 * Fills one batch of zzfs events for a zzlf. addEvent appends each accepted event, with the
 * caller's long j, to the parallel lists pendingEvents and eventTimestamps, and adds
 * event.strictfp__3() to totalSize. An event is turned away when it falls in a different hour
 * bucket than the first pending one, or when it would push totalSize up to the size cap read from
 * zzeh.do23. After adding, the method reports whether the count is still under the cap from
 * zzeh.if__3. The lists are created on the first addEvent call.
 */
package app.analytics.work;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzfs;
import com.google.android.gms.internal.measurement.zzgc;
import com.google.android.gms.measurement.internal.zzeh;
import com.google.android.gms.measurement.internal.zzlb;
import com.google.android.gms.measurement.internal.zzlf;

import java.util.ArrayList;
import java.util.List;

public final class EventBatchLimiter {
    public final zzlf appMeasurement;
    public List eventTimestamps;
    public List pendingEvents;
    public long totalSize;
    public zzgc config;

    public static final long getTimestampHours(zzfs event) {
        // Divides class__3() by 1000, 60 and 60 in turn with truncation, e.g. 7,250,000 → 7,250 →
        // 120 → 2.
        return event.class__3() / 1000 / 60 / 60;
    }

    public EventBatchLimiter(zzlf manager, zzlb unused) {
        this.appMeasurement = manager;
    }

    // Adds the event to the batch; returns whether more events still fit.
    public final boolean addEvent(long j, zzfs event) {
        Preconditions.checkNotNull(event);
        if (this.pendingEvents == null) {
            this.pendingEvents = new ArrayList();
        }
        if (this.eventTimestamps == null) {
            this.eventTimestamps = new ArrayList();
        }
        // Only the first pending event sets the bucket. With a first event in bucket 2, an event
        // in bucket 3 returns false and is not added, leaving totalSize and both lists unchanged.
        if (!this.pendingEvents.isEmpty() && getTimestampHours((zzfs) this.pendingEvents.get(0)) != getTimestampHours(event)) {
            return false;
        }
        long newSize = this.totalSize + ((long) event.strictfp__3());
        this.appMeasurement.class__3();
        // The cap is the do23 value floored at 0, and the test is >=, so reaching the cap exactly
        // rejects: totalSize 900 plus a size of 100 against a cap of 1000 returns false, and with
        // a cap of 0 any non-negative total is rejected.
        if (newSize >= ((long) Math.max(0, ((Integer) zzeh.do23.transient__4((Object) null)).intValue()))) {
            return false;
        }
        this.totalSize = newSize;
        this.pendingEvents.add(event);
        this.eventTimestamps.add(Long.valueOf(j));
        int size = this.pendingEvents.size();
        this.appMeasurement.class__3();
        // false here means the event was taken but the batch is now full, e.g. with a count cap of
        // 3 the third accepted event returns false; the earlier false returns mean the event was
        // not added. The cap is at least 1.
        return size < Math.max(1, ((Integer) zzeh.if__3.transient__4((Object) null)).intValue());
    }
}
