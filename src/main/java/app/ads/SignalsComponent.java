/*
 * Builds a graph of zzgwb providers for signal generation and exposes three of them through the
 * zzh overrides. The constructor assigns every field in a fixed order. Each new provider is built
 * from providers assigned above it plus values read from the SignalComponent2 dependencies, so a
 * field can be wired only into providers created after it. Many consumers share the same provider
 * objects, notably configProvider, signalStateTracker, requestIdProvider, adSignalProvider,
 * booleanSignals and voidSignals. Dozens of signal sources flow into signalSources, then
 * signalAggregator, then signalRequestHandler, and finally signalOutput together with the upload
 * chain; zza, zzb and zzc read signalCollection, sessionReporter and signalOutput.
 */
package app.ads;

import com.google.android.gms.ads.nonagon.signalgeneration.zzae;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaf;
import com.google.android.gms.ads.nonagon.signalgeneration.zzag;
import com.google.android.gms.ads.nonagon.signalgeneration.zzah;
import com.google.android.gms.ads.nonagon.signalgeneration.zzai;
import com.google.android.gms.ads.nonagon.signalgeneration.zzal;
import com.google.android.gms.ads.nonagon.signalgeneration.zzh;
import com.google.android.gms.internal.ads.zzckw;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzcsv;
import com.google.android.gms.internal.ads.zzcsx;
import com.google.android.gms.internal.ads.zzcun;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzcuu;
import com.google.android.gms.internal.ads.zzcuv;
import com.google.android.gms.internal.ads.zzcux;
import com.google.android.gms.internal.ads.zzcuz;
import com.google.android.gms.internal.ads.zzdog;
import com.google.android.gms.internal.ads.zzdoo;
import com.google.android.gms.internal.ads.zzdoq;
import com.google.android.gms.internal.ads.zzdor;
import com.google.android.gms.internal.ads.zzdpk;
import com.google.android.gms.internal.ads.zzdps;
import com.google.android.gms.internal.ads.zzdpu;
import com.google.android.gms.internal.ads.zzdpw;
import com.google.android.gms.internal.ads.zzdpx;
import com.google.android.gms.internal.ads.zzdpy;
import com.google.android.gms.internal.ads.zzdqg;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzdqy;
import com.google.android.gms.internal.ads.zzdra;
import com.google.android.gms.internal.ads.zzdui;
import com.google.android.gms.internal.ads.zzduj;
import com.google.android.gms.internal.ads.zzdul;
import com.google.android.gms.internal.ads.zzdun;
import com.google.android.gms.internal.ads.zzdup;
import com.google.android.gms.internal.ads.zzduq;
import com.google.android.gms.internal.ads.zzdur;
import com.google.android.gms.internal.ads.zzduu;
import com.google.android.gms.internal.ads.zzduv;
import com.google.android.gms.internal.ads.zzduz;
import com.google.android.gms.internal.ads.zzdvq;
import com.google.android.gms.internal.ads.zzdyk;
import com.google.android.gms.internal.ads.zzdzc;
import com.google.android.gms.internal.ads.zzdzk;
import com.google.android.gms.internal.ads.zzdzn;
import com.google.android.gms.internal.ads.zzdzq;
import com.google.android.gms.internal.ads.zzdzs;
import com.google.android.gms.internal.ads.zzdzw;
import com.google.android.gms.internal.ads.zzeab;
import com.google.android.gms.internal.ads.zzeae;
import com.google.android.gms.internal.ads.zzeam;
import com.google.android.gms.internal.ads.zzehy;
import com.google.android.gms.internal.ads.zzekf;
import com.google.android.gms.internal.ads.zzekn;
import com.google.android.gms.internal.ads.zzekr;
import com.google.android.gms.internal.ads.zzekv;
import com.google.android.gms.internal.ads.zzekz;
import com.google.android.gms.internal.ads.zzelc;
import com.google.android.gms.internal.ads.zzelj;
import com.google.android.gms.internal.ads.zzeln;
import com.google.android.gms.internal.ads.zzelr;
import com.google.android.gms.internal.ads.zzelx;
import com.google.android.gms.internal.ads.zzema;
import com.google.android.gms.internal.ads.zzeme;
import com.google.android.gms.internal.ads.zzeml;
import com.google.android.gms.internal.ads.zzemr;
import com.google.android.gms.internal.ads.zzemv;
import com.google.android.gms.internal.ads.zzemz;
import com.google.android.gms.internal.ads.zzene;
import com.google.android.gms.internal.ads.zzeni;
import com.google.android.gms.internal.ads.zzenm;
import com.google.android.gms.internal.ads.zzenq;
import com.google.android.gms.internal.ads.zzeny;
import com.google.android.gms.internal.ads.zzeoc;
import com.google.android.gms.internal.ads.zzeog;
import com.google.android.gms.internal.ads.zzeou;
import com.google.android.gms.internal.ads.zzeoy;
import com.google.android.gms.internal.ads.zzepc;
import com.google.android.gms.internal.ads.zzepg;
import com.google.android.gms.internal.ads.zzepj;
import com.google.android.gms.internal.ads.zzeps;
import com.google.android.gms.internal.ads.zzepz;
import com.google.android.gms.internal.ads.zzeqd;
import com.google.android.gms.internal.ads.zzeqh;
import com.google.android.gms.internal.ads.zzeqk;
import com.google.android.gms.internal.ads.zzeqo;
import com.google.android.gms.internal.ads.zzequ;
import com.google.android.gms.internal.ads.zzerc;
import com.google.android.gms.internal.ads.zzewd;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzfbh;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfdc;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfef;
import com.google.android.gms.internal.ads.zzfeg;
import com.google.android.gms.internal.ads.zzffk;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzfwb;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

/**
 * Keeps one public final zzgwb field per node of the graph, each set exactly once in the
 * constructor, so the three accessor methods at the end only read already-built providers and
 * never rebuild any part of the graph.
 */
public final class SignalsComponent extends zzh {
    public final SignalsComponent self = this;
    /**
     * Every value taken from outside the component comes through a static SignalComponent2
     * accessor that is handed this object, so the constructor must store it before the first such
     * call.
     */
    public final SignalComponent2 dependencies;
    /**
     * Built from the application context alone and later handed to both signalGenerator and
     * signalRequestHandler, so those two receive the same provider object.
     */
    public final zzgwb contextInfo;
    public final zzgwb moduleConfigProvider;
    public final zzgwb signalStateTracker;
    public final zzgwb signalGenerator;
    public final zzgwb signalsStage;
    public final zzgwb rendererStage;
    /**
     * Holds two entries, keyed by zzfdx.SIGNALS and zzfdx.RENDERER, pointing at signalsStage and
     * rendererStage; stageTracker reads this map together with signalGenerator.
     */
    public final zzgwb stageMap;
    public final zzgwb stageTracker;
    public final zzgwb stageListener;
    public final zzgwb configProvider;
    public final zzgwb requestIdProvider;
    public final zzgwb adSignalProvider;
    public final zzgwb signalCollection;
    public final zzgwb collectionListeners;
    public final zzgwb collectionManager;
    public final zzgwb eventHandlers;
    public final zzgwb stateReporter;
    public final zzgwb eventDispatcher;
    public final zzgwb collectionLifecycleListener;
    public final zzgwb storageAccess;
    public final zzgwb storageListener;
    public final zzgwb eventQueue;
    public final zzgwb eventFormatter;
    public final zzgwb eventEnricher;
    public final zzgwb eventFilter;
    public final zzgwb elseSignals;
    public final zzgwb gotoSignals;
    public final zzgwb listenerSet;
    public final zzgwb listenerRegistry;
    public final zzgwb voidSignals;
    public final zzgwb adInfoSource;
    public final zzgwb adIdReader;
    public final zzgwb trackingUploader;
    public final zzgwb signalUploader;
    public final zzgwb uploadTask;
    public final zzgwb booleanSignals;
    public final zzgwb defaultSignals;
    public final zzgwb extendsSignals;
    public final zzgwb finallySignals;
    public final zzgwb baseSignalSource;
    public final zzgwb exportSignals;
    public final zzgwb viewSignals;
    public final zzgwb viewReporter;
    public final zzgwb viewSignalSource;
    public final zzgwb settingsReader;
    public final zzgwb adapterSignals;
    public final zzgwb appSetSignalSource;
    public final zzgwb executorSignals;
    public final zzgwb moduleParamsProvider;
    public final zzgwb requestParamsSignals;
    public final zzgwb deviceStateSignals;
    public final zzgwb configSignals;
    public final zzgwb paramsSignals;
    public final zzgwb adUnitProvider;
    public final zzgwb adUnitSignals;
    public final zzgwb contextSignals;
    public final zzgwb sessionSignals;
    public final zzgwb emptyOptions;
    public final zzgwb optionsSignals;
    public final zzgwb versionSignals;
    public final zzgwb localeSignals;
    public final zzgwb adIdFetcher;
    public final zzgwb adIdSignals;
    public final zzgwb buildSignals;
    public final zzgwb screenSignals;
    public final zzgwb timeSignals;
    public final zzgwb locationSignals;
    public final zzgwb networkSignals;
    public final zzgwb inputSignals;
    public final zzgwb consentSignals;
    public final zzgwb flagReader;
    public final zzgwb rendererSignals;
    public final zzgwb storageSignals;
    public final zzgwb emptyExtras;
    public final zzgwb extrasSignals;
    public final zzgwb requestStateSignals;
    public final zzgwb audioSignals;
    public final zzgwb telephonySignals;
    public final zzgwb deviceSignals;
    public final zzgwb packageSignals;
    public final zzgwb privacySignals;
    public final zzgwb installerSignals;
    public final zzgwb contextProvider;
    public final zzgwb appVersionSignals;
    public final zzgwb signalSources;
    public final zzgwb sessionReporter;
    public final zzgwb signalAggregator;
    public final zzgwb signalRequestHandler;
    public final zzgwb signalOutput;

    /**
     * Runs straight through with no branching. Its ordering is forced by Java's
     * definite-assignment rule for final fields: a field cannot be read by simple name before it
     * is assigned, so moving a line above a provider it consumes will not compile.
     */
    public SignalsComponent(SignalComponent2 dependencies, zzae signalModule, zzcso requestComponent, zzdqp storageModule,
            zzcus configModule, zzexa rendererModule, zzewd adapterModule, zzckw webViewModule) {
        this.dependencies = dependencies;
        contextInfo = new zzdur(SignalComponent2.applicationContext(this.dependencies));
        moduleConfigProvider = zzgvn.implements__3(new zzaf(signalModule));
        signalStateTracker = zzgvn.implements__3(zzduu.transient__4());
        // Draws on contextInfo, moduleConfigProvider and signalStateTracker, so all three must be
        // assigned first; signalStateTracker is reused further down by stateReporter,
        // requestStateSignals and signalRequestHandler.
        signalGenerator = zzgvn.implements__3(new zzdog(SignalComponent2.applicationContext(this.dependencies), contextInfo,
                SignalComponent2.versionInfo(this.dependencies), moduleConfigProvider, signalStateTracker));
        signalsStage = zzgvn.implements__3(zzdoo.transient__4());
        rendererStage = zzgvn.implements__3(zzdoq.transient__4());

        // Stage providers keyed by stage
        zzgvr stageMapBuilder = zzgvs.transient__5(2);
        // The size passed to zzgvs.transient__5 above is 2, matching the two puts made here, one
        // per stage key.
        stageMapBuilder.implements__3(zzfdx.SIGNALS, signalsStage);
        stageMapBuilder.implements__3(zzfdx.RENDERER, rendererStage);
        stageMap = stageMapBuilder.transient__5();

        // Joins the generator with the stage map, and stageListener wraps the result, so stage
        // handling ends up in listenerSet through stageListener.
        stageTracker = new zzdpk(signalGenerator, stageMap);
        stageListener = zzgvn.implements__3(new zzdor(zzfcy.transient__4(), stageTracker));
        configProvider = new zzcuz(configModule);
        requestIdProvider = zzgvn.implements__3(zzdup.transient__4());
        adSignalProvider = zzgvn.implements__3(new zzag(signalModule));
        // Combines the clock and ad settings with configProvider, requestIdProvider and
        // adSignalProvider; zza returns this provider's value, and adapterSignals also consumes
        // it.
        signalCollection = zzgvn.implements__3(new zzdpy(SignalComponent2.clock(this.dependencies),
                SignalComponent2.adSettings(this.dependencies), configProvider, requestIdProvider, adSignalProvider));

        // The arguments (2, 0) match the calls that follow: two implements__3 calls and no
        // transient__4 call.
        zzgvy listenersBuilder = zzgvz.transient__4(2, 0);
        listenersBuilder.implements__3(zzdpu.transient__4());
        listenersBuilder.implements__3(zzdpw.transient__4());
        collectionListeners = listenersBuilder.transient__5();

        // Pairs signalCollection with the two listeners gathered just above and the background
        // executor; collectionLifecycleListener is the only consumer of this provider.
        collectionManager = zzgvn.implements__3(new zzdqg(signalCollection, collectionListeners,
                SignalComponent2.backgroundExecutor(this.dependencies)));

        // The arguments (1, 0) match the single implements__3 call that follows.
        zzgvy handlersBuilder = zzgvz.transient__4(1, 0);
        handlersBuilder.implements__3(zzdzk.transient__4());
        eventHandlers = handlersBuilder.transient__5();

        stateReporter = zzgvn.implements__3(new zzduv(signalStateTracker));
        // Wires the handler set to stateReporter, which wraps signalStateTracker, so this
        // dispatcher shares state with the generator and with the request handler.
        eventDispatcher = zzgvn.implements__3(new zzdzn(eventHandlers, stateReporter));
        collectionLifecycleListener = zzgvn.implements__3(new zzdps(collectionManager, zzfcy.transient__4(), eventDispatcher));
        storageAccess = zzgvn.implements__3(new zzdra(SignalComponent2.storagePreferences(this.dependencies),
                SignalComponent2.deviceProperties(this.dependencies)));
        // Uses storageModule, one of the constructor's module arguments, together with
        // storageAccess; it joins listenerSet through transient__4, not implements__3.
        storageListener = new zzdqy(storageModule, storageAccess, zzfcy.transient__4());
        eventQueue = zzgvn.implements__3(zzeab.transient__4());
        // First of a chain: eventEnricher wraps this value, eventFilter wraps eventEnricher, and
        // elseSignals pairs the filter with eventQueue before gotoSignals wraps the whole chain.
        eventFormatter = new zzdzs(SignalComponent2.applicationContext(this.dependencies));
        eventEnricher = new zzdzw(eventFormatter, SignalComponent2.packageInfo(this.dependencies));
        eventFilter = new zzeae(eventEnricher, SignalComponent2.requestOptions(this.dependencies));
        elseSignals = new zzeam(eventQueue, eventFilter);
        gotoSignals = zzgvn.implements__3(new zzdzq(elseSignals, zzfcy.transient__4()));

        // Single providers and provider collections mixed into one set
        zzgvy listenerSetBuilder = zzgvz.transient__4(2, 2);
        // The arguments (2, 2) above match the calls below: stageListener and storageListener are
        // added with transient__4, while collectionLifecycleListener and gotoSignals are added
        // with implements__3.
        listenerSetBuilder.transient__4(stageListener);
        listenerSetBuilder.implements__3(collectionLifecycleListener);
        listenerSetBuilder.transient__4(storageListener);
        listenerSetBuilder.implements__3(gotoSignals);
        listenerSet = listenerSetBuilder.transient__5();

        // listenerSet reaches voidSignals only through this registry, and voidSignals then feeds
        // finallySignals, signalRequestHandler and signalOutput.
        listenerRegistry = new zzfeg(listenerSet);
        voidSignals = zzgvn.implements__3(new zzfef(zzfcy.transient__4(),
                SignalComponent2.scheduledExecutor(this.dependencies), listenerRegistry));
        adInfoSource = new zzdvq(SignalComponent2.applicationContext(this.dependencies));
        adIdReader = new zzdzc(SignalComponent2.adIdentifier(this.dependencies));
        // Collects context, the ping and log module providers, the web view factory, adIdReader,
        // network state and the session tracker. signalUploader consumes it, and uploadTask wraps
        // signalUploader for signalOutput.
        trackingUploader = new zzdyk(SignalComponent2.applicationContext(this.dependencies), zzfcy.transient__4(),
                AdsPingModule.provide(), SignalComponent2.webViewFactory(this.dependencies), adIdReader,
                SignalComponent2.networkState(this.dependencies), AdsLogModule.provide(),
                SignalComponent2.sessionTracker(this.dependencies));
        signalUploader = new zzduz(SignalComponent2.scheduledExecutor(this.dependencies), zzfcy.transient__4(),
                zzfdc.transient__4(), adInfoSource, trackingUploader);
        uploadTask = new zzal(zzfcy.transient__4(), signalUploader);
        // Built from configModule and the application context; defaultSignals, extendsSignals,
        // finallySignals, configSignals, rendererSignals and deviceSignals all take this same
        // provider object.
        booleanSignals = zzgvn.implements__3(new zzcuu(configModule, SignalComponent2.applicationContext(this.dependencies)));
        defaultSignals = new zzdul(booleanSignals);
        // Receives booleanSignals both directly and through defaultSignals, so booleanSignals must
        // be assigned before defaultSignals, and defaultSignals before this line.
        extendsSignals = zzgvn.implements__3(new zzduq(booleanSignals, defaultSignals));
        finallySignals = zzgvn.implements__3(new zzduj(voidSignals, booleanSignals));
        baseSignalSource = new zzemr(zzfcy.transient__4());
        // Wraps baseSignalSource with the scheduled executor; signalSources adds it with
        // transient__4, as the only entry not added through implements__3.
        exportSignals = new zzemz(baseSignalSource, SignalComponent2.scheduledExecutor(this.dependencies));
        viewSignals = zzgvn.implements__3(new zzcsv(SignalComponent2.backgroundExecutor(this.dependencies),
                SignalComponent2.adSettings(this.dependencies), configProvider));
        // Shares the viewSignals provider built just above; viewSignalSource and adapterSignals
        // both consume this reporter.
        viewReporter = zzgvn.implements__3(new zzcsx(SignalComponent2.backgroundExecutor(this.dependencies), viewSignals));
        viewSignalSource = new zzcux(configModule, viewReporter);
        settingsReader = zzgvn.implements__3(new zzfbh(SignalComponent2.applicationContext(this.dependencies),
                SignalComponent2.adSettings(this.dependencies)));
        // Mixes the view chain, the adapter registry, settingsReader, configProvider and
        // signalCollection, so it must follow all of them.
        adapterSignals = new zzema(viewSignalSource, SignalComponent2.adapterRegistry(this.dependencies), viewReporter,
                settingsReader, configProvider, signalCollection);
        // Takes SignalComponent2.appSetSignals as an input; the same accessor result is also added
        // to signalSources directly, further below.
        appSetSignalSource = new zzekz(SignalComponent2.appSetSignals(this.dependencies), configProvider,
                SignalComponent2.applicationContext(this.dependencies), SignalComponent2.consentSettings(this.dependencies));
        executorSignals = new zzekn(SignalComponent2.backgroundExecutor(this.dependencies), configProvider);
        moduleParamsProvider = zzgvn.implements__3(new zzah(signalModule));
        requestParamsSignals = new zzeou(zzfcy.transient__4(), SignalComponent2.applicationContext(this.dependencies),
                moduleParamsProvider);
        deviceStateSignals = new zzelj(zzfcy.transient__4(), SignalComponent2.featureFlags(this.dependencies),
                SignalComponent2.memoryInfo(this.dependencies), SignalComponent2.batteryInfo(this.dependencies));
        configSignals = new zzeni(booleanSignals, zzfcy.transient__4());
        paramsSignals = new zzelc(moduleParamsProvider);
        adUnitProvider = new zzcuv(configModule);
        adUnitSignals = new zzepc(zzfcy.transient__4(), adUnitProvider);
        contextSignals = new zzene(SignalComponent2.applicationContext(this.dependencies), zzfcy.transient__4());
        sessionSignals = new zzeoy(defaultSignals, extendsSignals);
        // Built by zzgvp.implements__3 from a null argument, not from a module; optionsSignals is
        // its only consumer.
        emptyOptions = zzgvp.implements__3(null);
        optionsSignals = new zzeqk(emptyOptions);
        versionSignals = new zzeln(zzfcy.transient__4(), configProvider, SignalComponent2.versionInfo(this.dependencies),
                SignalComponent2.adSettings(this.dependencies));
        localeSignals = new zzeme(zzfcy.transient__4(), SignalComponent2.applicationContext(this.dependencies));
        // Uses the ad identifier client and the application context. adIdSignals wraps it, and
        // adIdReader above is a separate provider built from SignalComponent2.adIdentifier.
        adIdFetcher = zzgvn.implements__3(new zzdui(SignalComponent2.adIdClient(this.dependencies),
                SignalComponent2.applicationContext(this.dependencies), zzfcy.transient__4()));
        adIdSignals = new zzekv(adIdFetcher, zzfcy.transient__4());
        buildSignals = new zzeqh(zzfcy.transient__4(), SignalComponent2.applicationContext(this.dependencies),
                SignalComponent2.versionInfo(this.dependencies));
        screenSignals = new zzerc(zzfcy.transient__4(), SignalComponent2.applicationContext(this.dependencies));
        timeSignals = new zzeoc(zzfcy.transient__4());
        locationSignals = new zzeqd(SignalComponent2.locationProvider(this.dependencies), zzfcy.transient__4(),
                SignalComponent2.applicationContext(this.dependencies));
        networkSignals = new zzenm(zzfcy.transient__4());
        inputSignals = new zzeog(zzfcy.transient__4(), SignalComponent2.inputManager(this.dependencies));
        consentSignals = new zzelr(zzfcy.transient__4(), SignalComponent2.consentSettings(this.dependencies));
        flagReader = zzgvn.implements__3(new zzehy(SignalComponent2.featureFlags(this.dependencies)));
        // Takes the widest set of inputs among the sources, including adSignalProvider,
        // booleanSignals, configProvider, flagReader and the feature flags, so it must follow
        // flagReader.
        rendererSignals = new zzeps(zzfcy.transient__4(), SignalComponent2.scheduledExecutor(this.dependencies),
                adSignalProvider, SignalComponent2.displayInfo(this.dependencies), booleanSignals, configProvider,
                flagReader, SignalComponent2.featureFlags(this.dependencies), SignalComponent2.userAgent(this.dependencies));
        storageSignals = new zzeqo(zzfcy.transient__4(), SignalComponent2.applicationContext(this.dependencies));
        // Built the same way as emptyOptions, from null through zzgvp.implements__3; extrasSignals
        // is its only consumer.
        emptyExtras = zzgvp.implements__3(null);
        extrasSignals = new zzeml(emptyExtras);
        // Reads the same signalStateTracker and requestIdProvider objects that signalGenerator and
        // signalCollection use.
        requestStateSignals = new zzepj(signalStateTracker, requestIdProvider);
        audioSignals = new zzemv(zzfcy.transient__4(), SignalComponent2.audioInfo(this.dependencies), configProvider,
                adSignalProvider);
        telephonySignals = new zzeny(zzfcy.transient__4(), SignalComponent2.telephonyInfo(this.dependencies));
        deviceSignals = new zzepz(zzfcy.transient__4(), SignalComponent2.scheduledExecutor(this.dependencies),
                adSignalProvider, booleanSignals, configProvider, SignalComponent2.deviceProperties(this.dependencies));
        packageSignals = new zzenq(zzfcy.transient__4(), configProvider);
        privacySignals = new zzelx(SignalComponent2.applicationContext(this.dependencies),
                SignalComponent2.consentSettings(this.dependencies), SignalComponent2.scheduledExecutor(this.dependencies),
                zzfcy.transient__4());
        installerSignals = new zzekr(zzfcy.transient__4(), configProvider, SignalComponent2.installerInfo(this.dependencies));
        contextProvider = new zzekf(SignalComponent2.applicationContext(this.dependencies));
        appVersionSignals = new zzepg(SignalComponent2.applicationContext(this.dependencies), zzfcy.transient__4(),
                configProvider, SignalComponent2.versionInfo(this.dependencies));

        // All signal sources; the first entry contributes a collection
        zzgvy sourcesBuilder = zzgvz.transient__4(35, 1);
        // The builder arguments (35, 1) match the calls that follow: 35 implements__3 additions
        // and this single transient__4 one. Adding or removing a source changes those numbers too.
        sourcesBuilder.transient__4(exportSignals);
        sourcesBuilder.implements__3(adapterSignals);
        sourcesBuilder.implements__3(appSetSignalSource);
        sourcesBuilder.implements__3(executorSignals);
        sourcesBuilder.implements__3(requestParamsSignals);
        sourcesBuilder.implements__3(deviceStateSignals);
        sourcesBuilder.implements__3(configSignals);
        sourcesBuilder.implements__3(paramsSignals);
        sourcesBuilder.implements__3(adUnitSignals);
        sourcesBuilder.implements__3(contextSignals);
        sourcesBuilder.implements__3(sessionSignals);
        sourcesBuilder.implements__3(optionsSignals);
        sourcesBuilder.implements__3(versionSignals);
        sourcesBuilder.implements__3(localeSignals);
        sourcesBuilder.implements__3(adIdSignals);
        sourcesBuilder.implements__3(buildSignals);
        // Two entries come directly from SignalComponent2 without any local wrapper: this one and
        // browserSignals below.
        sourcesBuilder.implements__3(SignalComponent2.appSetSignals(this.dependencies));
        sourcesBuilder.implements__3(screenSignals);
        sourcesBuilder.implements__3(SignalComponent2.browserSignals(this.dependencies));
        sourcesBuilder.implements__3(timeSignals);
        sourcesBuilder.implements__3(locationSignals);
        sourcesBuilder.implements__3(networkSignals);
        sourcesBuilder.implements__3(inputSignals);
        sourcesBuilder.implements__3(consentSignals);
        sourcesBuilder.implements__3(rendererSignals);
        sourcesBuilder.implements__3(storageSignals);
        sourcesBuilder.implements__3(extrasSignals);
        sourcesBuilder.implements__3(requestStateSignals);
        sourcesBuilder.implements__3(audioSignals);
        sourcesBuilder.implements__3(telephonySignals);
        sourcesBuilder.implements__3(deviceSignals);
        sourcesBuilder.implements__3(packageSignals);
        sourcesBuilder.implements__3(privacySignals);
        sourcesBuilder.implements__3(installerSignals);
        sourcesBuilder.implements__3(contextProvider);
        sourcesBuilder.implements__3(appVersionSignals);
        // Fixes the full source set; signalAggregator is its only consumer here.
        signalSources = sourcesBuilder.transient__5();

        sessionReporter = zzgvn.implements__3(new zzffk(SignalComponent2.sessionTracker(this.dependencies)));
        // Combines every source with sessionReporter and the configured signal timeout;
        // signalRequestHandler is the only consumer.
        signalAggregator = new zzequ(SignalComponent2.applicationContext(this.dependencies), zzfcy.transient__4(),
                signalSources, sessionReporter, SignalComponent2.signalTimeout(this.dependencies));
        // Pulls together voidSignals, defaultSignals, extendsSignals, finallySignals, contextInfo,
        // signalStateTracker, configProvider and the aggregator. It is the last step before
        // signalOutput.
        signalRequestHandler = new zzcun(voidSignals, SignalComponent2.versionInfo(this.dependencies), defaultSignals,
                contextInfo, zzdun.transient__4(), extendsSignals, finallySignals,
                SignalComponent2.requestOptions(this.dependencies), signalStateTracker, signalAggregator, configProvider);
        // Joins the listener-registry branch through voidSignals, the upload chain through
        // uploadTask, and the signal pipeline through signalRequestHandler; zzc reads it.
        signalOutput = zzgvn.implements__3(new zzai(voidSignals, uploadTask, signalRequestHandler));
    }

    @Override
    public final zzdpx zza() {
        // Reads signalCollection through zzb and casts the result to zzdpx; a value of any other
        // type would make the cast throw ClassCastException.
        return (zzdpx) signalCollection.zzb();
    }

    @Override
    public final zzffq zzb() {
        // Reads sessionReporter, the same provider object that signalAggregator receives, and
        // casts its value to zzffq.
        return (zzffq) sessionReporter.zzb();
    }

    @Override
    public final zzfwb zzc() {
        // Reads signalOutput, the end of the graph, and casts its value to zzfwb.
        return (zzfwb) signalOutput.zzb();
    }
}
