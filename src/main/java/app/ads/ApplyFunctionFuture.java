/*
 * Future step in the AbstractTransform flow: transform applies the zzfon function to the computed
 * value, and setValue completes this future with the result through set.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfon;
import com.google.android.gms.internal.ads.zzfwb;

public final class ApplyFunctionFuture extends AbstractTransform {

    public ApplyFunctionFuture(zzfwb firstInput, zzfon function) {
        super(firstInput, function);
    }

    @Override
    public final Object transform(Object input, Object output) throws Exception {
        return ((zzfon) input).apply(output);
    }

    @Override
    public final void setValue(Object output) {
        set(output);
    }
}
