/*
 * Builder that holds one zzetd module; zzb passes the module with its class to zzgvw.transient__6,
 * then builds a SignalSessionFactory from it and the shared component.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcig;
import com.google.android.gms.internal.ads.zzerw;
import com.google.android.gms.internal.ads.zzerx;
import com.google.android.gms.internal.ads.zzetd;
import com.google.android.gms.internal.ads.zzgvw;

public final class RequestBuilder implements zzerw {
    public final SignalComponent component;
    public zzetd module;

    public RequestBuilder(SignalComponent signalComponent, zzcig marker) {
        this.component = signalComponent;
    }

    @Override // com.google.android.gms.internal.ads.zzerw
    public final zzerw transient__4(zzetd module) {
        // The module is stored as given, with no null test, and setting it again replaces the
        // earlier one.
        this.module = module;
        return this;
    }

    @Override // com.google.android.gms.internal.ads.zzerw
    public final zzerx zzb() {
        zzgvw.transient__6(this.module, zzetd.class);
        return new SignalSessionFactory(this.component, this.module, null);
    }
}
