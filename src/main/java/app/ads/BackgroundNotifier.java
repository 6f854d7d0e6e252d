/*
 * Runnable that, under the lock of an AppForegroundMonitor, tests whether the monitor is resumed
 * with no visible activity. If so, it clears the monitor's foreground flag and calls zza(false) on
 * each registered zzaur listener. Otherwise it only passes a still-foreground message to
 * zzbzt.zze.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaur;
import com.google.android.gms.internal.ads.zzbzt;

import java.util.List;

public final class BackgroundNotifier implements Runnable {
    public final AppForegroundMonitor monitor;

    public BackgroundNotifier(final AppForegroundMonitor monitor) {
        this.monitor = monitor;
    }

    /**
     * Checks, while holding the monitor's lock, whether the app went to the background. If it did,
     * every listener is notified with {@code false}.
     */
    @Override
    public final void run() {
        synchronized (AppForegroundMonitor.getLock(monitor)) {
            if (AppForegroundMonitor.isResumed(monitor) && AppForegroundMonitor.hasNoVisibleActivity(monitor)) {
                // The flag is cleared before the loop, so it is already false when the listeners
                // are called.
                AppForegroundMonitor.setInForeground(monitor, false);
                zzbzt.zze("App went background");
                for (final zzaur listener : (List<zzaur>) AppForegroundMonitor.getListeners(monitor)) {
                    // Each listener gets its own try, so an exception from one goes to zzbzt.zzh
                    // and the remaining listeners are still called.
                    try {
                        listener.zza(false);
                    } catch (final Exception e) {
                        zzbzt.zzh("", e);
                    }
                }
            } else {
                zzbzt.zze("App is still foreground");
            }
        }
    }
}
