/*
 * Defines a Binder IPC contract for account queries (account info, access token, session id, login
 * state, and token refresh and validity), together with its hand-written marshalling.
 * AccountProviderStub is the service side. Its onTransact checks the interface token, reads the
 * arguments in a fixed order, calls the abstract method, and writes a no-exception marker followed
 * by the result. AccountProviderProxy is the client side. Each of its methods writes the same
 * arguments in the same order, makes a blocking transact call, and reads the reply back, so both
 * sides must agree on transaction codes and field order. For refreshToken and isTokenValid the
 * AuthToken travels both ways, so changes made by the service land in the caller's object.
 * NullAccountProvider answers every call with null, false or nothing, and ParcelHelper encodes
 * optional Parcelables behind an int presence flag.
 */
package app.account.auth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.torbedor.iReader.account.AuthToken;

public interface AccountProvider extends IInterface {
    /**
     * Interface token that the proxy writes first in every request and the stub enforces. Both
     * ends must use the identical string, or enforceInterface rejects the call.
     */
    String DESCRIPTOR = "com.torbedor.iReader.account.IAccountProvider";

    String getAccountInfo(String userName) throws RemoteException;

    String getAccessToken(String uid) throws RemoteException;

    void setLoginState(boolean isLogin) throws RemoteException;

    /**
     * The isRefresh flag crosses the boundary as an int 1 or 0. On return, authToken is
     * overwritten in place with whatever the service side left in it.
     */
    boolean refreshToken(String uid, boolean isRefresh, AuthToken authToken) throws RemoteException;

    String getSessionId(String sessionId) throws RemoteException;

    boolean isTokenValid(String uid, AuthToken authToken) throws RemoteException;

    abstract class AccountProviderStub extends Binder implements AccountProvider {

        /**
         * Codes start at 1, which is Binder's FIRST_CALL_TRANSACTION. Stub and proxy switch on the
         * same values, so renumbering one breaks clients built against the other.
         */
        public static final int TRANSACTION_getAccountInfo = 1;   // 0x00000001
        public static final int TRANSACTION_getAccessToken = 2;   // 0x00000002
        public static final int TRANSACTION_setLoginState = 3;   // 0x00000003
        public static final int TRANSACTION_refreshToken = 4;   // 0x00000004
        public static final int TRANSACTION_getSessionId = 5;   // 0x00000005
        public static final int TRANSACTION_isTokenValid = 6;   // 0x00000006

        /**
         * Construct the stub and attach it to the interface.
         */
        public AccountProviderStub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface returns it in the
            // same process, which lets asInterface skip the proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.torbedor.iReader.account.IAccountProvider interface,
         * generating a proxy if needed.
         */
        public static AccountProvider asInterface(IBinder obj) {
            if ((obj != null)) {
                // An in-process binder yields the stub itself, which is then called directly with
                // no parceling. A remote binder yields null here and gets wrapped in a proxy.
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                if (((iin != null) && (iin instanceof AccountProvider))) {
                    return ((AccountProvider) iin);
                }
                return new AccountProviderProxy(obj);
            }
            // A null binder gives a null provider rather than a proxy that would fail on first
            // use.
            return null;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only app-defined codes carry the interface token. System codes such as
            // INTERFACE_TRANSACTION fall outside this range and are answered without reading it.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getAccountInfo: {
                    String lUserName = data.readString();
                    String result = this.getAccountInfo(lUserName);
                    // The no-exception marker must precede the result because the proxy calls
                    // readException before reading any value.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getAccessToken: {
                    String uid = data.readString();
                    String result = this.getAccessToken(uid);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_setLoginState: {
                    // Booleans travel as ints, and any non-zero value reads as true.
                    boolean isLogin = (0 != data.readInt());
                    this.setLoginState(isLogin);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_refreshToken: {
                    String lUserName = data.readString();
                    // Reads uid, flag and nullable token in exactly the order that the proxy's
                    // refreshToken writes them.
                    boolean forceRefresh = (0 != data.readInt());
                    AuthToken lAuthToken = (AuthToken) ParcelHelper.readParcelable(data, AuthToken.CREATOR);
                    boolean result = this.refreshToken(lUserName, forceRefresh, lAuthToken);
                    reply.writeNoException();
                    reply.writeInt((result) ? 1 : 0);
                    // The token is written back after the result so the proxy can copy any changed
                    // fields into the caller's object. A null token goes back as a 0 marker.
                    ParcelHelper.writeParcelable(reply, lAuthToken, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_getSessionId: {
                    String uName = data.readString();
                    String result = this.getSessionId(uName);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_isTokenValid:{
                    String lUserName = data.readString();
                    AuthToken lAuthToken = (AuthToken) ParcelHelper.readParcelable(data, AuthToken.CREATOR);
                    boolean result = this.isTokenValid(lUserName, lAuthToken);
                    reply.writeNoException();
                    reply.writeInt((result) ? 1 : 0);
                    // The possibly updated token follows the result, exactly as in refreshToken,
                    // so the proxy can read the result first and then the token.
                    ParcelHelper.writeParcelable(reply, lAuthToken, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling, which reports them as not handled.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class AccountProviderProxy implements AccountProvider {

            /**
             * Binder of the remote stub. Every proxy call transacts on it, and asBinder exposes
             * it.
             */
            public IBinder mRemote;

            public AccountProviderProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String getAccountInfo(String userName) throws RemoteException {
                // Parcels come from a pool, and the finally block returns both even when transact
                // or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(userName);
                    // Flags of 0 make this a two-way call that blocks until the stub has written
                    // its reply.
                    mRemote.transact(TRANSACTION_getAccountInfo, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote into the reply, before the
                    // result is read.
                    _reply.readException();
                    result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public String getAccessToken(String uid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(uid);
                    mRemote.transact(TRANSACTION_getAccessToken, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public void setLoginState(boolean isLogin) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Encodes the flag as 1 or 0 to match the stub's non-zero test.
                    _data.writeInt((isLogin) ? 1 : 0);
                    mRemote.transact(TRANSACTION_setLoginState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean refreshToken(String uid, boolean isRefresh, AuthToken authToken)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(uid);
                    _data.writeInt((isRefresh) ? 1 : 0);
                    // Writes a presence int and then the token, or just 0 when authToken is null.
                    ParcelHelper.writeParcelable(_data, authToken, 0);
                    mRemote.transact(TRANSACTION_refreshToken, _data, _reply, 0);
                    _reply.readException();
                    result = (0 != _reply.readInt());
                    // The marker comes from the stub's write-back. If the caller passed null, the
                    // stub received null and wrote 0, so authToken is never dereferenced in that
                    // case.
                    if (0 != _reply.readInt()) {
                        authToken.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public String getSessionId(String sessionId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionId);
                    mRemote.transact(TRANSACTION_getSessionId, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean isTokenValid(String uid, AuthToken authToken)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(uid);
                    // Same nullable encoding as refreshToken, which the stub's isTokenValid case
                    // reads back in the same order.
                    ParcelHelper.writeParcelable(_data, authToken, 0);
                    mRemote.transact(TRANSACTION_isTokenValid, _data, _reply, 0);
                    _reply.readException();
                    result = (0 != _reply.readInt());
                    if (0 != _reply.readInt()) {
                        authToken.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }
        }
    }

    class NullAccountProvider implements AccountProvider {

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public String getAccountInfo(String userName) throws RemoteException {
            return null;
        }

        @Override
        public String getAccessToken(String uid) throws RemoteException {
            return null;
        }

        @Override
        public void setLoginState(boolean isLogin) throws RemoteException {

        }

        @Override
        public boolean refreshToken(String uid, boolean isRefresh, AuthToken authToken) throws RemoteException {
            return false;
        }

        @Override
        public boolean isTokenValid(String uid, AuthToken authToken) throws RemoteException {
            return false;
        }

        @Override
        public String getSessionId(String sessionId) throws RemoteException {
            return null;
        }
    }

    class ParcelHelper {

        /**
         * Raw-typed entry point used by the stub, which casts the result to AuthToken itself.
         */
        public static Object readParcelable(Parcel in, Parcelable.Creator creator) {
            return readNullableParcelable(in, creator);
        }

        public static void writeParcelable(Parcel out, Parcelable parcelable, int flags) {
            writeNullableParcelable(out, parcelable, flags);
        }

        public static <T> T readNullableParcelable(Parcel in, Parcelable.Creator<T> creator) {
            // Reads the presence int. When it is 0, no further bytes are consumed and null is
            // returned.
            if (in.readInt() != 0) {
                return creator.createFromParcel(in);
            }
            return null;
        }

        public static <T extends Parcelable> void writeNullableParcelable(Parcel out, T parcelable, int flags) {
            // Writes 1 followed by the object's own fields, or only 0 for null. This matches the
            // read side's check.
            if (parcelable != null) {
                out.writeInt(1);
                parcelable.writeToParcel(out, flags);
            } else {
                out.writeInt(0);
            }
        }
    }

}
