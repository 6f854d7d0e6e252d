/*
 * Collects clientInfo, requestParams, adSlot and adFormat through chained setters that each return
 * this builder, then zzh builds a RendererComponent from them together with freshly created helper
 * objects. Before building, adFormat and adSlot are passed with their classes to
 * zzgvw.transient__6; clientInfo and requestParams go in as they stand, which is null if their
 * setters were never called.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzckq;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzctz;
import com.google.android.gms.internal.ads.zzcuo;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdms;
import com.google.android.gms.internal.ads.zzdmt;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzeft;
import com.google.android.gms.internal.ads.zzewd;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzgvw;

public final class RequestBuilder2 implements zzdms {
    public zzewd clientInfo;
    public zzdav adFormat;
    public zzexa requestParams;
    public zzcus adSlot;
    public final SignalComponent2 manager;

    public RequestBuilder2(SignalComponent2 manager, zzckq marker) {
        this.manager = manager;
    }


    @Override
    public final zzcuo transient__4(zzewd clientInfo) {
        this.clientInfo = clientInfo;
        return this;
    }


    @Override
    public final zzcuo transient__5(zzexa requestParams) {
        this.requestParams = requestParams;
        return this;
    }

    @Override
    public final zzdms transient__6(zzcus adSlot) {
        this.adSlot = adSlot;
        return this;
    }

    @Override
    public final zzdms transient__7(zzdav adFormat) {
        this.adFormat = adFormat;
        return this;
    }

    @Override
    public final zzdmt zzh() {
        zzgvw.transient__6(this.adFormat, zzdav.class);
        zzgvw.transient__6(this.adSlot, zzcus.class);
        // Each call creates new zzcso, zzfbe, zzctz and zzdqp objects, so separate zzh calls do
        // not share these helpers.
        return new RendererComponent(this.manager, new zzcso(), new zzfbe(), new zzctz(), new zzdqp(), this.adFormat, this.adSlot, zzeft.transient__4(), null, this.requestParams, this.clientInfo, null);
    }

}
