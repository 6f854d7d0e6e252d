/*
 * Callback contract that delivers a call's Status together with a result that may be null.
 */
package com.google.android.gms.internal.appset;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

public interface zzf extends IInterface {
    void transient__4(Status status, @Nullable com.google.android.gms.appset.zzc result) throws RemoteException;
}
