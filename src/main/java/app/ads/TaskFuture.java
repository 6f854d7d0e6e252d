/*
 * Wraps one task, built from a Callable or from zzfux, whose run completes this future. run
 * executes the stored task if one is held and then clears the field. afterDone interrupts the task
 * only when wasInterrupted is true and the task is still held, then clears it too. Both paths
 * release the task once it is no longer needed.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfux;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RunnableFuture;

import javax.annotation.CheckForNull;

public final class TaskFuture extends TrustedFuture implements RunnableFuture {
    @CheckForNull
    public volatile InterruptibleTask task;

    public TaskFuture(zzfux asyncCallable) {
        this.task = new AsyncInterruptibleTask(this, asyncCallable);
    }

    public static TaskFuture create(Runnable runnable, Object obj) {
        // Adapts the Runnable to a Callable that yields obj after it runs.
        return new TaskFuture(Executors.callable(runnable, obj));
    }

    @Override
    public final void afterDone() {
        InterruptibleTask currentTask;
        // Reads the volatile field once into a local, so a concurrent clear cannot cause a null
        // dereference.
        if (this.wasInterrupted() && (currentTask = this.task) != null) {
            currentTask.interruptTask();
        }
        // Dropping the reference releases the task and anything it captures once the future is
        // done.
        this.task = null;
    }

    @Override
    @CheckForNull
    public final String pendingToString() {
        InterruptibleTask currentTask = this.task;
        if (currentTask == null) {
            return super.pendingToString();
        }
        // Shows the pending task in the future's description; once the task is cleared, this falls
        // back to the superclass text.
        return "task=[" + currentTask.toString() + "]";
    }

    @Override
    public final void run() {
        InterruptibleTask currentTask = this.task;
        if (currentTask != null) {
            currentTask.run();
        }
        this.task = null;
    }

    public TaskFuture(Callable callable) {
        this.task = new CallableInterruptibleTask(this, callable);
    }
}
