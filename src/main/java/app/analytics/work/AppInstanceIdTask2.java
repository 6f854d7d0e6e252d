/*
 * Runnable that fetches an app instance id from the zzek handle obtained through zzjy and hands
 * any non-null id to two members reached from the host. The answer goes to a zzcf callback. A
 * consent check on zzah.ANALYTICS_STORAGE comes first; when it fails, both members receive null
 * and no remote call is made.
 */
package app.analytics.work;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzq;

public final class AppInstanceIdTask2 implements Runnable {
    public final zzjy service;
    public final zzq request;
    public final zzcf callback;

    @Override
    public final void run() {
        String appInstanceId = null;
        // The callback is always answered, with null when no id was obtained.
        try {
            try {
                // When the consent check fails, appInstanceId stays null, so the callback is
                // answered with null after both members are cleared.
                if (!this.service.transient__4.double__2().class__3().transient__8(zzah.ANALYTICS_STORAGE)) {
                    this.service.transient__4.implements__3().throw__3().transient__4("Analytics storage consent denied; will not get app instance id");
                    this.service.transient__4.native__2().transient__15(null);
                    this.service.transient__4.double__2().protected__4.transient__5(null);
                } else {
                    zzjy client = this.service;
                    zzek service = zzjy.transient__23(client);
                    // A null handle means there is nothing to ask. The id stays null and nothing
                    // is stored.
                    if (service == null) {
                        this.service.transient__4.implements__3().class__3().transient__4("Failed to get app instance id");
                    } else {
                        Preconditions.checkNotNull(this.request);
                        appInstanceId = service.volatile__4(this.request);
                        // A null result from the service skips both stores, so whatever they held
                        // before is left as it was.
                        if (appInstanceId != null) {
                            this.service.transient__4.native__2().transient__15(appInstanceId);
                            this.service.transient__4.double__2().protected__4.transient__5(appInstanceId);
                        }
                        zzjy.strictfp__4(this.service);
                    }
                }
            } catch (RemoteException e2) {
                this.service.transient__4.implements__3().class__3().transient__5("Failed to get app instance id", e2);
            }
        } catch (Throwable th) {
            this.service.transient__4.long__2().transient__22(this.callback, appInstanceId);
            throw th;
        }
        this.service.transient__4.long__2().transient__22(this.callback, appInstanceId);
    }

    public AppInstanceIdTask2(zzjy service, zzq request, zzcf callback) {
        this.service = service;
        this.request = request;
        this.callback = callback;
    }
}
