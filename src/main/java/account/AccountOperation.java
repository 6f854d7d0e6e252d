/*
 * Wraps one Account. execute passes it to zzf.transient__7(binder).implements__3 and returns the
 * zzd.implements__5 result cast to Bundle, so a result of another type throws ClassCastException.
 */
package account;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.zzd;
import com.google.android.gms.internal.auth.zzf;

import java.io.IOException;

public final class AccountOperation implements RemoteOperation {
	
	public final Account account;

    public AccountOperation(Account account) {
        this.account = account;
    }

    @Override
    public final Object execute(IBinder binder) throws RemoteException, IOException, GoogleAuthException {
        return (Bundle) zzd.implements__5(zzf.transient__7(binder).implements__3(account));
    }
    
}
