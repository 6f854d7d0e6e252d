/*
 * Runnable that sends the current screen, described by a zziq, to the zzek handle from zzjy, along
 * with the package name from transient__4(). Success is followed by zzjy.strictfp__4. A missing
 * handle or a RemoteException only produces a reported message.
 */
package app.analytics.work;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zziq;
import com.google.android.gms.measurement.internal.zzjy;

public final class ScreenViewTask implements Runnable {
    public final zzjy service;
    public final zziq screen;

    public ScreenViewTask(zzjy service, zziq screen) {
        this.service = service;
        this.screen = screen;
    }

    @Override
    public final void run() {
        zzjy client = this.service;
        zzek service = zzjy.transient__23(client);
        if (service == null) {
            this.service.transient__4.implements__3().class__3().transient__4("Failed to send current screen to service");
            return;
        }
        try {
            // A null screen is still sent, as 0 with two nulls, so the service is told there is no
            // current screen instead of the call being skipped.
            if (this.screen == null) {
                service.transient__13(0, null, null, this.service.transient__4.transient__4().getPackageName());
            } else {
                service.transient__13(this.screen.continue__3, this.screen.transient__4, this.screen.implements__3, this.service.transient__4.transient__4().getPackageName());
            }
            zzjy.strictfp__4(this.service);
        } catch (RemoteException e2) {
            this.service.transient__4.implements__3().class__3().transient__5("Failed to send current screen to the service", e2);
        }
    }
}
