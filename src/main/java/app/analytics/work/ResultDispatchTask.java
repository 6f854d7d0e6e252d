/*
 * Passes result to the static zzge.transient__5 for the service first, then hands the result's
 * protected__4 field to that same service's transient__8.
 */
package app.analytics.work;

import com.google.android.gms.measurement.internal.zzge;
import com.google.android.gms.measurement.internal.zzhh;

public final class ResultDispatchTask implements Runnable {

    public final zzhh result;
    public final zzge service;

    @Override
    public final void run() {
        zzge.transient__5(service, result);
        service.transient__8(result.protected__4);
    }

    public ResultDispatchTask(zzge service, zzhh result) {
        this.service = service;
        this.result = result;
    }
}
