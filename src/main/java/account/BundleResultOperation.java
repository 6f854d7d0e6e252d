/*
 * Sends a scope string and an extras Bundle over a binder and checks the reply Bundle, turning a
 * failed outcome into a GoogleAuthException.
 */
package account;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.zzd;
import com.google.android.gms.internal.auth.zzf;

import java.io.IOException;

public final class BundleResultOperation implements RemoteOperation {
	
	public final Bundle extras;
    public final String scope;

    public BundleResultOperation(String scope, Bundle extras) {
        this.scope = scope;
        this.extras = extras;
    }

    @Override
    public final Object execute(IBinder binder) throws RemoteException, IOException, GoogleAuthException {
    	Bundle bundle = (Bundle) zzd.implements__5(zzf.transient__7(binder).transient__5(scope, extras));
    	String error = bundle.getString("Error");
    	// Bundle.getBoolean returns false for a missing key, so an absent booleanResult also
    	// fails. The exception message is the Error string, which may be null, and on success
    	// execute returns null.
    	if (!bundle.getBoolean("booleanResult")) {
    		throw new GoogleAuthException(error);
    	}
        return null;
    }
    
}
