/*
 * Builder that gathers a Context, an ad unit id and an ad size, then zzd turns them into a
 * SignalCollectorProvider bound to the shared component. Each setter returns this so calls can be
 * chained, and all three values should be set before zzd is called.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.zzckg;
import com.google.android.gms.internal.ads.zzexk;
import com.google.android.gms.internal.ads.zzexl;
import com.google.android.gms.internal.ads.zzgvw;

public final class ContextBuilder implements zzexk {
    public String adUnitId;
    public zzq adSize;
    public Context context;
    public final SignalComponent component;

    public ContextBuilder(SignalComponent signalComponent, zzckg marker) {
        this.component = signalComponent;
    }

    @Override // com.google.android.gms.internal.ads.zzexk
    public final zzexk transient__5(zzq adSize) {
        if (adSize != null) {
            this.adSize = adSize;
            return this;
        }
        // throw null raises a NullPointerException, so a null size is rejected; the other two
        // setters reject null the same way.
        throw null;
    }

    @Override // com.google.android.gms.internal.ads.zzexk
    public final zzexk zzb(String str) {
        if (str != null) {
            this.adUnitId = str;
            return this;
        }
        throw null;
    }

    @Override // com.google.android.gms.internal.ads.zzexk
    public final zzexl zzd() {
        // Each value is passed with its expected class to zzgvw.transient__6 before the provider
        // is built from them.
        zzgvw.transient__6(this.context, Context.class);
        zzgvw.transient__6(this.adUnitId, String.class);
        zzgvw.transient__6(this.adSize, zzq.class);
        return new SignalCollectorProvider(this.component, this.context, this.adUnitId, this.adSize, null);
    }

    @Override // com.google.android.gms.internal.ads.zzexk
    public final zzexk transient__4(final Context context) {
        if (context != null) {
            this.context = context;
            return this;
        }
        throw null;
    }
}
