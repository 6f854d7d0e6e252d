/*
 * If zzfif.strictfp__3() returns non-null, posts zzfif.protected__4() to it at once and
 * zzfif.interface__4() through postDelayed with a delay of 200.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfif;

public final class OverlayPoster implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        if (zzfif.strictfp__3() != null) {
            zzfif.strictfp__3().post(zzfif.protected__4());
            zzfif.strictfp__3().postDelayed(zzfif.interface__4(), 200L);
        }
    }
}
