/*
 * Runs an async function on an input as a transform step. compute applies the function and rejects
 * a null result, and completeWith passes the returned future to transient__9 to finish this task.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfoz;
import com.google.android.gms.internal.ads.zzfuy;
import com.google.android.gms.internal.ads.zzfwb;

public final class AsyncTransformTask extends AbstractTransform {
    public AsyncTransformTask(zzfwb input, zzfuy function) {
        super(input, function);
    }

    @Override
    public final void completeWith(Object obj) {
        transient__9((zzfwb) obj);
    }

    @Override
    public final Object compute(Object obj, Object input) throws Exception {
        zzfuy function = (zzfuy) obj;
        zzfwb result = function.zza(input);
        // The %s in the message template takes the function, so the error for a null result names
        // the function that returned it.
        zzfoz.transient__6(result, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", function);
        return result;
    }
}
