/*
 * Fetches an app instance id on a worker thread, stores it in the shared AtomicReference and wakes
 * the thread waiting on that reference. The whole body runs while holding the reference's monitor.
 * If the ANALYTICS_STORAGE check fails, both stored copies of the id are cleared and the result is
 * null. Otherwise the id comes from the interface returned by zzjy.transient__23, is copied into
 * the same two places, and zzjy.strictfp__4 runs afterwards.
 */
package app.analytics.work;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzq;

import java.util.concurrent.atomic.AtomicReference;

public final class AppInstanceIdTask implements Runnable {
  public final zzjy service;
  public final AtomicReference result;
  public final zzq request;

  public AppInstanceIdTask(zzjy service, AtomicReference result, zzq request) {
    this.service = service;
    this.result = result;
    this.request = request;
  }

  @Override
  public final void run() {

    // The monitor must be held for the notify in the finally block; a thread that waits on the
    // same object resumes only after this block exits.
    synchronized (result) {
      try {

        if (!service.transient__4.double__2().class__3().transient__8(zzah.ANALYTICS_STORAGE)) {
          service.transient__4.implements__3().throw__3()
              .transient__4("Analytics storage consent denied; will not get app instance id");
          // Passing null clears both places that the success path below fills with the id.
          service.transient__4.native__2().transient__15(null);
          service.transient__4.double__2().protected__4.transient__5(null);
          result.set(null);
          return;
        }

        zzek master = zzjy.transient__23(service);
        // Returning here leaves the reference unchanged, so the waiter reads whatever value it
        // already held.
        if (master == null) {
          service.transient__4.implements__3().class__3()
              .transient__4("Failed to get app instance id");
          return;
        }

        Preconditions.transient__7(request);
        result.set(master.volatile__4(request));

        String appInstanceId = (String) result.get();
        if (appInstanceId != null) {
          service.transient__4.native__2().transient__15(appInstanceId);
          service.transient__4.double__2().protected__4.transient__5(appInstanceId);
        }

        zzjy.strictfp__4(service);
      } catch (RemoteException e) {
        service.transient__4.implements__3().class__3()
        .transient__5("Failed to get app instance id", e);
      } finally {
        // This runs on every exit, including the early returns and RemoteException, so a waiting
        // caller is always woken.
        result.notify();
      }
    }

  }

}
