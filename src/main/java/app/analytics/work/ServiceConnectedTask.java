/*
 * Runnable that, while holding the zzjx connection's lock, first passes false to
 * zzjx.transient__6. Then, unless connection.d.const__3() returns true, it logs "Connected to
 * service" and passes the captured zzek to connection.d.transient__12.
 */
package app.analytics.work;

import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjx;

public final class ServiceConnectedTask implements Runnable {
    public final zzjx connection;
    public final zzek connectedService;

    public ServiceConnectedTask(zzjx serviceConnection, zzek service) {
        this.connection = serviceConnection;
        this.connectedService = service;
    }

    @Override
    public final void run() {
        synchronized (this.connection) {
            // Runs before the const__3() check, so it happens even when the zzek is not passed on.
            zzjx.transient__6(this.connection, false);
            if (!this.connection.d.const__3()) {
                this.connection.d.transient__4.implements__3().short__3().transient__4("Connected to service");
                this.connection.d.transient__12(this.connectedService);
            }
        }
    }
}
