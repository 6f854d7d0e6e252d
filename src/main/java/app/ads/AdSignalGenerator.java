/*
 * Wires a graph of signal providers and builds collections of ad-request signals from it. The
 * constructor creates every field from the SignalComponent2 module, the zzetk request info and
 * shared holder instances, and each field is built from fields assigned before it. continue__3 and
 * strictfp__3 return the values of the signalsCallback and signalCache providers. implements__3
 * builds twelve signal objects on every call and wraps them, with the context, the shared
 * executor, the cached signals and the monitor, in a zzeqt. transient__4 instead passes nine of
 * the constructor's providers, each wrapped by zzgvn.transient__4, to zzetv.transient__4.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzawa;
import com.google.android.gms.internal.ads.zzawm;
import com.google.android.gms.internal.ads.zzbav;
import com.google.android.gms.internal.ads.zzbrz;
import com.google.android.gms.internal.ads.zzbyq;
import com.google.android.gms.internal.ads.zzbyr;
import com.google.android.gms.internal.ads.zzbyt;
import com.google.android.gms.internal.ads.zzbzc;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzchr;
import com.google.android.gms.internal.ads.zzcie;
import com.google.android.gms.internal.ads.zzclw;
import com.google.android.gms.internal.ads.zzcly;
import com.google.android.gms.internal.ads.zzcma;
import com.google.android.gms.internal.ads.zzcmc;
import com.google.android.gms.internal.ads.zzcme;
import com.google.android.gms.internal.ads.zzcmg;
import com.google.android.gms.internal.ads.zzdoz;
import com.google.android.gms.internal.ads.zzdpb;
import com.google.android.gms.internal.ads.zzdpd;
import com.google.android.gms.internal.ads.zzdpf;
import com.google.android.gms.internal.ads.zzdpg;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzeoq;
import com.google.android.gms.internal.ads.zzeqq;
import com.google.android.gms.internal.ads.zzeqt;
import com.google.android.gms.internal.ads.zzerh;
import com.google.android.gms.internal.ads.zzeri;
import com.google.android.gms.internal.ads.zzerl;
import com.google.android.gms.internal.ads.zzesb;
import com.google.android.gms.internal.ads.zzesd;
import com.google.android.gms.internal.ads.zzesi;
import com.google.android.gms.internal.ads.zzesm;
import com.google.android.gms.internal.ads.zzeso;
import com.google.android.gms.internal.ads.zzesq;
import com.google.android.gms.internal.ads.zzess;
import com.google.android.gms.internal.ads.zzesx;
import com.google.android.gms.internal.ads.zzesz;
import com.google.android.gms.internal.ads.zzetb;
import com.google.android.gms.internal.ads.zzeth;
import com.google.android.gms.internal.ads.zzetj;
import com.google.android.gms.internal.ads.zzetk;
import com.google.android.gms.internal.ads.zzetl;
import com.google.android.gms.internal.ads.zzetm;
import com.google.android.gms.internal.ads.zzetn;
import com.google.android.gms.internal.ads.zzeto;
import com.google.android.gms.internal.ads.zzetp;
import com.google.android.gms.internal.ads.zzetq;
import com.google.android.gms.internal.ads.zzetr;
import com.google.android.gms.internal.ads.zzett;
import com.google.android.gms.internal.ads.zzetu;
import com.google.android.gms.internal.ads.zzetv;
import com.google.android.gms.internal.ads.zzeua;
import com.google.android.gms.internal.ads.zzeuc;
import com.google.android.gms.internal.ads.zzeue;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfed;
import com.google.android.gms.internal.ads.zzfef;
import com.google.android.gms.internal.ads.zzfeg;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzffr;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvi;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class AdSignalGenerator extends zzeri {
    public final zzgwb adIdSupplier;
    public final zzgwb appInfoSupplier;
    /**
     * The request info is read by the helper methods and by both builders at call time, and it
     * also backs the suppliers the constructor creates.
     */
    public final zzetk adRequestInfo;
    public final zzgwb audioSignals;
    public final zzgwb buildUrlKey;
    public final zzgwb cellSignals;
    public final zzgwb clientSupplier;
    public final zzgwb deviceSignals;
    public final zzgwb deviceSupplier;
    public final zzgwb geoSignals;
    public final zzgwb gmsSignalKey;
    public final zzgwb httpKey;
    public final zzgwb keyedSignals;
    public final zzgwb networkSignals;
    public final zzgwb packageSupplier;
    public final zzgwb preProcessKey;
    public final zzgwb signalCache;
    public final zzgwb signalFutures;
    public final zzgwb signalKeyMap;
    /**
     * The module whose static getters supply the context, executor, ad info, signal source and
     * monitor providers. Both builders read it again on each call.
     */
    public final SignalComponent2 signalsModule;
    public final zzgwb signalsWrapper;
    public final zzgwb statSignals;
    public final zzgwb timeSignals;
    public final zzgwb timingSignals;
    public final zzgwb tokenProcessor;
    public final zzgwb webViewSignals;
    public final AdSignalGenerator self = this;
    public final zzgwb signalsCallback;

    /**
     * Order matters here. Each field is assigned before any later line reads it: deviceSupplier,
     * appInfoSupplier and packageSupplier before deviceSignals, clientSupplier before
     * keyedSignals, and tokenProcessor before signalFutures. Moving an assignment below its first
     * use reads a blank final field before it is definitely assigned, and the code stops
     * compiling.
     */
    public AdSignalGenerator(SignalComponent2 buildResult, zzetk callbackTask, zzcie cachedMediationInfo) {
        this.signalsModule = buildResult;
        this.adRequestInfo = callbackTask;
        zzgwb staticSignals = SignalComponent2.getStaticSignals(buildResult);
        // This is the provider that strictfp__3, implements__3 and transient__4 all read through
        // zzb(), so the three see the same source of cached signals.
        this.signalCache = zzgvn.implements__3(new zzffr(staticSignals));
        // Each of these suppliers wraps the same callbackTask. deviceSignals below takes all three
        // as inputs.
        this.deviceSupplier = new zzetm(callbackTask);
        this.appInfoSupplier = new zzetn(callbackTask);
        this.packageSupplier = new zzetp(callbackTask);
        zzcme cmeInstance = CmeHolder.getCmeInstance();
        zzgwb synchronizedSignals = SignalComponent2.getSynchronizedSignals(buildResult);
        zzgwb classSignals = SignalComponent2.getClassSignals(buildResult);
        // zzfcy.transient__4() is fetched fresh for each provider constructor in this method
        // rather than kept in a field.
        zzfcy fcyInstance = zzfcy.transient__4();
        zzgwb deviceSource = this.deviceSupplier;
        this.deviceSignals = new zzerh(cmeInstance, synchronizedSignals, classSignals, fcyInstance, deviceSource, this.appInfoSupplier, this.packageSupplier);
        this.clientSupplier = new zzetl(callbackTask);
        zzchr chrInstance = ChrHolder.getChrInstance();
        zzgwb synchronizedSignals2 = SignalComponent2.getSynchronizedSignals(buildResult);
        zzgwb clientSource = this.clientSupplier;
        this.keyedSignals = new zzesd(chrInstance, synchronizedSignals2, clientSource, zzfcy.transient__4());
        zzcme cmeInstance2 = CmeHolder.getCmeInstance();
        zzgwb synchronizedSignals3 = SignalComponent2.getSynchronizedSignals(buildResult);
        zzgwb adInfo = SignalComponent2.getAdInfoProvider(buildResult);
        zzgwb classSignals2 = SignalComponent2.getClassSignals(buildResult);
        zzgwb deviceSource2 = this.deviceSupplier;
        zzgwb clientSource2 = this.clientSupplier;
        this.geoSignals = new zzeso(cmeInstance2, deviceSource2, synchronizedSignals3, adInfo, classSignals2, zzfcy.transient__4(), clientSource2);
        this.timingSignals = new zzess(ClyHolder.getClyInstance(), zzfcy.transient__4(), SignalComponent2.getSynchronizedSignals(buildResult));
        this.cellSignals = new zzesz(CmaHolder.getCmaInstance(), zzfcy.transient__4(), this.clientSupplier);
        this.networkSignals = new zzetj(CmcHolder.getCmcInstance(), SignalComponent2.getClassSignals(buildResult), SignalComponent2.getSynchronizedSignals(buildResult));
        this.timeSignals = new zzeue(zzfcy.transient__4());
        this.adIdSupplier = new zzeto(callbackTask);
        // statSignals needs adIdSupplier, which is why that supplier is assigned on the line just
        // above.
        this.statSignals = new zzeua(SignalComponent2.getAdInfoProvider(buildResult), this.adIdSupplier, this.packageSupplier, CmgHolder.getCmgInstance(), zzfcy.transient__4(), this.clientSupplier, SignalComponent2.getClassSignals(buildResult));
        this.audioSignals = new zzesi(this.clientSupplier, ClwHolder.getClwInstance(), SignalComponent2.getAdInfoProvider(buildResult), SignalComponent2.getClassSignals(buildResult), zzfcy.transient__4());
        this.webViewSignals = new zzetq(callbackTask);
        this.gmsSignalKey = zzgvn.implements__3(zzdpb.transient__4());
        this.buildUrlKey = zzgvn.implements__3(zzdoz.transient__4());
        this.httpKey = zzgvn.implements__3(zzdpd.transient__4());
        this.preProcessKey = zzgvn.implements__3(zzdpf.transient__4());
        // The builder is created with 4, which matches the four zzfdx keys put into it below. Each
        // key maps to one of the providers created just above.
        zzgvr signalKeyBuilder = zzgvs.transient__5(4);
        signalKeyBuilder.implements__3(zzfdx.GMS_SIGNALS, this.gmsSignalKey);
        signalKeyBuilder.implements__3(zzfdx.BUILD_URL, this.buildUrlKey);
        signalKeyBuilder.implements__3(zzfdx.HTTP, this.httpKey);
        signalKeyBuilder.implements__3(zzfdx.PRE_PROCESS, this.preProcessKey);
        this.signalKeyMap = signalKeyBuilder.transient__5();
        // tokenProcessor needs both webViewSignals and the finished signalKeyMap, so the map has
        // to be built first.
        this.tokenProcessor = zzgvn.implements__3(new zzdpg(this.webViewSignals, SignalComponent2.getSynchronizedSignals(this.signalsModule), zzfcy.transient__4(), this.signalKeyMap));
        // Only tokenProcessor is added to this builder, so signalFutures holds that single
        // provider.
        zzgvy futuresBuilder = zzgvz.transient__4(0, 1);
        futuresBuilder.transient__4(this.tokenProcessor);
        this.signalFutures = futuresBuilder.transient__5();
        this.signalsWrapper = new zzfeg(this.signalFutures);
        // signalsCallback sits at the end of the chain tokenProcessor, signalFutures,
        // signalsWrapper, and continue__3 returns its value.
        this.signalsCallback = zzgvn.implements__3(new zzfef(zzfcy.transient__4(), SignalComponent2.getClassSignals(this.signalsModule), this.signalsWrapper));
    }

    /**
     * Builds a new zzetb on every call from a new zzbav, the shared zzcag.transient__4 executor
     * and the list that adRequestInfo.interface__4 returns at call time. implements__3 and
     * transient__4 each call this method, so they never share a list signal.
     */
    private final zzetb createListSignal() {
        zzbav bavHelper = new zzbav();
        zzfwc executor = zzcag.transient__4;
        // Each fetched value is passed through zzgvw.transient__5 before it is used, a pattern
        // repeated throughout this class.
        zzgvw.transient__5(executor);
        List requestList = this.adRequestInfo.interface__4();
        zzgvw.transient__5(requestList);
        return new zzetb(bavHelper, executor, requestList);
    }

    /**
     * Like createListSignal, this returns a new zzerl on every call. It is built from a new zzbyt,
     * the shared executor and three values read from adRequestInfo when the method runs.
     */
    private final zzerl createPackageSignal() {
        zzbyt bytHelper = new zzbyt();
        zzfwc executor = zzcag.transient__4;
        zzgvw.transient__5(executor);
        return new zzerl(bytHelper, executor, this.adRequestInfo.strictfp__3(), this.adRequestInfo.implements__3(), this.adRequestInfo.transient__4());
    }

    /**
     * The provider's value is cast to zzfed, so a provider that yields any other type makes this
     * throw ClassCastException.
     */
    @Override // com.google.android.gms.internal.ads.zzeri
    public final zzfed continue__3() {
        return (zzfed) this.signalsCallback.zzb();
    }

    /**
     * Returns the value of the same signalCache provider that both builders pass along as their
     * cached signals.
     */
    @Override // com.google.android.gms.internal.ads.zzeri
    public final zzffq strictfp__3() {
        return (zzffq) this.signalCache.zzb();
    }

    /**
     * Builds the eager signal list. Every signal object is constructed on each call, and the
     * context and executors are read from the module again for each one.
     */
    @Override // com.google.android.gms.internal.ads.zzeri
    public final zzeqt implements__3() {
        // This context is kept and handed to the zzeqt at the end. context1 through context5 are
        // fetched separately for individual signals.
        final Context context = SignalComponent2.getContextProvider(this.signalsModule).transient__4();
        zzgvw.transient__5(context);
        zzfwc executor = zzcag.transient__4;
        zzgvw.transient__5(executor);
        zzbyq byqHelper = new zzbyq();
        zzfwc executor2 = zzcag.transient__4;
        zzgvw.transient__5(executor2);
        String requestString = this.adRequestInfo.continue__3();
        zzgvw.transient__5(requestString);
        // getClassSignals must yield a ScheduledExecutorService, because its value is cast to one
        // here and for each later timed signal.
        zzeqq requestSignal = zzett.transient__5(new zzesx(byqHelper, executor2, requestString), zzeoq.transient__4(), (ScheduledExecutorService) SignalComponent2.getClassSignals(this.signalsModule).zzb(), -1);
        zzbrz brzHelper = new zzbrz();
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) SignalComponent2.getClassSignals(this.signalsModule).zzb();
        Context context1 = SignalComponent2.getContextProvider(this.signalsModule).transient__4();
        zzgvw.transient__5(context1);
        zzeqq contextSignal = zzett.transient__4(new zzeth(brzHelper, scheduledExecutorService, context1), (ScheduledExecutorService) SignalComponent2.getClassSignals(this.signalsModule).zzb());
        zzbyt bytHelper = new zzbyt();
        Context context2 = SignalComponent2.getContextProvider(this.signalsModule).transient__4();
        zzgvw.transient__5(context2);
        ScheduledExecutorService scheduledExecutorService2 = (ScheduledExecutorService) SignalComponent2.getClassSignals(this.signalsModule).zzb();
        zzfwc executor3 = zzcag.transient__4;
        zzgvw.transient__5(executor3);
        zzetk requestInfo = this.adRequestInfo;
        // deviceSignal is built directly with zzerh.transient__4 from request-info values. It is
        // not taken from the deviceSignals provider that the constructor created.
        zzeqq deviceSignal = zzetu.transient__4(zzerh.transient__4(bytHelper, context2, scheduledExecutorService2, executor3, requestInfo.transient__4(), zzetn.transient__4(requestInfo), zzetp.transient__4(this.adRequestInfo)), (ScheduledExecutorService) SignalComponent2.getClassSignals(this.signalsModule).zzb());
        zzfwc executor4 = zzcag.transient__4;
        zzgvw.transient__5(executor4);
        zzeqq executorSignal = zzett.transient__6(new zzeuc(executor4), (ScheduledExecutorService) SignalComponent2.getClassSignals(this.signalsModule).zzb());
        // sharedSignal is the static zzetr.transient__4 instance, not a new object.
        zzetr sharedSignal = zzetr.transient__4;
        Context context3 = SignalComponent2.getContextProvider(this.signalsModule).transient__4();
        zzgvw.transient__5(context3);
        String requestString2 = this.adRequestInfo.continue__3();
        zzgvw.transient__5(requestString2);
        zzfwc executor5 = zzcag.transient__4;
        zzgvw.transient__5(executor5);
        final zzesb esbSignal = new zzesb(null, context3, requestString2, executor5);
        // Slots 0 to 5 are all assigned below. A slot left unassigned would stay null and still be
        // passed to zzfrw.transient__8.
        zzeqq[] extraSignals = new zzeqq[6];
        zzawm awmHelper = new zzawm();
        zzfwc executor6 = zzcag.transient__4;
        zzgvw.transient__5(executor6);
        Context context4 = SignalComponent2.getContextProvider(this.signalsModule).transient__4();
        zzgvw.transient__5(context4);
        extraSignals[0] = new zzesq(awmHelper, executor6, context4);
        extraSignals[1] = createListSignal();
        extraSignals[2] = createPackageSignal();
        zzbyt bytHelper2 = new zzbyt();
        int requestValue = this.adRequestInfo.transient__4();
        Context context5 = SignalComponent2.getContextProvider(this.signalsModule).transient__4();
        zzgvw.transient__5(context5);
        // The ad info provider must yield a zzbzc. Its value is cast here and again when slot 5 is
        // built.
        zzbzc adInfo = (zzbzc) SignalComponent2.getAdInfoProvider(this.signalsModule).zzb();
        ScheduledExecutorService scheduledExecutorService3 = (ScheduledExecutorService) SignalComponent2.getClassSignals(this.signalsModule).zzb();
        zzfwc executor7 = zzcag.transient__4;
        zzgvw.transient__5(executor7);
        String requestString3 = this.adRequestInfo.continue__3();
        zzgvw.transient__5(requestString3);
        extraSignals[3] = new zzesm(bytHelper2, requestValue, context5, adInfo, scheduledExecutorService3, executor7, requestString3);
        // Unlike the other slots, which are built here, slot 4 takes the value of the module's
        // signal-source provider and casts it to zzeqq.
        extraSignals[4] = (zzeqq) SignalComponent2.getSignalSourceProvider(this.signalsModule).zzb();
        String requestString4 = this.adRequestInfo.continue__3();
        zzgvw.transient__5(requestString4);
        zzawa awaHelper = new zzawa();
        zzfwc executor8 = zzcag.transient__4;
        zzgvw.transient__5(executor8);
        extraSignals[5] = zzesi.transient__4(requestString4, awaHelper, (zzbzc) SignalComponent2.getAdInfoProvider(this.signalsModule).zzb(), (ScheduledExecutorService) SignalComponent2.getClassSignals(this.signalsModule).zzb(), executor8);
        // The six named signals are passed first, then the six-slot array, for twelve signals in
        // total.
        final zzfrw signalList = zzfrw.transient__8(requestSignal, contextSignal, deviceSignal, executorSignal, sharedSignal, esbSignal, extraSignals);
        zzffq cachedSignals = (zzffq) this.signalCache.zzb();
        final zzdqc monitor = (zzdqc) SignalComponent2.getMonitorProvider(this.signalsModule).zzb();
        return new zzeqt(context, executor, signalList, cachedSignals, monitor);
    }

    /**
     * Builds the alternative collection. Only the package and list signals are created directly;
     * the nine constructor providers, from deviceSignals to audioSignals, are each wrapped by
     * zzgvn.transient__4 and passed as providers rather than as signal objects.
     */
    @Override // com.google.android.gms.internal.ads.zzeri
    public final zzeqt transient__4() {
        Context context = SignalComponent2.getContextProvider(this.signalsModule).transient__4();
        zzgvw.transient__5(context);
        zzbyq byqHelper = new zzbyq();
        zzbyr byrHelper = new zzbyr();
        // The signal-source value is passed here as a plain Object, while implements__3 casts the
        // same provider's value to zzeqq.
        Object extraSignal = SignalComponent2.getSignalSourceProvider(this.signalsModule).zzb();
        zzerl packageSignal = createPackageSignal();
        zzetb listSignal = createListSignal();
        zzgvi lazyDeviceSignals = zzgvn.transient__4(this.deviceSignals);
        zzgvi lazyKeyedSignals = zzgvn.transient__4(this.keyedSignals);
        zzgvi lazyGeoSignals = zzgvn.transient__4(this.geoSignals);
        zzgvi lazyTimingSignals = zzgvn.transient__4(this.timingSignals);
        zzgvi lazyCellSignals = zzgvn.transient__4(this.cellSignals);
        zzgvi lazyNetworkSignals = zzgvn.transient__4(this.networkSignals);
        zzgvi lazyTimeSignals = zzgvn.transient__4(this.timeSignals);
        zzgvi lazyStatSignals = zzgvn.transient__4(this.statSignals);
        zzgvi lazyAudioSignals = zzgvn.transient__4(this.audioSignals);
        zzfwc executor = zzcag.transient__4;
        zzgvw.transient__5(executor);
        // The arguments follow a fixed order: context, the two helpers, the extra, package and
        // list signals, the nine wrapped providers from device to audio, the executor, the cached
        // signals and the monitor.
        return zzetv.transient__4(context, byqHelper, byrHelper, extraSignal, packageSignal, listSignal, lazyDeviceSignals, lazyKeyedSignals, lazyGeoSignals, lazyTimingSignals, lazyCellSignals,
                lazyNetworkSignals, lazyTimeSignals, lazyStatSignals, lazyAudioSignals, executor, (zzffq) this.signalCache.zzb(),
                (zzdqc) SignalComponent2.getMonitorProvider(this.signalsModule).zzb());
    }
}
