/*
 * Status listener that, once the pending result completes, removes that BasePendingResult from the
 * collection returned by zaad.transient__9 on the tracker. The status itself is never examined, so
 * success and failure are handled the same way.
 */
package connection2;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zaad;

public final class StatusListenerImpl implements PendingResult.StatusListener {
    public final zaad tracker;
    public final BasePendingResult pendingResult;

    public StatusListenerImpl(zaad tracker, BasePendingResult basePendingResult) {
        this.tracker = tracker;
        this.pendingResult = basePendingResult;
    }

    @Override
    public final void onComplete(Status status) {
        zaad.transient__9(this.tracker).remove(this.pendingResult);
    }
}
