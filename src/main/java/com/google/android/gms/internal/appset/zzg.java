/*
 * Client-side proxy for the App Set service. It writes the request as a flagged parcelable, then
 * the callback binder, and sends both as transaction 1; results are delivered through the callback
 * object.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzg extends zza implements IInterface {
    public zzg(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.appset.internal.IAppSetService");
    }

    public final void transient__5(com.google.android.gms.appset.zza request, zzf appSetIdCallback) throws RemoteException {
        Parcel parcel = zza();
        // The request must be non-null, since the helper always writes the present flag.
        zzc.transient__5(parcel, request);
        zzc.transient__6(parcel, appSetIdCallback);
        transient__4(1, parcel);
    }
}
