/*
 * zzbii handler that, on each transient__4 call, calls zzc() on the object returned by zzt.zzj().
 */
package app.ads;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

public final class ClearCacheListener implements zzbii {
    public ClearCacheListener() {
    }

    @Override
    public final void transient__4(final Object object, final Map map) {
        // The cast throws ClassCastException for a non-zzcfb argument, so zzc() is not reached in
        // that case.
        final zzcfb source = (zzcfb) object;
        zzt.zzj().zzc();
    }
}
