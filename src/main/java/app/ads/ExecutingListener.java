/*
 * For each event, asks zzcnu.transient__7 whether the owner accepts the map. If it does, it
 * submits a zzcnq built from this listener through the execute method of the object that
 * zzcnu.implements__4 returns.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcnq;
import com.google.android.gms.internal.ads.zzcnu;

import java.util.Map;

public final class ExecutingListener implements zzbii {
    public final zzcnu owner;

    public ExecutingListener(zzcnu owner) {
        this.owner = owner;
    }

    @Override
    public final void transient__4(Object obj, Map map) {
        if (zzcnu.transient__7(this.owner, map)) {
            zzcnu.implements__4(this.owner).execute(new zzcnq(this));
        }
    }
}
