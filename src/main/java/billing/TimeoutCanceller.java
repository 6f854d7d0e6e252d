/*
 * Runnable that, when run, cancels the watched Future with interruption if that Future has not yet
 * finished. It then passes a tag and a message to zzb.implements__5 and runs the optional
 * onTimeout callback.
 */
package billing;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Future;

public final class TimeoutCanceller implements Runnable {
    public final Runnable onTimeout;
    public final Future task;

    public TimeoutCanceller(Future task, Runnable onTimeout) {
        this.task = task;
        this.onTimeout = onTimeout;
    }

    @Override
    public final void run() {
        Future task = this.task;
        Runnable onTimeout = this.onTimeout;
        // A task that is already finished or cancelled is left alone and onTimeout is skipped, so
        // the callback runs only after this runnable itself cancels the task.
        if (task.isDone() || task.isCancelled()) {
            return;
        }
        task.cancel(true);
        zzb.implements__5("BillingClient", "Async task is taking too long, cancel it!");
        if (onTimeout != null) {
            onTimeout.run();
        }
    }
}
