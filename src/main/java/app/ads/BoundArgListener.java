/*
 * Lets a zzbii listener be called with a stored zzbln instead of the object that arrives with the
 * event. getDelegate returns the wrapped listener.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzbln;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

// Forwards events to the delegate with a fixed first argument.
public final class BoundArgListener implements zzbii {
    public final zzbln boundArg;
    public final zzbii delegate;

    public BoundArgListener(zzbln boundArg, zzbii delegate) {
        this.boundArg = boundArg;
        this.delegate = delegate;
    }

    @Override
    public final void transient__4(Object obj, Map map) {
        // The cast still runs, so an event object that is not a zzcfb throws ClassCastException
        // before the delegate is called. A null object passes.
        zzcfb view = (zzcfb) obj;
        this.delegate.transient__4(this.boundArg, map);
    }

    public static zzbii getDelegate(BoundArgListener listener) {
        return listener.delegate;
    }
}
