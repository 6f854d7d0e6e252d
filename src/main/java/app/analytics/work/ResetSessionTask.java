/*
 * When run, calls service.transient__13 with the stored timestamp and true, then passes a new,
 * empty AtomicReference to transient__17; the reference is not kept, so nothing placed in it is
 * read here.
 */
package app.analytics.work;

import com.google.android.gms.measurement.internal.zzij;

import java.util.concurrent.atomic.AtomicReference;

public final class ResetSessionTask implements Runnable {

    public final long timestamp;
    public final zzij service;

    @Override
    public final void run() {
        service.transient__13(timestamp, true);
        service.transient__4.else__2().transient__17(new AtomicReference());
    }

    public ResetSessionTask(zzij service, long timestamp) {
        this.service = service;
        this.timestamp = timestamp;
    }
}
