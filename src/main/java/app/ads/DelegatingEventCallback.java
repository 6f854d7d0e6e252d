/*
 * Holds a binder, an argument and an event at construction so that one later zza callback can pass
 * them, together with its result, to zzbnc.transient__4.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzbml;
import com.google.android.gms.internal.ads.zzbnc;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzcap;

public final class DelegatingEventCallback implements zzcap {
    public final zzbme binder;
    public final Object argument;
    public final zzcal event;
    public final zzbnc owner;

    public DelegatingEventCallback(zzbnc owner, zzbme binder, Object argument, zzcal event) {
        this.owner = owner;
        this.binder = binder;
        this.argument = argument;
        this.event = event;
    }

    @Override // com.google.android.gms.internal.ads.zzcap
    public final void zza(Object obj) {
        // The result is cast to zzbml, so a result of any other type throws ClassCastException
        // here.
        zzbnc.transient__4(this.owner, this.binder, (zzbml) obj, this.argument, this.event);
    }
}
