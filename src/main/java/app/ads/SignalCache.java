/*
 * Produces a zzfwb of zzewr signals for the current request, reusing a stored zzewr once one is
 * set. getSignals does one of three things: it wraps the stored value; it builds a value
 * synchronously from buildRequest and stores it; or, when zzbdk.transient__4 yields true, it
 * chains the request source's zzb result through SignalsTransform, with SignalsFallback attached
 * for zzdwc. Each newly built result ends in a zzewn.transient__4 step on the executor. The static
 * accessors let code holding the cache, such as those two helpers, build requests and read or
 * replace the stored value.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.internal.ads.zzbdk;
import com.google.android.gms.internal.ads.zzcup;
import com.google.android.gms.internal.ads.zzdwc;
import com.google.android.gms.internal.ads.zzewn;
import com.google.android.gms.internal.ads.zzewr;
import com.google.android.gms.internal.ads.zzfaa;
import com.google.android.gms.internal.ads.zzfbm;
import com.google.android.gms.internal.ads.zzfbw;
import com.google.android.gms.internal.ads.zzfvi;
import com.google.android.gms.internal.ads.zzfvr;
import com.google.android.gms.internal.ads.zzfwb;

import java.util.concurrent.Executor;

/**
 * Loads signals once and keeps them cached.
 */
public final class SignalCache {
    /**
     * Null until set; once it holds a value, getSignals returns that value without building a
     * request.
     */
    public zzewr signalsCache;
    public final zzfbm requestFactory;
    public final zzcup requestSource;
    public final Executor executor;

    public SignalCache(zzfbm requestFactory, zzcup requestSource, Executor executor) {
        this.requestFactory = requestFactory;
        this.requestSource = requestSource;
        this.executor = executor;
    }

    @Deprecated
    private final zzfbw buildRequest() {
        // The ad, the request id and the zzw value from the zzfaa returned by requestSource.zzg go
        // to the factory.
        zzfaa fetched = this.requestSource.zzg();
        zzl requestAd = fetched.strictfp__3;
        String requestId = fetched.interface__4;
        zzw requestSignals = fetched.do23;
        return this.requestFactory.transient__4(requestAd, requestId, requestSignals);
    }

    public final zzfwb getSignals() {
        zzewr signalsCache = this.signalsCache;
        if (signalsCache != null) {
            // The cached path skips the zzewn.transient__4 step that is applied to newly built
            // results.
            return zzfvr.transient__9(signalsCache);
        } else {
            zzfwb signals;
            if (!((Boolean) zzbdk.transient__4.transient__7()).booleanValue()) {
                // Without the flag the signals are built directly from the current request.
                signals = zzfvr.transient__9(this.signalsCache = new zzewr(null, buildRequest(), null));
            } else {
                // In this branch getSignals itself leaves signalsCache unchanged.
                zzfwb signalRefresh = zzfvr.transient__13(zzfvi.strictfp__4(this.requestSource.zzb()
                        .transient__6(this.requestFactory.zza())), new SignalsTransform(this), this.executor);
                // zzdwc.class and SignalsFallback are attached to signalRefresh on the same
                // executor.
                signals = zzfvr.transient__6(signalRefresh, zzdwc.class, new SignalsFallback(this), this.executor);
            }
            return zzfvr.transient__13(signals, zzewn.transient__4, this.executor);
        }
    }

    public static zzfbw createRequest(SignalCache cache) {
        return cache.buildRequest();
    }

    public static zzewr getCachedSignals(SignalCache cache) {
        return cache.signalsCache;
    }

    public static void setCachedSignals(SignalCache cache, zzewr signals) {
        cache.signalsCache = signals;
    }
}
