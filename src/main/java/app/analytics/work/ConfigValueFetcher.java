/*
 * Runnable that looks up a value through the zzij host with zzeh.default__2 and stores it in a
 * shared AtomicReference. Holding the reference's monitor lets a caller wait on it.
 */
package app.analytics.work;

import com.google.android.gms.measurement.internal.zzeh;
import com.google.android.gms.measurement.internal.zzij;

import java.util.concurrent.atomic.AtomicReference;

public final class ConfigValueFetcher implements Runnable {
    public final zzij measurement;
    public final AtomicReference result;

    public ConfigValueFetcher(zzij measurement, AtomicReference atomicReference) {
        this.measurement = measurement;
        this.result = atomicReference;
    }

    @Override
    public final void run() {
        synchronized (this.result) {
            try {
                this.result.set(this.measurement.transient__4.final__3().strictfp__4(this.measurement.transient__4.short__3().final__3(), zzeh.default__2));
            } finally {
                // Placed in finally, the notify wakes the waiting thread even when strictfp__4
                // throws and nothing was set.
                this.result.notify();
            }
        }
    }
}
