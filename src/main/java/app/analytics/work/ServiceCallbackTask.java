/*
 * Runnable that hands the zzcf callback to a member reached through the service's b field. The
 * whole call chain is resolved when run executes, not when the task is built.
 */
package app.analytics.work;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceCallbackTask implements Runnable {
    public final zzcf callback;
    public final AppMeasurementDynamiteService service;

    public ServiceCallbackTask(AppMeasurementDynamiteService appMeasurementDynamiteService, zzcf callback) {
        this.service = appMeasurementDynamiteService;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.service.b.else__2().transient__16(this.callback);
    }
}
