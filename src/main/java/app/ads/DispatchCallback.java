/*
 * Future callback that, on success, forwards the stored event name and payload to the result
 * through continue__6; a failure does nothing.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzdlz;
import com.google.android.gms.internal.ads.zzfvn;

public final class DispatchCallback implements zzfvn {
    public final String eventName;
    public final zzbii payload;
    public DispatchCallback(zzdlz owner,  String eventName, zzbii payload) {
        this.eventName = eventName;
        this.payload = payload;
    }

    @Override
    public final void zza(Throwable throwable) {
    }

    /**
     * The success value must be a zzcfb, or the cast throws ClassCastException.
     */
    @Override
    public final void zzb(Object object) {
        ((zzcfb)object).continue__6(this.eventName, this.payload);
    }
}
