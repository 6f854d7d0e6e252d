/*
 * Runnable that computes one value through the zzij host, using zzeh.extends__2, and publishes it
 * into a shared AtomicReference. It then wakes a thread waiting on that reference.
 */
package app.analytics.work;

import com.google.android.gms.measurement.internal.zzeh;
import com.google.android.gms.measurement.internal.zzij;

import java.util.concurrent.atomic.AtomicReference;

public final class ConfigFlagFetcher implements Runnable {
    public final zzij measurement;
    public final AtomicReference result;

    public ConfigFlagFetcher(zzij measurement, AtomicReference atomicReference) {
        this.measurement = measurement;
        this.result = atomicReference;
    }

    @Override
    public final void run() {
        synchronized (this.result) {
            try {
                this.result.set(this.measurement.transient__4.final__3().continue__4(this.measurement.transient__4.short__3().final__3(), zzeh.extends__2));
            } finally {
                // Notifying in finally wakes the waiter even if the lookup throws. In that case
                // the reference keeps its previous value.
                this.result.notify();
            }
        }
    }
}
