package app.analytics.work;

import com.google.android.gms.measurement.internal.zzeh;
import com.google.android.gms.measurement.internal.zzij;

import java.util.concurrent.atomic.AtomicReference;

// Fetches a value from the measurement engine into the shared AtomicReference and wakes up threads waiting on it
public final class SyncValueTask implements Runnable {

  public final zzij service;
  public final AtomicReference result;

  public SyncValueTask(zzij service, AtomicReference result) {
    this.service = service;
    this.result = result;
  }

  @Override
  public final void run() {

    // Holding the monitor of result means a thread waiting on that same object is woken only after
    // the value is set.
    synchronized (result) {
      try {
        result.set(service.transient__4
          .final__3()
          .volatile__5(service.transient__4.short__3().final__3(), zzeh.boolean__2));
      } finally {
        // Notifying in finally wakes a waiting thread even when the fetch throws.
        result.notify();
      }
    }

  }

}
