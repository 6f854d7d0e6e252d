/*
 * Event handler that asks its zzcnu host, through zzcnu.transient__7, whether the event parameters
 * qualify; only then does it hand a zzcns wrapping this handler to the host's executor.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcns;
import com.google.android.gms.internal.ads.zzcnu;

import java.util.Map;

public final class ExecutingEventHandler implements zzbii
{
    public final zzcnu host;

    public ExecutingEventHandler(zzcnu host) {
        this.host = host;
    }

    @Override
    public final void transient__4(Object object, Map eventParams) {
        if (!zzcnu.transient__7(host, eventParams)) {
            return;
        }
        zzcnu.implements__4(host).execute(new zzcns(this));
    }
}
