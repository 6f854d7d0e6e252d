/*
 * Pairs a zzfwb value with a deadline: the clock's elapsedRealtime at construction plus the
 * timeout.
 */
package app.ads;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.zzfwb;

public final class ExpiringValue {
    public final zzfwb value;
    public final long expiryMillis;
    public final Clock clock;

    public ExpiringValue(zzfwb value, long timeoutMillis, Clock clock) {
        this.value = value;
        this.clock = clock;
        this.expiryMillis = clock.elapsedRealtime() + timeoutMillis;
    }

    /**
     * The comparison is strict. For example, created at 1000 with timeout 500, the value expires
     * only after the clock passes 1500.
     */
    public final boolean isExpired() {
        return this.expiryMillis < this.clock.elapsedRealtime();
    }
}
