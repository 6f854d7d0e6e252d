/*
 * Carries a timestamp to the static zzko.implements__4, which receives the handler and that
 * timestamp when the task runs; the task keeps no other state.
 */
package app.analytics.work;

import com.google.android.gms.measurement.internal.zzko;

public final class SessionUpdateTask implements Runnable {

    public final long timestamp;
    public final zzko handler;

    @Override
    public final void run() {
        zzko.implements__4(handler, timestamp);
    }

    public SessionUpdateTask(zzko handler, long timestamp) {
        this.handler = handler;
        this.timestamp = timestamp;
    }
}
