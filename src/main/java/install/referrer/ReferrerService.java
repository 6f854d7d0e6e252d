/*
 * Binder interface with one call that sends a Bundle and returns a Bundle. Stub is the receiving
 * side: it decodes transaction code 1 into getInstallReferrer. Its Proxy is the calling side: it
 * writes the argument, runs the transaction and reads the reply. asInterface picks between a local
 * implementation and a Proxy for a given binder, and returns null for a null binder.
 */
package install.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import aidl.BinderBase;
import aidl.BinderProxy;
import aidl.ParcelUtils;

public interface ReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    abstract class Stub extends BinderBase implements ReferrerService {
        public static ReferrerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // An implementation in the same process, registered under this descriptor, is returned
            // directly without parceling; otherwise calls go through a Proxy.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            if (queryLocalInterface instanceof ReferrerService) {
                return (ReferrerService) queryLocalInterface;
            }
            return new Proxy(binder);
        }

        @Override // aidl.BinderBase
        public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
            if (i == 1) {
                Bundle installReferrer = getInstallReferrer(ParcelUtils.readParcelable(parcel, Bundle.CREATOR));
                // The reply holds the no-exception header first and the result Bundle after it,
                // which is the layout the proxy side reads.
                parcel2.writeNoException();
                ParcelUtils.writeReplyParcelable(parcel2, installReferrer);
                return true;
            }
            // Any other transaction code is reported as unhandled by returning false.
            return false;
        }

        public static class Proxy extends BinderProxy implements ReferrerService {
            public Proxy(IBinder binder) {
                super(binder);
            }

            @Override // install.referrer.ReferrerService
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel data = obtainParcel();
                ParcelUtils.writeParcelable(data, bundle);
                Parcel transactParcel = transactParcel(data);
                Bundle bundle2 = ParcelUtils.readParcelable(transactParcel, Bundle.CREATOR);
                transactParcel.recycle();
                return bundle2;
            }
        }
    }
}
