/*
 * Runs a conditional-property call on the object returned by zzgw.transient__21 for the service:
 * volatile__4 is called first, then the event and appInfo go to exactly one of two methods.
 */
package app.analytics.work;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzgw;
import com.google.android.gms.measurement.internal.zzq;

/**
 * Hands a conditional property to the service, choosing the call by whether its value is null.
 */
public final class ConditionalEventTask implements Runnable {

    public final zzq appInfo;
    public final zzac event;
    public final zzgw service;

    @Override
    public final void run() {
        zzgw.transient__21(service).volatile__4();
        // A null from event.d.zza() selects transient__14 and any other value selects
        // implements__7; the return keeps the second call from also running.
        if (event.d.zza() == null) {
            zzgw.transient__21(service).transient__14(event, appInfo);
            return;
        }
        zzgw.transient__21(service).implements__7(event, appInfo);
    }

    public ConditionalEventTask(zzgw service, zzac event, zzq appInfo) {
        this.service = service;
        this.event = event;
        this.appInfo = appInfo;
    }
}
