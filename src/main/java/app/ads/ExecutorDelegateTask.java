/*
 * Runs a task on a given executor for a combining future and routes the task's outcome back to
 * that future. Both outcome handlers first clear the future's current task. Success hands the
 * value to the subclass's setResult, and failure fails or cancels the future. A rejected
 * submission fails the future directly.
 */
package app.ads;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Pairs a future and an executor to handle a future result.
 */
public abstract class ExecutorDelegateTask extends GuardedTask {
    public final CombiningFuture future;
    public final Executor executor;

    public ExecutorDelegateTask(CombiningFuture future, Executor executor) {
        this.future = future;
        // A null executor is refused at construction with a NullPointerException.
        if (executor == null) {
            throw null;
        }
        this.executor = executor;
    }

    @Override
    public final boolean isFinished() {
        // The task counts as finished as soon as the future is done by any route, including
        // cancellation.
        return this.future.isDone();
    }

    @Override
    public final void onFailure(Throwable th) {
        CombiningFuture.setCurrentTask(this.future, null);
        // ExecutionException is unwrapped, so the future fails with the underlying cause rather
        // than the wrapper.
        if (th instanceof ExecutionException) {
            this.future.transient__7(((ExecutionException) th).getCause());
        } else if (th instanceof CancellationException) {
            // Passing false cancels without interrupting a running thread.
            this.future.cancel(false);
        } else {
            this.future.transient__7(th);
        }
    }

    /**
     * Submits this task to the executor; a rejection fails the future.
     */
    public final void executeOnExecutor() {
        try {
            this.executor.execute(this);
        } catch (RejectedExecutionException rejected) {
            this.future.transient__7(rejected);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        CombiningFuture.setCurrentTask(this.future, null);
        setResult(obj);
    }

    public abstract void setResult(Object obj);
}
