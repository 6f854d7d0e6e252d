/*
 * Client-side Binder proxy for the service broker. getService writes the interface token, the
 * callbacks binder and an optional request into a parcel. It then sends the parcel to the remote
 * binder as transaction 46 and rethrows any exception the remote side wrote into the reply.
 */
package connection;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;
import com.google.android.gms.common.internal.zzm;

public final class GmsServiceBrokerProxy implements IGmsServiceBroker {
    public final IBinder remote;

    public GmsServiceBrokerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void getService(IGmsCallbacks iGmsCallbacks, @Nullable GetServiceRequest getServiceRequest) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
            obtain.writeStrongBinder(iGmsCallbacks != null ? iGmsCallbacks.asBinder() : null);
            // A leading 1 or 0 tells the receiver whether a request follows, so a null request
            // sends only the 0.
            if (getServiceRequest != null) {
                obtain.writeInt(1);
                zzm.transient__4(getServiceRequest, obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            // Flags 0 makes this a blocking call that waits for the reply parcel.
            this.remote.transact(46, obtain, obtain2, 0);
            obtain2.readException();
        } finally {
            // Both parcels return to the pool even when transact or readException throws.
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
