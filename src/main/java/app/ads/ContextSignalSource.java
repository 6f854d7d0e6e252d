/*
 * Builds a graph of zzgwb providers from a Context, a session id string and providers taken from a
 * SignalComponent2, then serves two results from it through the zzeyz methods. The constructor
 * assembles the graph bottom-up: context, state, token and hash providers first, then
 * signalSource. Both signalWrapper and signalsProvider consume signalSource, so the two outputs
 * share the same source, token and hash provider instances. zza reads signalsProvider and zzb
 * reads signalWrapper; neither method builds anything itself.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzckm;
import com.google.android.gms.internal.ads.zzewz;
import com.google.android.gms.internal.ads.zzeyj;
import com.google.android.gms.internal.ads.zzeyt;
import com.google.android.gms.internal.ads.zzeyw;
import com.google.android.gms.internal.ads.zzeyx;
import com.google.android.gms.internal.ads.zzeyz;
import com.google.android.gms.internal.ads.zzezc;
import com.google.android.gms.internal.ads.zzezd;
import com.google.android.gms.internal.ads.zzezx;
import com.google.android.gms.internal.ads.zzfac;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgwb;

/**
 * Signal source for context-based signals.
 */
public final class ContextSignalSource implements zzeyz {
    public final ContextSignalSource self = this;
    public final SignalComponent2 owner;
    public final zzgwb contextProvider;
    public final zzgwb stateProvider;
    public final zzgwb tokenProvider;
    public final zzgwb hashProvider;
    public final zzgwb signalSource;
    public final zzgwb signalWrapper;
    public final zzgwb sessionId;
    public final zzgwb signalsProvider;

    /**
     * Field assignments must keep this order because each provider is handed fields that are
     * already assigned; moving a line above its inputs would pass null, for example building
     * signalSource before tokenProvider.
     */
    public ContextSignalSource(SignalComponent2 owner, Context context, String sessionId, zzckm sto) {
        this.owner = owner;
        this.contextProvider = zzgvp.transient__4(context);
        SignalComponent2 signal2 = this.owner;
        zzgwb sharedState = SignalComponent2.getSharedStateProvider(signal2);
        zzgwb scriptSignals = SignalComponent2.getScriptsProvider(signal2);
        // Unlike the token, hash, source, wrapper and signals providers, this one is not passed
        // through zzgvn.implements__3.
        this.stateProvider = new zzewz(this.contextProvider, sharedState, scriptSignals);
        // The owner's shared state provider feeds both stateProvider and tokenProvider.
        zzgwb signalsProvider1 = SignalComponent2.getSharedStateProvider(this.owner);
        this.tokenProvider = zzgvn.implements__3(new zzeyj(signalsProvider1));
        this.hashProvider = zzgvn.implements__3(zzezx.transient__4());
        SignalComponent2 owner2 = this.owner;
        zzgwb signalsProvider2 = SignalComponent2.getLoaderProvider(owner2);
        zzgwb gmsSignals = SignalComponent2.getGmsSignalsProvider(owner2);
        zzfac eac = zzfac.transient__4();
        this.signalSource = zzgvn.implements__3(new zzeyt(this.contextProvider, signalsProvider2, gmsSignals, this.stateProvider, this.tokenProvider, eac, this.hashProvider));
        this.signalWrapper = zzgvn.implements__3(new zzezd(this.signalSource, this.tokenProvider, this.hashProvider));
        this.sessionId = zzgvp.implements__3(sessionId);
        SignalComponent2 combinedSignals = this.owner;
        zzgwb trackerSignals = SignalComponent2.getTrackerProvider(combinedSignals);
        zzgwb signalsProvider3 = SignalComponent2.getReporterProvider(combinedSignals);
        zzgwb SessionId = SignalComponent2.getMonitorProvider(combinedSignals);
        // The local named SessionId holds the monitor provider; the session id given to zzeyx is
        // this.sessionId, in the first position.
        this.signalsProvider = zzgvn.implements__3(new zzeyx(this.sessionId, this.signalSource, this.contextProvider, this.tokenProvider, this.hashProvider, trackerSignals, signalsProvider3, SessionId));
    }

    @Override
    public final zzeyw zza() {
        return (zzeyw) this.signalsProvider.zzb();
    }

    @Override
    public final zzezc zzb() {
        return (zzezc) this.signalWrapper.zzb();
    }
}
