/*
 * Base for a delayed job whose work subclasses supply through run(). postDelayed2 first cancels
 * any earlier post. For a non-negative delay it then stores a value from
 * owner.continue__3().transient__4() in lastScheduled and posts postTask on a Handler tied to the
 * main looper. lastScheduled doubles as the pending flag: isScheduled() is true while it is
 * non-zero, and cancel() and resetLastScheduled set it to 0. One Handler instance, created on
 * first use, is shared by every DelayedTask.
 */
package app.analytics.work;

import android.os.Handler;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzby;

public abstract class DelayedTask {
    public static volatile Handler handler;
    public final MeasurementHost owner;
    public volatile long lastScheduled;
    public final Runnable postTask;

    public DelayedTask(MeasurementHost host) {
        Preconditions.checkNotNull(host);
        this.owner = host;
        this.postTask = new DelayedTaskRunner(this, host);
    }

    // Lazily creates the handler shared by all tasks, bound to the main looper.
    private final Handler getHandler() {
        if (handler != null) {
            return handler;
        }
        synchronized (DelayedTask.class) {
            // Rechecked under the lock so two threads that both saw null create only one handler.
            if (handler == null) {
                handler = new zzby(this.owner.transient__4().getMainLooper());
            }
        }
        return handler;
    }

    public abstract void run();

    public final void cancel() {
        this.lastScheduled = 0L;
        getHandler().removeCallbacks(this.postTask);
    }

    public static void resetLastScheduled(DelayedTask delayedTask, long j) {
        delayedTask.lastScheduled = 0L;
    }

    public final boolean isScheduled() {
        return this.lastScheduled != 0;
    }

    public final void postDelayed2(long j) {
        cancel();
        // A negative delay leaves the task cancelled and unposted, with lastScheduled at 0.
        if (j >= 0) {
            this.lastScheduled = this.owner.continue__3().transient__4();
            // On a false return from postDelayed, only a log line is written through
            // owner.implements__3().class__3().
            if (!getHandler().postDelayed(this.postTask, j)) {
                this.owner.implements__3().class__3().transient__5("Failed to schedule delayed post. time", Long.valueOf(j));
            }
        }
    }
}
