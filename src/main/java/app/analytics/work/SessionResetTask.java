/*
 * Delayed task that calls initialize on the session manager's service and then resets the session
 * with both flags false at the current elapsed time.
 */
package app.analytics.work;

import androidx.annotation.WorkerThread;

public final class SessionResetTask extends DelayedTask {
    public final SessionManager host;

    public SessionResetTask(SessionManager measurementHost, MeasurementHost measurementHost2) {
        super(measurementHost2);
        this.host = measurementHost;
    }

    @Override
    @WorkerThread
    public final void run() {
        this.host.service.initialize();
        // The clock is read separately for each of the two calls, so they may receive slightly
        // different times.
        this.host.resetSession(false, false, this.host.service.host.continue__3().elapsedRealtime());
        this.host.service.host.const__3().transient__7(this.host.service.host.continue__3().elapsedRealtime());
    }
}
