/*
 * Forwards three zzbvv callbacks to the wrapped zzdrr. Each callback gets a target through
 * zzdrr.implements__3 and calls it with the value from zzdrr.transient__5. zze passes its int
 * along, zzf passes the error's zza field, and zzg calls if__3 with nothing extra.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbvv;
import com.google.android.gms.internal.ads.zzdrr;

public final class OverlayCallbackAdapter extends zzbvv {
    public final zzdrr controller;

    public OverlayCallbackAdapter(zzdrr obfuscatedCallback) {
        this.controller = obfuscatedCallback;
    }

    @Override
    public final void zze(int i) throws RemoteException {
        zzdrr controller = this.controller;
        zzdrr.implements__3(controller).implements__4(zzdrr.transient__5(controller), i);
    }

    @Override
    public final void zzf(com.google.android.gms.ads.internal.client.zze error) throws RemoteException {
        zzdrr controller = this.controller;
        // The error's zza field is read directly, so a null error throws NullPointerException
        // before anything is forwarded.
        zzdrr.implements__3(controller).implements__4(zzdrr.transient__5(controller), error.zza);
    }

    @Override
    public final void zzg() throws RemoteException {
        zzdrr controller = this.controller;
        zzdrr.implements__3(controller).if__3(zzdrr.transient__5(controller));
    }
}
