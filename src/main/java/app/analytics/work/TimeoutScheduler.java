/*
 * Posts a TimeoutCallback to the handler from zzko.transient__6 two seconds after schedule. cancel
 * removes it and clears a flag through the service.
 */
package app.analytics.work;

import androidx.annotation.WorkerThread;

import com.google.android.gms.measurement.internal.zzko;

public final class TimeoutScheduler {

  public TimeoutCallback pendingCallback;
  public final zzko service;

  public TimeoutScheduler(zzko service) {
    this.service = service;
  }

  @WorkerThread
  public final void schedule(long time) {
    // The callback gets the current value of continue__3().transient__4() and the given time; the
    // delay is always 2000 ms, whatever time is.
    this.pendingCallback = new TimeoutCallback(this, service.transient__4.continue__3().transient__4(), time);
    zzko.transient__6(service).postDelayed(pendingCallback, 2000L);
  }

  @WorkerThread
  public final void cancel() {
    service.interface__4();
    // Only the callback most recently stored is removed; the flag below is reset even when nothing
    // was scheduled.
    if (this.pendingCallback != null) {
      zzko.transient__6(service).removeCallbacks(pendingCallback);
    }
    service.transient__4.double__2().final__3.transient__4(false);
  }

}
