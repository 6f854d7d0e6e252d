/*
 * Splits future completion into two callbacks. A success value, which may be null, goes to
 * successCallback.zza. A failure calls failureCallback.zza with no arguments, so the Throwable
 * itself is not passed on.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzcan;
import com.google.android.gms.internal.ads.zzcap;
import com.google.android.gms.internal.ads.zzcas;
import com.google.android.gms.internal.ads.zzfvn;

public final class FutureCallbackAdapter implements zzfvn {
    public final zzcap successCallback;
    public final zzcan failureCallback;

    public FutureCallbackAdapter(zzcas owner, zzcap successCallback, zzcan failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public final void zzb(@Nullable Object obj) {
        this.successCallback.zza(obj);
    }

    @Override
    public final void zza(Throwable throwable) {
        this.failureCallback.zza();
    }
}
