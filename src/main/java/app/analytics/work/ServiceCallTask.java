/*
 * A Runnable that passes its two strings and its flag, with null in the second argument position,
 * to else__2().transient__22 on the service. The shared reference goes to that call to fill. The
 * constructor's third string is discarded.
 */
package app.analytics.work;

import com.google.android.gms.measurement.internal.zzij;

import java.util.concurrent.atomic.AtomicReference;

public final class ServiceCallTask implements Runnable {
  public final zzij service;
  public final AtomicReference resultRef;
  public final String firstArg;
  public final String secondArg;
  public final boolean flag;

  public ServiceCallTask(zzij service, AtomicReference resultRef, String ignored, String firstArg, String secondArg, boolean flag) {
    this.service = service;
    this.resultRef = resultRef;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.flag = flag;
  }

  @Override
  public final void run() {
    this.service.transient__4.else__2()
        .transient__22(this.resultRef, null, this.firstArg, this.secondArg, this.flag);
  }

}
