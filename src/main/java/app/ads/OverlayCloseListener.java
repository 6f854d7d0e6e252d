/*
 * Overlay listener that ignores zza and passes the close code given to zzb, along with its owner,
 * to the static zzbis.transient__13.
 */
package app.ads;

import com.google.android.gms.ads.internal.overlay.zzx;
import com.google.android.gms.internal.ads.zzbis;

public final class OverlayCloseListener implements zzx {
    public final zzbis owner;

    public OverlayCloseListener(zzbis owner) {
        this.owner = owner;
    }

    @Override
    public final void zza(boolean hasFocus) {
    }

    @Override
    public final void zzb(int closeCode) {
        zzbis.transient__13(this.owner, closeCode);
    }
}
