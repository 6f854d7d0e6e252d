package app.analytics.work;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzgw;

/**
 * Hands a conditional property to the service for removal, choosing the call by whether its value is null.
 */
public final class ConditionalEventRemovalTask implements Runnable {

    public final zzac event;
    public final zzgw service;

    @Override
    public final void run() {
        // This call runs before either branch, whether or not the value is null.
        zzgw.transient__21(service).volatile__4();
        if (event.d.zza() == null) {
            zzgw.transient__21(service).transient__13(event);
            return;
        }
        zzgw.transient__21(service).implements__6(event);
    }

    public ConditionalEventRemovalTask(zzgw service, zzac event) {
        this.service = service;
        this.event = event;
    }
}
