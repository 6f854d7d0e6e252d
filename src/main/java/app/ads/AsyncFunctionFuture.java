/*
 * Supplies the fallback step for a fallback future whose fallback is an async function. On
 * failure, the function is applied to the throwable. The returned future is passed to a check
 * whose message reports a null return. setFallbackResult then installs that future as this
 * future's result through transient__9.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfoz;
import com.google.android.gms.internal.ads.zzfuy;
import com.google.android.gms.internal.ads.zzfwb;

public final class AsyncFunctionFuture extends FallbackFuture {
    public AsyncFunctionFuture(zzfwb input, Class cls, zzfuy fallback) {
        super(input, cls, fallback);
    }

    @Override
    public final void setFallbackResult(Object obj) {
        transient__9((zzfwb) obj);
    }

    @Override
    public final Object applyFallback(Object obj, Throwable th) throws Exception {
        zzfuy function = (zzfuy) obj;
        zzfwb result = function.zza(th);
        zzfoz.transient__6(result, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", function);
        return result;
    }
}
