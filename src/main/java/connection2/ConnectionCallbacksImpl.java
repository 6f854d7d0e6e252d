/*
 * Callbacks for a zaaw. On connection they start a sign-in call that carries a WeakSignInCallback.
 * Suspension causes no action. On failure they pick, under the lock from instanceof__5, between
 * two zaaw paths according to implements__9.
 */
package connection2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zaas;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionCallbacksImpl implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public final zaaw manager;

    public ConnectionCallbacksImpl(zaaw manager, zaas statusHelper) {
        this.manager = manager;
    }

    @Override
    public final void onConnected(@Nullable Bundle connectionHint) {
        // checkNotNull throws NullPointerException if strictfp__4 returns null, before any sign-in
        // call is made.
        ClientSettings settings = Preconditions.checkNotNull(zaaw.strictfp__4(this.manager));
        // The callback keeps the manager only through a WeakReference, so a pending reply does not
        // keep the manager reachable.
        Preconditions.checkNotNull(zaaw.interface__5(this.manager)).transient__4(new WeakSignInCallback(this.manager));
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        // Lock and unlock sit in try/finally, so the lock is released even if one of the zaaw
        // calls throws.
        zaaw.instanceof__5(this.manager).lock();
        try {
            // When implements__9 returns true, synchronized__3 and then do23 run in that order;
            // otherwise the result is passed to transient__13.
            if (zaaw.implements__9(this.manager, result)) {
                zaaw.synchronized__3(this.manager);
                zaaw.do23(this.manager);
            } else {
                zaaw.transient__13(this.manager, result);
            }
        } finally {
            zaaw.instanceof__5(this.manager).unlock();
        }
    }
}
