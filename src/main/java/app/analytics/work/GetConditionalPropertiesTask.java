/*
 * Defers a conditional-property lookup to a Runnable whose run passes the callback, packageName,
 * origin and includeInternal, in that order, to else__2().transient__21 reached through service.b.
 */
package app.analytics.work;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class GetConditionalPropertiesTask implements Runnable {

    public final boolean includeInternal;
    public final String origin;
    public final zzcf callback;
    public final String packageName;
    public final AppMeasurementDynamiteService service;

    @Override
    public final void run() {
        // run returns nothing, so any result can only reach the caller through what transient__21
        // does with the callback.
        service.b.else__2().transient__21(callback, packageName, origin, includeInternal);
    }

    public GetConditionalPropertiesTask(AppMeasurementDynamiteService service,
                                        zzcf callback, String packageName, String origin,
                                        boolean includeInternal) {
        this.service = service;
        this.callback = callback;
        this.packageName = packageName;
        this.origin = origin;
        this.includeInternal = includeInternal;
    }
}
