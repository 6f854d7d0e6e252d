/*
 * Tracks a three-valued state behind a lock. Each refreshState call first lets state 3 expire back
 * to 1 once a configured interval has passed, then moves state 2 to 3 and stamps the time.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbza;

public final class RefreshStateTracker {
    public volatile long lastUpdateTime = 0;
    public volatile int state = 1;
    public final Object lock = new Object();

    public RefreshStateTracker() {
    }

    public RefreshStateTracker(zzbza zzbza) {
    }

    public final void refreshState() {
        long now = zzt.zzB().transient__4();
        synchronized (this.lock) {
            // For example, with lastUpdateTime 1000, a Q4 interval of 500 and a current time of
            // 1500, the state goes back to 1.
            if (this.state == 3 && this.lastUpdateTime + ((Long) zzba.zzc().transient__4(zzbbk.Q4)).longValue() <= now) {
                this.state = 1;
            }
        }
        // The time is read again because the first lock may have been held for a while.
        long updatedNow = zzt.zzB().transient__4();
        synchronized (this.lock) {
            // Any state other than 2 is left as it is.
            if (this.state != 2) {
                return;
            }
            this.state = 3;
            if (this.state == 3) {
                this.lastUpdateTime = updatedNow;
            }
        }
    }
}
