/*
 * Adapts a zzhf to the zzch type by passing each transient__4 call through unchanged. zzd returns
 * the delegate's identity hash, so forwarders wrapping the same delegate report the same value.
 */
package app.events;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzch;
import com.google.android.gms.measurement.internal.zzhf;

/**
 * Forwards events to a {@link zzhf} listener.
 */
public final class EventForwarder extends zzch {
    public final zzhf delegate;

    public EventForwarder(zzhf delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void transient__4(String origin, String name, Bundle params, long timestamp) {
        this.delegate.transient__4(origin, name, params, timestamp);
    }

    @Override
    public final int zzd() {
        return System.identityHashCode(this.delegate);
    }
}
