/*
 * Sends one user property to the connected remote service together with appInfo, or null in its
 * place when clearValue is set, then calls zzjy.strictfp__4.
 */
package app.analytics.work;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzq;

public final class SetUserPropertyTask implements Runnable {

    public final zzq appInfo;
    public final boolean clearValue;
    public final zzli property;
    public final zzjy service;

    @Override
    public final void run() {
        zzjy svc = service;
        zzek remoteService = zzjy.transient__23(svc);
        // Without a connection the property is logged as discarded and run returns before
        // strictfp__4, so that call happens only after a send.
        if (remoteService == null) {
            svc.transient__4.implements__3().class__3()
                    .transient__4("Discarding data. Failed to set user property");
            return;
        }
        Preconditions.transient__7(appInfo);
        this.service.transient__7(remoteService,
                this.clearValue ? null : this.property, appInfo);
        zzjy.strictfp__4(this.service);
    }

    public SetUserPropertyTask(zzjy service, zzq appInfo, boolean clearValue, zzli property) {
        this.service = service;
        this.appInfo = appInfo;
        this.clearValue = clearValue;
        this.property = property;
    }
}
