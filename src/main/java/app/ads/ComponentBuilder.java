/*
 * Fluent builder that collects a context and an ad unit id, then creates an AdUnitComponent that
 * uses its AdManager.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzciy;
import com.google.android.gms.internal.ads.zzeuf;
import com.google.android.gms.internal.ads.zzeug;
import com.google.android.gms.internal.ads.zzgvw;

public final class ComponentBuilder implements zzeuf {
    public String adUnitId;
    public final AdManager factory;

    public Context context;

    public ComponentBuilder(AdManager factory, zzciy parent) {
        this.factory = factory;
    }

    @Override
    public final zzeuf transient__4(Context context) {
        // getClass() throws NullPointerException at once on a null context, so the error surfaces
        // here and not at build time.
        context.getClass();
        this.context = context;
        return this;
    }

    @Override
    public final zzeuf zza(String str) {
        str.getClass();
        this.adUnitId = str;
        return this;
    }

    @Override
    public final zzeug zzc() {
        // zzc expects both setters to have run first. Each value is passed to zzgvw.transient__6
        // together with its class before construction.
        zzgvw.transient__6(context, Context.class);
        zzgvw.transient__6(adUnitId, String.class);
        return new AdUnitComponent(this.factory, context, adUnitId, null);
    }
}
