/*
 * Bridges a PendingResult to a Task when the status callback arrives. If extends__2 is true for
 * the status, the result is read from the pending result, and the task completes with the
 * converter's output. Any other status fails the task with an exception built by
 * ApiExceptionUtil.fromStatus.
 */
package connection;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.common.internal.zas;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

/**
 * Completes a task with the converted result, or with an exception on failure status.
 */
public final class StatusResultListener implements PendingResult.StatusListener {
    public final PendingResultUtil.ResultConverter converter;
    public final PendingResult pendingResult;
    public final TaskCompletionSource taskSource;
    public final zas listener;
    public StatusResultListener(PendingResult pendingResult, TaskCompletionSource taskCompletionSource, PendingResultUtil.ResultConverter resultConverter, zas zas) {
        this.listener = zas;
        this.pendingResult = pendingResult;
        this.taskSource = taskCompletionSource;
        this.converter = resultConverter;
    }

    @Override
    public final void onComplete(Status status) {
        if (status.extends__2()) {
            // Awaits with a zero timeout, so this call does not wait for a result to arrive.
            Result result = this.pendingResult.await(0L, TimeUnit.MILLISECONDS);
            this.taskSource.setResult(this.converter.convert(result));
            return;
        }
        this.taskSource.setException(ApiExceptionUtil.fromStatus(status));
    }
}
