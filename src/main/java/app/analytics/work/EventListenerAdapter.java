/*
 * Forwards listener events from the zzhf interface to a zzci delegate with origin, name, params
 * and timestamp unchanged; a RemoteException from the delegate is logged rather than rethrown.
 */
package app.analytics.work;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzge;
import com.google.android.gms.measurement.internal.zzhf;

public final class EventListenerAdapter implements zzhf {

    public final zzci delegate;
    public final AppMeasurementDynamiteService service;

    @Override
    public final void transient__4(String origin, String name, Bundle params, long timestamp) {
        RemoteException remoteException;
        try {
            delegate.transient__4(origin, name, params, timestamp);
            return;
        } catch (RemoteException exception) {
            remoteException = exception;
        }
        // When service.b is null no log is written and the exception is discarded; only
        // RemoteException is caught, so unchecked exceptions from the delegate still propagate.
        zzge logger = service.b;
        if (logger != null) {
            logger.implements__3().super__3()
                    .transient__5("Event listener threw exception", remoteException);
        }
    }

    public EventListenerAdapter(AppMeasurementDynamiteService service, zzci delegate) {
        this.service = service;
        this.delegate = delegate;
    }
}
