/*
 * Single-method callback that computes a result from a zzcgs and may throw RemoteException.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzcgs;

public interface ResultCallback {
    Object execute(zzcgs target) throws RemoteException;
}
