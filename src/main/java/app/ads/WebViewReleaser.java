/*
 * Handler that takes the zzcfb passed as obj, gets a zzbed from it through protected__4 and calls
 * zzc on that zzbed; the map argument is ignored.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbed;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

public final class WebViewReleaser implements zzbii {

    @Override // com.google.android.gms.internal.ads.zzbii
    public final void transient__4(Object obj, Map map) {
        zzbed target = ((zzcfb) obj).protected__4();
        // When protected__4 yields null, nothing is called.
        if (target != null) {
            target.zzc();
        }
    }
}
