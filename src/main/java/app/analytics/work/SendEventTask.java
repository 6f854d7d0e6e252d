/*
 * Holds an event, callback and origin until run, which passes them to else__2().transient__6
 * reached through service.b; the constructor takes callback, event, origin in the same order the
 * call uses.
 */
package app.analytics.work;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzaw;

public final class SendEventTask implements Runnable {

    public final zzaw event;
    public final zzcf callback;
    public final String origin;
    public final AppMeasurementDynamiteService service;

    @Override
    public final void run() {
        service.b.else__2().transient__6(callback, event, origin);
    }

    public SendEventTask(AppMeasurementDynamiteService service, zzcf callback, zzaw event, String origin) {
        this.service = service;
        this.callback = callback;
        this.event = event;
        this.origin = origin;
    }
}
