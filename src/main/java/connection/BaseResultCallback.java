/*
 * Turns a status code and optional extras into a failure report for a client. A non-zero code
 * becomes a ConnectionResult carrying that code and any pending intent found in the extras. A zero
 * code that fails the subclass's isValid check becomes a ConnectionResult with code 8. Subclasses
 * supply isValid and onFailure, and both failure paths call BaseGmsClient.zzi with the client and
 * 1 before reporting.
 */
package connection;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.annotation.BinderThread;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.zzc;

/**
 * Callback that turns a service status code into a connection result for the client.
 */
public abstract class BaseResultCallback extends zzc {
    @Nullable public final Bundle extras;
    public final BaseGmsClient client;
    public final int errorCode;

    @BinderThread
    public BaseResultCallback(BaseGmsClient baseGmsClient, @Nullable int n, Bundle bundle) {
        super(baseGmsClient, true);
        this.client = baseGmsClient;
        this.errorCode = n;
        this.extras = bundle;
    }

    public abstract boolean isValid();

    /**
     * Does nothing, and is final so subclasses cannot add work here.
     */
    @Override
    public final void transient__4() {
    }

    public abstract void onFailure(ConnectionResult connectionResult);

    @Override
    public final void transient__5(Object object) {
        // A non-zero code is a failure; the extras may carry a resolution intent
        if (this.errorCode != 0) {
            BaseGmsClient.zzi(this.client, 1, null);
            Bundle bundle = extras;
            PendingIntent pendingIntent = null;
            // The "pendingIntent" key is read only when extras is non-null; otherwise the result
            // carries no intent.
            PendingIntent pendingIntent2 = bundle != null ? (PendingIntent) bundle.getParcelable("pendingIntent") : pendingIntent;
            onFailure(new ConnectionResult(errorCode, pendingIntent2));
            return;
        }
        // A zero code that passes isValid reports nothing at all.
        if (!isValid()) {
            BaseGmsClient.zzi(this.client, 1, null);
            onFailure(new ConnectionResult(8, null));
        }
    }
}
