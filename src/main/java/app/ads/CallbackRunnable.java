/*
 * Runnable that calls protected__4 on the stored zzxw task each time it runs.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzxw;

public final class CallbackRunnable implements Runnable {
    public final zzxw task;

    public CallbackRunnable(zzxw task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.protected__4();
    }
}
