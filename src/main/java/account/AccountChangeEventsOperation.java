/*
 * Fetches account change events for one account through a binder. execute puts accountName into an
 * AccountChangeEventsRequest and eventId into it as the event index, sends the request over the
 * binder, and returns the response's event list.
 */
package account;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.zzd;
import com.google.android.gms.internal.auth.zzf;

import java.io.IOException;

public final class AccountChangeEventsOperation implements RemoteOperation {
	
	public final String accountName;
    public final int eventId;

    public AccountChangeEventsOperation(String accountName, int eventId) {
        this.accountName = accountName;
        this.eventId = eventId;
    }

    @Override
    public final Object execute(IBinder binder) throws RemoteException, IOException, GoogleAuthException {
        // The binder is passed to zzf.transient__7 and the request to that object's transient__6.
        // The outcome goes through zzd.implements__5 and is cast to the response type, so any
        // remote, I/O or auth exception propagates unchanged.
        AccountChangeEventsResponse response = (AccountChangeEventsResponse) zzd.implements__5(zzf.transient__7(binder)
                .transient__6(new AccountChangeEventsRequest()
                        .setAccountName(accountName)
                        .setEventIndex(eventId)));
        return response.getEvents();
    }

}
