/*
 * Object whose finalizer, called by the garbage collector once it is unreachable, passes
 * BasePendingResult.transient__15 of the stored result to continue__5 before the normal Object
 * finalization.
 */
package connection2;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zar;

public final class ResultFinalizer {
    public final BasePendingResult result;

    public ResultFinalizer(BasePendingResult result, zar resultHolder) {
        this.result = result;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.continue__5(BasePendingResult.transient__15(this.result));
        super.finalize();
    }
}
