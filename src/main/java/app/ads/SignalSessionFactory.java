/*
 * Builds two chains of zzgwb handles in its constructor from requestInfo and AdManager getters,
 * then serves results through two overrides. Four stage providers go into a builder keyed by zzfdx
 * values, which feeds zzdpg. That collector is the single element of a second builder, which feeds
 * zzfeg and then zzfef; implements__3 returns the zzfef result. transient__4 instead makes a new
 * zzeqt on each call, and it fetches the context, scheduler, configs and reporter through zzb at
 * call time.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbyq;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcii;
import com.google.android.gms.internal.ads.zzdoz;
import com.google.android.gms.internal.ads.zzdpb;
import com.google.android.gms.internal.ads.zzdpd;
import com.google.android.gms.internal.ads.zzdpf;
import com.google.android.gms.internal.ads.zzdpg;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzeow;
import com.google.android.gms.internal.ads.zzeqt;
import com.google.android.gms.internal.ads.zzerx;
import com.google.android.gms.internal.ads.zzesx;
import com.google.android.gms.internal.ads.zzetd;
import com.google.android.gms.internal.ads.zzete;
import com.google.android.gms.internal.ads.zzetf;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfed;
import com.google.android.gms.internal.ads.zzfef;
import com.google.android.gms.internal.ads.zzfeg;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzffr;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class SignalSessionFactory extends zzerx {
    public final SignalSessionFactory selfRef = this;
    public final AdManager factory;
    public final zzetd requestInfo;
    public final zzgwb configProvider;
    public final zzgwb gmsSignalsProvider;
    public final zzgwb buildUrlProvider;
    public final zzgwb httpProvider;
    public final zzgwb preProcessProvider;
    public final zzgwb signalSources;
    public final zzgwb signalCollector;
    public final zzgwb signalTasks;
    public final zzgwb signalSupplier;
    public final zzgwb signalsService;
    public final zzgwb requestSupplier;

    public SignalSessionFactory(AdManager factory, zzetd requestInfo, zzcii callback) {
        this.factory = factory;
        this.requestInfo = requestInfo;
        // requestInfo is wrapped directly in zzetf. Unlike the stage providers, this value does
        // not go through zzgvn.implements__3.
        this.configProvider = new zzetf(requestInfo);
        this.gmsSignalsProvider = zzgvn.implements__3(zzdpb.transient__4());
        this.buildUrlProvider = zzgvn.implements__3(zzdoz.transient__4());
        this.httpProvider = zzgvn.implements__3(zzdpd.transient__4());
        this.preProcessProvider = zzgvn.implements__3(zzdpf.transient__4());
        // Providers keyed by request stage.
        zzgvr builder = zzgvs.transient__5(4);
        builder.implements__3(zzfdx.GMS_SIGNALS, gmsSignalsProvider);
        builder.implements__3(zzfdx.BUILD_URL, buildUrlProvider);
        builder.implements__3(zzfdx.HTTP, httpProvider);
        builder.implements__3(zzfdx.PRE_PROCESS, preProcessProvider);
        // The four entries must be added before this build, and zzdpg below takes the built
        // result, so this step must come before signalCollector.
        this.signalSources = builder.transient__5();
        zzgwb synchronizedSignals = AdManager.getSynchronizedSignals(this.factory);
        zzfcy signalClock = zzfcy.transient__4();
        this.signalCollector = zzgvn.implements__3(new zzdpg(this.configProvider, synchronizedSignals, signalClock, this.signalSources));
        // The builder starts with the arguments 0 and 1, and exactly one element, signalCollector,
        // is added to it before it is built.
        zzgvy taskBuilder = zzgvz.transient__4(0, 1);
        taskBuilder.transient__4(this.signalCollector);
        this.signalTasks = taskBuilder.transient__5();
        // signalSupplier is stored without zzgvn.implements__3, like configProvider.
        this.signalSupplier = new zzfeg(this.signalTasks);
        zzfcy requestClock = zzfcy.transient__4();
        zzgwb classSignals = AdManager.getClassSignals(this.factory);
        // Joins a new zzfcy clock, the AdManager class-signals handle and signalSupplier. This is
        // the value that implements__3 returns.
        this.signalsService = zzgvn.implements__3(new zzfef(requestClock, classSignals, this.signalSupplier));
        zzgwb staticSignals = AdManager.getStaticSignals(this.factory);
        this.requestSupplier = zzgvn.implements__3(new zzffr(staticSignals));
    }

    @Override
    public final zzfed implements__3() {
        // Each call reads the current value through zzb and casts it to zzfed.
        return (zzfed) signalsService.zzb();
    }

    @Override
    public final zzeqt transient__4() {
        // Every input here is fetched when the method is called, so each call builds a new zzeqt
        // over a new one-element request set.
        Context context = AdManager.getContextProvider(this.factory).transient__4();
        // Each value fetched in this method is passed to zzgvw.transient__5 before it is used.
        zzgvw.transient__5(context);
        zzbyq signalBuilder = new zzbyq();
        zzfwc requestType = zzcag.transient__4;
        zzgvw.transient__5(requestType);
        // The request value is taken from the constructor's requestInfo through
        // zzete.transient__4.
        String requestValue = zzete.transient__4(this.requestInfo);
        zzesx signalRequest = new zzesx(signalBuilder, requestType, requestValue);
        zzfwc responseType = zzcag.transient__4;
        zzgvw.transient__5(responseType);
        // The scheduler comes from the same getClassSignals handle that feeds signalsService in
        // the constructor. Here it is cast to ScheduledExecutorService.
        ScheduledExecutorService scheduler =
                (ScheduledExecutorService) AdManager.getClassSignals(this.factory).zzb();
        zzffq signalConfigs = (zzffq) this.requestSupplier.zzb();
        zzdqc signalReporter = (zzdqc) AdManager.getSignalReporter(this.factory).zzb();
        // The set holds one zzeow, built from signalRequest, the long 0L and the scheduler, and
        // zzeqt takes this set as its requests argument.
        Set requests = new HashSet<>();
        requests.add(new zzeow(signalRequest, 0L, scheduler));
        // responseType is read from the same zzcag.transient__4 field as requestType and is passed
        // second, after context.
        return new zzeqt(context, responseType, requests, signalConfigs, signalReporter);
    }
}
