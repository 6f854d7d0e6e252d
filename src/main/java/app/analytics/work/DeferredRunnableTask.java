/*
 * Wraps a Runnable so that, when run, it is passed to target's transient__28 between a volatile__4
 * call and an if__3 call on that same target.
 */
package app.analytics.work;

import com.google.android.gms.measurement.internal.zzkf;
import com.google.android.gms.measurement.internal.zzlf;

public final class DeferredRunnableTask implements Runnable {

    public final Runnable task;
    public final zzlf target;

    @Override
    public final void run() {
        zzlf current = target;
        current.volatile__4();
        current.transient__28(task);
        target.if__3();
    }

    public DeferredRunnableTask(zzkf owner, zzlf target, Runnable task) {
        this.target = target;
        this.task = task;
    }
}
