/*
 * Receives App Set ID callbacks over binder under the descriptor set in the constructor.
 * Transaction 1 unparcels a Status and then an optional result, and hands both to the zzf callback
 * method.
 */
package com.google.android.gms.internal.appset;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class zze extends zzb implements zzf {
    public zze() {
        super("com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override // com.google.android.gms.internal.appset.zzb
    public final boolean transient__5(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Transaction 1 carries the status followed by the App Set ID result.
        if (code != 1) {
            // Any other code is reported as not handled.
            return false;
        }
        // Read order must match the sender's write order, status before result; either is null
        // when its flag int is zero.
        transient__4(zzc.transient__4(data, Status.CREATOR), zzc.transient__4(data, com.google.android.gms.appset.zzc.CREATOR));
        return true;
    }
}
