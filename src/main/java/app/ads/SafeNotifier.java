/*
 * Runnable that calls zzd() on whatever zzcbg.transient__16 returns for its owner, and does
 * nothing when that returns null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcbg;

/** Notifies the owner's listener, if one is set. */
public final class SafeNotifier implements Runnable {

    public final zzcbg owner;

    public SafeNotifier(zzcbg owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (zzcbg.transient__16(this.owner) != null) {
            zzcbg.transient__16(this.owner).zzd();
        }
    }
}
