/*
 * Describes one call made against an IBinder that yields a T or throws a remote, I/O or auth
 * exception.
 */
package account;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;

import java.io.IOException;

public interface RemoteOperation<T> {

    T execute(IBinder agent) throws RemoteException, IOException, GoogleAuthException;

}
