/*
 * Relays load results from the zzbpo callback to the zzedr held in the target's continue__3 field.
 * A response first goes to zzeev.transient__5 together with the parent, and only then is zzo
 * called on the target. An error object is forwarded unchanged, and a plain message is forwarded
 * with a fixed code of 0.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbon;
import com.google.android.gms.internal.ads.zzbpo;
import com.google.android.gms.internal.ads.zzeby;
import com.google.android.gms.internal.ads.zzedr;
import com.google.android.gms.internal.ads.zzeet;
import com.google.android.gms.internal.ads.zzeev;

public final class AdLoaderBridge extends zzbpo {
    public final zzeev parent;
    public final zzeby target;

    public AdLoaderBridge(zzeev parent, zzeby target, zzeet source) {
        this.parent = parent;
        this.target = target;
    }

    @Override
    public final void transient__4(zzbon response) throws RemoteException {
        // The parent handles the response before the target is told the load is done.
        zzeev.transient__5(this.parent, response);
        ((zzedr) this.target.continue__3).zzo();
    }

    @Override
    public final void zzf(zze error) throws RemoteException {
        ((zzedr) this.target.continue__3).continue__4(error);
    }

    @Override
    public final void transient__5(String message) throws RemoteException {
        ((zzedr) this.target.continue__3).transient__6(0, message);
    }
}
