package app.events;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzee;

/**
 * A task run against the measurement service. When the service is unavailable or the task fails,
 * {@link #onSkipped()} is called instead.
 */
public abstract class TimedTask implements Runnable {
    public final zzee service;
    public final long startTimeNanos;
    public final long startTimeMillis;
    public final boolean reportErrors;

    public TimedTask(zzee service, boolean reportErrors) {
        this.service = service;
        // Both start times are read at construction, so they mark when the task was built, not
        // when run() later executes.
        this.startTimeNanos = service.implements__3.transient__4();
        this.startTimeMillis = service.implements__3.elapsedRealtime();
        this.reportErrors = reportErrors;
    }

    @Override
    public final void run() {
        if (zzee.transient__30(service)) {
            onSkipped();
            return;
        }

        try {
            execute();
        } catch (Exception e) {
            // Any exception is caught here, not only RemoteException, and it is passed on with
            // this task's reportErrors before onSkipped runs.
            zzee.transient__28(service, e, false, reportErrors);
            onSkipped();
        }
    }

    public void onSkipped() {}

    public abstract void execute() throws RemoteException;
}
