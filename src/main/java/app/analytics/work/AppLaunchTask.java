/*
 * Runnable that sends the zzq request through the zzek handle obtained from zzjy, then runs
 * follow-up calls on the host and on zzjy. With no handle the work is dropped after reporting a
 * message. A RemoteException is reported and not rethrown.
 */
package app.analytics.work;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzq;

public final class AppLaunchTask implements Runnable {
    public final zzjy service;
    public final zzq request;

    public AppLaunchTask(zzjy service, zzq request) {
        this.service = service;
        this.request = request;
    }

    @Override
    public final void run() {
        zzjy client = this.service;
        zzek service = zzjy.transient__23(client);
        if (service == null) {
            this.service.transient__4.implements__3().class__3().transient__4("Discarding data. Failed to send app launch");
            return;
        }
        try {
            Preconditions.checkNotNull(this.request);
            service.transient__10(this.request);
            // These follow-ups run only after transient__10 returns normally. A RemoteException
            // from it skips every one of them.
            this.service.transient__4.super__3().float__3();
            this.service.transient__7(service, null, this.request);
            zzjy.strictfp__4(this.service);
        } catch (RemoteException e2) {
            this.service.transient__4.implements__3().class__3().transient__5("Failed to send app launch to the service", e2);
        }
    }
}
