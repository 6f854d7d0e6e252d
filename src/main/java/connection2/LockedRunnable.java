/*
 * Base for worker-thread tasks that run runLocked while holding the lock from zaaw.instanceof__5.
 * An interrupted thread skips the work, and a RuntimeException is passed to
 * continue__4(...).transient__13 instead of leaving run.
 */
package connection2;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.internal.zaau;
import com.google.android.gms.common.api.internal.zaaw;

public abstract class LockedRunnable implements Runnable {
    public final zaaw manager;

    public LockedRunnable(zaaw manager, zaau callback) {
        this.manager = manager;
    }

    @WorkerThread
    public abstract void runLocked();

    @Override
    @WorkerThread
    public final void run() {
        zaaw.instanceof__5(this.manager).lock();
        try {
            // Thread.interrupted also clears the interrupt flag, so one interrupt skips only this
            // run.
            if (Thread.interrupted()) {
                return;
            }
            runLocked();
        } catch (RuntimeException e) {
            zaaw.continue__4(this.manager).transient__13(e);
        } finally {
            // Unlocking in finally covers the interrupted return and the exception path alike.
            zaaw.instanceof__5(this.manager).unlock();
        }
    }
}
