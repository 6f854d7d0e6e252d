/*
 * As a TimedTask, asks the service object from zzee.implements__9 to generate an event id, passing
 * it callback. If TimedTask.run skips the task or execute throws, onSkipped answers callback with
 * null, so the caller still gets a reply.
 */
package app.events;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzee;

/**
 * Task that fetches a new event id used to tag events.
 */
public final class GenerateEventIdTask extends TimedTask {
    public final zzee service3;
    public final zzbz callback;

    public GenerateEventIdTask(zzee service, zzbz callback) {
        super(service, true);
        this.service3 = service;
        this.callback = callback;
    }

    @Override
    public final void onSkipped() {
        callback.implements__3(null);
    }

    @Override
    public final void execute() throws RemoteException {
        Preconditions.checkNotNull(zzee.implements__9(this.service3)).generateEventId(callback);
    }
}
