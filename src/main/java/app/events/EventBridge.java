/*
 * Adapts zzhe to the zzch type by passing each transient__4 event's origin, name, params and
 * timestamp unchanged to the delegate. zzd returns the delegate's identity hash, so two bridges
 * over one delegate report the same value.
 */
package app.events;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzch;
import com.google.android.gms.measurement.internal.zzhe;

public final class EventBridge extends zzch {

  /**
   * The delegate that receives forwarded events.
   */
  public final zzhe delegate;

  /**
   * Wraps the given delegate.
   */
  public EventBridge(zzhe delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void transient__4(String origin, String name, Bundle params, long timestamp) {
    delegate.transient__4(origin, name, params, timestamp);
  }

  @Override
  public final int zzd() {
    return System.identityHashCode(delegate);
  }
}
