/*
 * Wraps a zzary so that running it calls the static zzary.transient__7 on that task.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzary;

public final class TaskRunnable implements Runnable {
    public final zzary task;

    public TaskRunnable(zzary task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzary.transient__7(this.task);
    }
}
