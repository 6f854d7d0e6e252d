/*
 * Adapts SignalCallbacks to a zzbpy delegate. onFailure(AdError) forwards error.zza() to
 * transient__4, onSuccess forwards the signal to transient__5, and onFailure(String) forwards the
 * message to implements__3. A RemoteException from the delegate is passed to zzbzt.zzh instead of
 * being rethrown.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.internal.ads.zzbpy;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzbzt;

public final class SignalCallbackForwarder implements SignalCallbacks {
    public final zzbpy delegate;

    public SignalCallbackForwarder(final zzbqh owner, final zzbpy delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFailure(final AdError error) {
        // Only RemoteException is caught here; any other exception from the delegate reaches the
        // caller.
        try {
            delegate.transient__4(error.zza());
        } catch (final RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    @Override
    public final void onSuccess(final String signal) {
        try {
            delegate.transient__5(signal);
        } catch (final RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    @Override
    public final void onFailure(final String message) {
        try {
            delegate.implements__3(message);
        } catch (final RemoteException e) {
            zzbzt.zzh("", e);
        }
    }
}
