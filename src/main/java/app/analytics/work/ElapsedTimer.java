/*
 * Tracks whether an hour has passed since start(), using the clock's elapsedRealtime. A startTime
 * of zero marks the timer as not started, and reset() restores that state.
 */
package app.analytics.work;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;

public final class ElapsedTimer {
    public final Clock clock;
    public long startTime;

    public ElapsedTimer(Clock clock) {
        Preconditions.checkNotNull(clock);
        this.clock = clock;
    }

    public final void start() {
        this.startTime = this.clock.elapsedRealtime();
    }

    // Expired when never started or started at least an hour ago.
    public final boolean isExpired(long j2) {
        if (this.startTime == 0) {
            return true;
        }
        // Example: started at 1,000 ms, the timer stays unexpired until elapsedRealtime reaches
        // 3,601,000.
        if (this.clock.elapsedRealtime() - this.startTime >= 3600000) {
            return true;
        }
        return false;
    }

    public final void reset() {
        this.startTime = 0;
    }
}
