package app.events;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

/**
 * Task that defines default parameters that will be sent on each events for the application.
 */
public final class SetDefaultParamsTask extends TimedTask {
    public final zzee service2;
    public final Bundle parameters;

    public SetDefaultParamsTask(zzee service, Bundle parameters) {
        // Failures in this task are reported.
        super(service, true);
        this.service2 = service;
        this.parameters = parameters;
    }

    @Override
    public final void execute() throws RemoteException {
        // If the value taken from the service is null, checkNotNull throws, and run() reports it
        // and skips.
        Preconditions.checkNotNull(zzee.implements__9(this.service2)).setDefaultEventParameters(parameters);
    }
}
