/*
 * Remote-call body run against a connected client. It sends the bound service an empty request
 * with both fields null, and a callback built from the owning client and the task completion
 * source.
 */
package com.google.android.gms.internal.appset;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import appset.TocEntry;

public final class zzm implements RemoteCall {
    public final zzp transient__4;

    public zzm(zzp appSetIdClientImpl) {
        this.transient__4 = appSetIdClientImpl;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object client, Object completionSource) throws RemoteException {
        ((zzg) ((zzd) client).getService()).transient__5(new com.google.android.gms.appset.zza(null, null), new TocEntry(this.transient__4, (TaskCompletionSource) completionSource));
    }
}
