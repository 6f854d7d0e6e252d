/*
 * Runnable that passes a Bundle together with the zzq request to the zzek handle obtained from
 * zzjy. Without a handle it reports a message and returns, and a RemoteException is reported
 * rather than rethrown. Unlike the launch and screen tasks, it makes no zzjy.strictfp__4 call
 * after success.
 */
package app.analytics.work;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzq;

public final class DefaultParamsTask implements Runnable {
    public final zzjy service;
    public final zzq request;
    public final Bundle params;

    public DefaultParamsTask(zzjy service, zzq request, Bundle bundle) {
        this.service = service;
        this.request = request;
        this.params = bundle;
    }

    @Override
    public final void run() {
        zzjy client = this.service;
        zzek service = zzjy.transient__23(client);
        if (service == null) {
            this.service.transient__4.implements__3().class__3().transient__4("Failed to send default event parameters to service");
            return;
        }
        try {
            // A null request makes checkNotNull throw NullPointerException. This catch does not
            // handle it, so it escapes run.
            Preconditions.checkNotNull(this.request);
            service.transient__14(this.params, this.request);
        } catch (RemoteException e2) {
            this.service.transient__4.implements__3().class__3().transient__5("Failed to send default event parameters to service", e2);
        }
    }
}
