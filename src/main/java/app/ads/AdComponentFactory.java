/*
 * Builds a fixed graph of zzgwb providers from two modules (SignalComponent2 and
 * AdRendererComponent) plus a registry, an element assembler and an id generator, then exposes
 * parts of that graph through overridden zzcoo methods. The constructor creates each provider from
 * module sources and from fields assigned earlier. Many inputs are merged by zzgvz builders into
 * one set provider, which a zzgvn.implements__3-wrapped object then takes as input. The accessors
 * only read finished providers with zzb() and either return one value or assemble zzcox, zzegw or
 * zzehc objects from several of them; they create no new providers.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcis;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzcnw;
import com.google.android.gms.internal.ads.zzcoa;
import com.google.android.gms.internal.ads.zzcob;
import com.google.android.gms.internal.ads.zzcoc;
import com.google.android.gms.internal.ads.zzcod;
import com.google.android.gms.internal.ads.zzcoe;
import com.google.android.gms.internal.ads.zzcof;
import com.google.android.gms.internal.ads.zzcog;
import com.google.android.gms.internal.ads.zzcok;
import com.google.android.gms.internal.ads.zzcom;
import com.google.android.gms.internal.ads.zzcoo;
import com.google.android.gms.internal.ads.zzcop;
import com.google.android.gms.internal.ads.zzcot;
import com.google.android.gms.internal.ads.zzcov;
import com.google.android.gms.internal.ads.zzcox;
import com.google.android.gms.internal.ads.zzcoz;
import com.google.android.gms.internal.ads.zzcre;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcrv;
import com.google.android.gms.internal.ads.zzcrx;
import com.google.android.gms.internal.ads.zzcry;
import com.google.android.gms.internal.ads.zzcsa;
import com.google.android.gms.internal.ads.zzcsb;
import com.google.android.gms.internal.ads.zzcsy;
import com.google.android.gms.internal.ads.zzcsz;
import com.google.android.gms.internal.ads.zzcta;
import com.google.android.gms.internal.ads.zzctb;
import com.google.android.gms.internal.ads.zzctc;
import com.google.android.gms.internal.ads.zzctd;
import com.google.android.gms.internal.ads.zzctf;
import com.google.android.gms.internal.ads.zzctg;
import com.google.android.gms.internal.ads.zzcth;
import com.google.android.gms.internal.ads.zzcti;
import com.google.android.gms.internal.ads.zzctj;
import com.google.android.gms.internal.ads.zzctk;
import com.google.android.gms.internal.ads.zzctl;
import com.google.android.gms.internal.ads.zzctm;
import com.google.android.gms.internal.ads.zzcto;
import com.google.android.gms.internal.ads.zzctp;
import com.google.android.gms.internal.ads.zzctq;
import com.google.android.gms.internal.ads.zzctr;
import com.google.android.gms.internal.ads.zzcts;
import com.google.android.gms.internal.ads.zzctt;
import com.google.android.gms.internal.ads.zzctu;
import com.google.android.gms.internal.ads.zzctv;
import com.google.android.gms.internal.ads.zzctw;
import com.google.android.gms.internal.ads.zzcuf;
import com.google.android.gms.internal.ads.zzcug;
import com.google.android.gms.internal.ads.zzcuj;
import com.google.android.gms.internal.ads.zzcvb;
import com.google.android.gms.internal.ads.zzcvd;
import com.google.android.gms.internal.ads.zzcve;
import com.google.android.gms.internal.ads.zzcvg;
import com.google.android.gms.internal.ads.zzcvh;
import com.google.android.gms.internal.ads.zzcvv;
import com.google.android.gms.internal.ads.zzcvw;
import com.google.android.gms.internal.ads.zzcvx;
import com.google.android.gms.internal.ads.zzcwa;
import com.google.android.gms.internal.ads.zzcwb;
import com.google.android.gms.internal.ads.zzcwh;
import com.google.android.gms.internal.ads.zzcwi;
import com.google.android.gms.internal.ads.zzcwp;
import com.google.android.gms.internal.ads.zzcwq;
import com.google.android.gms.internal.ads.zzcwu;
import com.google.android.gms.internal.ads.zzcwv;
import com.google.android.gms.internal.ads.zzcwy;
import com.google.android.gms.internal.ads.zzcwz;
import com.google.android.gms.internal.ads.zzcxo;
import com.google.android.gms.internal.ads.zzcxp;
import com.google.android.gms.internal.ads.zzcxs;
import com.google.android.gms.internal.ads.zzczp;
import com.google.android.gms.internal.ads.zzczr;
import com.google.android.gms.internal.ads.zzczu;
import com.google.android.gms.internal.ads.zzczy;
import com.google.android.gms.internal.ads.zzczz;
import com.google.android.gms.internal.ads.zzdac;
import com.google.android.gms.internal.ads.zzdbh;
import com.google.android.gms.internal.ads.zzdce;
import com.google.android.gms.internal.ads.zzdcn;
import com.google.android.gms.internal.ads.zzdcr;
import com.google.android.gms.internal.ads.zzdcu;
import com.google.android.gms.internal.ads.zzdcv;
import com.google.android.gms.internal.ads.zzdcy;
import com.google.android.gms.internal.ads.zzdcz;
import com.google.android.gms.internal.ads.zzddb;
import com.google.android.gms.internal.ads.zzddm;
import com.google.android.gms.internal.ads.zzddn;
import com.google.android.gms.internal.ads.zzddt;
import com.google.android.gms.internal.ads.zzddu;
import com.google.android.gms.internal.ads.zzddv;
import com.google.android.gms.internal.ads.zzddw;
import com.google.android.gms.internal.ads.zzddx;
import com.google.android.gms.internal.ads.zzddy;
import com.google.android.gms.internal.ads.zzddz;
import com.google.android.gms.internal.ads.zzdea;
import com.google.android.gms.internal.ads.zzdeb;
import com.google.android.gms.internal.ads.zzdec;
import com.google.android.gms.internal.ads.zzdee;
import com.google.android.gms.internal.ads.zzdef;
import com.google.android.gms.internal.ads.zzdeg;
import com.google.android.gms.internal.ads.zzdeh;
import com.google.android.gms.internal.ads.zzdei;
import com.google.android.gms.internal.ads.zzdej;
import com.google.android.gms.internal.ads.zzdek;
import com.google.android.gms.internal.ads.zzdel;
import com.google.android.gms.internal.ads.zzden;
import com.google.android.gms.internal.ads.zzdeo;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzdfa;
import com.google.android.gms.internal.ads.zzdfc;
import com.google.android.gms.internal.ads.zzdfd;
import com.google.android.gms.internal.ads.zzdfe;
import com.google.android.gms.internal.ads.zzdnj;
import com.google.android.gms.internal.ads.zzdnl;
import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzdze;
import com.google.android.gms.internal.ads.zzeca;
import com.google.android.gms.internal.ads.zzegw;
import com.google.android.gms.internal.ads.zzehc;
import com.google.android.gms.internal.ads.zzewt;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfak;
import com.google.android.gms.internal.ads.zzfcw;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfen;
import com.google.android.gms.internal.ads.zzffc;
import com.google.android.gms.internal.ads.zzffd;
import com.google.android.gms.internal.ads.zzfrv;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.Set;

/**
 * Every field is public and final and is set once in the constructor, so no provider reference
 * changes after construction; the overridden methods read these fields and never assign them.
 */
public final class AdComponentFactory extends zzcoo {
  public final AdComponentFactory self = this;
  /**
   * Source for the SignalComponent2 static getters (executor, dev signals, locale, request source
   * and others); the constructor calls a getter again each time it needs a value, so getExecutor
   * alone is called eleven times.
   */
  public final SignalComponent2 contextModule;
  /**
   * Read through AdRendererComponent static accessors for context, config, targeting and the many
   * listener inputs; instanceof__4, interface__4 and protected__4 also read trigger, adModule,
   * requestTracker and adUnitId from it at call time.
   */
  public final AdRendererComponent configModule;
  /**
   * Created here rather than passed in, and shared by rendererProvider, userProvider and
   * metricsProvider, so all three receive the same zzcth instance.
   */
  public final zzcth eventSink;
  /**
   * The registry argument; wrapped into dependencyProvider, passed bare to timerProvider and
   * loaderProvider, and queried directly by instanceof__4 through its continue__3, transient__4,
   * strictfp__3 and implements__3 methods.
   */
  public final zzcru baseDependency;
  /**
   * The element assembler argument; the first input of many providers built here (both fetchers,
   * packageProvider, slotBuilder, sizeProvider, tokenProvider and others), and in instanceof__4
   * the source of the zzcfb, the zzdey and the listener Set.
   */
  public final zzddt bundleFactory;
  /**
   * The id generator argument; read only in instanceof__4, whose transient__4 call runs once on
   * every call of that method.
   */
  public final zzcop idProvider;
  /**
   * Created here and passed only to mediaSource.
   */
  public final zzctf listenerHolder;
  /**
   * Created here and passed only to mediaHolder, which mediaSource in turn takes as input.
   */
  public final zzcvd signalHolder;
  /**
   * A zzcrv over the registry; the constructor hands this one object to parametersProvider,
   * networkProvider, queryProvider, bannerProvider, titleProvider, footerProvider, errorProvider,
   * closingProvider, adProvider, urlProvider, permissionProvider, groupHolder and mediaHolder.
   */
  public final zzgwb dependencyProvider;
  public final zzgwb parametersProvider;
  public final zzgwb rendererProvider;
  public final zzgwb cacheProvider;
  public final zzgwb networkProvider;
  public final zzgwb requestProvider;
  public final zzgwb headerProvider;
  public final zzgwb responseProvider;
  public final zzgwb builderProvider;
  public final zzgwb webViewProvider;
  public final zzgwb settingsProvider;
  public final zzgwb mediaProvider;
  public final zzgwb viewProvider;
  public final zzgwb assetProvider;
  public final zzgwb timerProvider;
  public final zzgwb loaderProvider;
  public final zzgwb queryProvider;
  public final zzgwb firstFetcher;
  public final zzgwb secondFetcher;
  public final zzgwb bannerProvider;
  public final zzgwb localeProvider;
  public final zzgwb titleProvider;
  public final zzgwb footerProvider;
  public final zzgwb contentProvider;
  public final zzgwb linkProvider;
  public final zzgwb trackingProvider;
  public final zzgwb slotProvider;
  public final zzgwb errorProvider;
  public final zzgwb flagProvider;
  public final zzgwb defaultProvider;
  public final zzgwb extrasProvider;
  public final zzgwb closingProvider;
  public final zzgwb packageProvider;
  public final zzgwb privateProvider;
  public final zzgwb abstractProvider;
  public final zzgwb adProvider;
  public final zzgwb slotBuilder;
  public final zzgwb sizeProvider;
  public final zzgwb pathProvider;
  public final zzgwb clickProvider;
  public final zzgwb gestureHandler;
  public final zzgwb pipelineSource;
  public final zzgwb pipelineSink;
  public final zzgwb eventProvider;
  public final zzgwb stateProvider;
  public final zzgwb batchProvider;
  public final zzgwb contextSource;
  public final zzgwb contextProvider;
  public final zzgwb urlProvider;
  public final zzgwb urlHolder;
  public final zzgwb scriptSource;
  public final zzgwb scriptProvider;
  public final zzgwb pingProvider;
  public final zzgwb pingSource;
  public final zzgwb deviceProvider;
  public final zzgwb userProvider;
  public final zzgwb sessionProvider;
  public final zzgwb tokenProvider;
  public final zzgwb permissionProvider;
  public final zzgwb consentSource;
  public final zzgwb consentProvider;
  public final zzgwb storageProvider;
  public final zzgwb metricsProvider;
  public final zzgwb loggerProvider;
  public final zzgwb metricsSource;
  public final zzgwb reporterSource;
  public final zzgwb reporterProvider;
  public final zzgwb exporterProvider;
  public final zzgwb debugProvider;
  public final zzgwb debugSource;
  public final zzgwb feedSource;
  public final zzgwb feedProvider;
  public final zzgwb cursorProvider;
  public final zzgwb cursorHolder;
  public final zzgwb pageProvider;
  public final zzgwb pageSource;
  public final zzgwb pageHolder;
  public final zzgwb listHolder;
  public final zzgwb sortProvider;
  public final zzgwb sortSource;
  public final zzgwb filterProvider;
  public final zzgwb filterSource;
  public final zzgwb groupProvider;
  public final zzgwb groupSource;
  public final zzgwb storageHolder;
  public final zzgwb groupSet;
  public final zzgwb groupHolder;
  public final zzgwb mediaHolder;
  public final zzgwb mediaSource;
  public final zzgwb mediaCache;
  public final zzgwb mediaReader;
  public final zzgwb pixelProvider;
  public final zzgwb resultProvider;
  public final zzgwb resultSource;
  public final zzgwb resultHolder;
  public final zzgwb resultBuilder;
  public final zzgwb outputSource;
  public final zzgwb outputProvider;
  public final zzgwb outputHolder;

  /**
   * Assigns fields in dependency order: each provider is built only from module sources and fields
   * assigned above it. Java rejects reading a blank final field through this before it is
   * assigned, so moving a line above one of its inputs fails to compile instead of passing null.
   */
  public AdComponentFactory(SignalComponent2 contextModule,
      AdRendererComponent configModule,
      zzcru registry,
      zzddt elementAssembler,
      zzcop idGenerator,
      zzcis layoutAssembler) {
    this.contextModule = contextModule;
    this.configModule = configModule;
    this.eventSink = new zzcth();
    this.baseDependency = registry;
    this.bundleFactory = elementAssembler;
    this.idProvider = idGenerator;
    this.listenerHolder = new zzctf();
    this.signalHolder = new zzcvd();
    // Not wrapped by zzgvn.implements__3, unlike parametersProvider below; later providers receive
    // the zzcrv object itself.
    this.dependencyProvider = new zzcrv(registry);
    // Locals such as context and parametersSource hold module sources fetched for the next
    // constructor call only; none of them is stored in a field.
    zzgwb context = AdRendererComponent.context(this.configModule);
    zzgwb parametersSource = SignalComponent2.getParametersSource(this.contextModule);
    // zzgvn.implements__3 wraps a freshly built zzcuj, and the wrapped result is what gets stored
    // and passed on, never the bare zzcuj; the same pattern repeats for most providers below.
    this.parametersProvider = zzgvn.implements__3(new zzcuj(context, this.dependencyProvider, parametersSource));
    // Takes the same two inputs that userProvider takes later through zzctw, so both draw on one
    // eventSink and one parametersProvider.
    this.rendererProvider = zzgvn.implements__3(new zzctv(this.eventSink, this.parametersProvider));
    zzgwb cacheSource = SignalComponent2.getCacheSource(this.contextModule);
    this.cacheProvider = zzgvn.implements__3(new zzcoe(cacheSource));
    this.networkProvider = zzgvn.implements__3(new zzcok(this.dependencyProvider));
    zzgwb requestSource = SignalComponent2.getRequestSource(this.contextModule);
    zzcov defaults = zzcov.transient__4();
    // Reads networkProvider, so networkProvider must be assigned first; headerProvider and
    // responseProvider below both read requestProvider in turn.
    this.requestProvider = zzgvn.implements__3(new zzcod(requestSource, this.networkProvider, defaults));
    zzgwb devSignals = SignalComponent2.getDevSignals(this.contextModule);
    this.headerProvider = zzgvn.implements__3(new zzcnw(devSignals, this.requestProvider));
    zzfcw fallback = zzfcw.transient__4();
    this.responseProvider = zzgvn.implements__3(new zzcob(this.requestProvider, this.cacheProvider, fallback));
    // The module is copied into a local so several getters can be called on it in a row;
    // signalComponent22 through signalComponent29 below do the same.
    SignalComponent2 signalComponent2 = this.contextModule;
    zzgwb executor = SignalComponent2.getExecutor(signalComponent2);
    zzgwb builderSource = SignalComponent2.getBuilderSource(signalComponent2);
    // Joins cacheProvider, headerProvider and responseProvider, which all rest on requestProvider
    // or cacheSource; webViewProvider, extrasProvider, groupSource and resultProvider all read
    // builderProvider, so it has to stay near the top.
    this.builderProvider =
        zzgvn.implements__3(
            new zzcoa(this.cacheProvider, this.headerProvider, executor, this.responseProvider, builderSource));
    // Each zzfcy.transient__4 call in this constructor fills its own local (scheduler through
    // scheduler18), and each of those locals is passed to exactly one provider.
    zzfcy scheduler = zzfcy.transient__4();
    this.webViewProvider = zzgvn.implements__3(new zzcof(this.builderProvider, scheduler, this.networkProvider));
    // In every builder in this constructor, the first count given to zzgvz.transient__4 equals the
    // number of implements__3 calls that follow and the second the number of transient__4 calls.
    // Here that is (1, 3): rendererProvider through implements__3, and the two media listener
    // inputs plus webViewProvider through transient__4. Keep both counts in step when an input is
    // added or removed.
    zzgvy mediaBuilder = zzgvz.transient__4(1, 3);
    mediaBuilder.transient__4(AdRendererComponent.mediaListeners(this.configModule));
    mediaBuilder.transient__4(AdRendererComponent.extraMediaListeners(this.configModule));
    mediaBuilder.implements__3(this.rendererProvider);
    mediaBuilder.transient__4(this.webViewProvider);
    // transient__5 closes the builder and yields the merged provider; mediaProvider wraps it, and
    // both continue__3 and instanceof__4 read mediaProvider.
    this.settingsProvider = mediaBuilder.transient__5();
    this.mediaProvider = zzgvn.implements__3(new zzcwi(this.settingsProvider));
    // Takes no input from this factory, yet assetProvider, linkProvider, trackingProvider,
    // stateProvider, pingProvider, loggerProvider and cursorHolder each pair it with a fresh
    // executor source, and instanceof__4 reads it directly.
    this.viewProvider = zzgvn.implements__3(zzczr.transient__4());
    zzgwb executor2 = SignalComponent2.getExecutor(this.contextModule);
    this.assetProvider = zzgvn.implements__3(new zzctj(this.viewProvider, executor2));
    // timerProvider and loaderProvider are built on the raw registry rather than
    // dependencyProvider and are not wrapped by zzgvn.implements__3.
    this.timerProvider = new zzcry(this.baseDependency);
    this.loaderProvider = new zzcrx(this.baseDependency);
    SignalComponent2 signalComponent22 = this.contextModule;
    zzgwb googleSignals = SignalComponent2.getGoogleSignals(signalComponent22);
    zzgwb locale = SignalComponent2.getLocale(signalComponent22);
    zzgwb configProvider = AdRendererComponent.config(this.configModule);
    // Needs loaderProvider and dependencyProvider, both assigned above; bannerProvider is its only
    // reader here.
    this.queryProvider =
        zzgvn.implements__3(
            new zzfak(googleSignals,
                locale,
                this.dependencyProvider,
                this.loaderProvider,
                configProvider));
    // Both fetchers come from bundleFactory alone; secondFetcher is also an input to
    // closingProvider further down.
    this.firstFetcher = new zzdek(this.bundleFactory);
    this.secondFetcher = new zzdel(this.bundleFactory);
    SignalComponent2 signalComponent23 = this.contextModule;
    zzgwb devSignals2 = SignalComponent2.getDevSignals(signalComponent23);
    zzfcy scheduler2 = zzfcy.transient__4();
    zzgwb executor3 = SignalComponent2.getExecutor(signalComponent23);
    zzgwb trackerSource = SignalComponent2.getTrackerSource(signalComponent23);
    AdRendererComponent adRendererComponent = this.configModule;
    zzgwb adRequest = AdRendererComponent.adRequest(adRendererComponent);
    zzgwb settingsSource = SignalComponent2.getSettingsSource(signalComponent23);
    zzgwb adFormat = AdRendererComponent.adFormat(adRendererComponent);
    zzgwb optionsSource = SignalComponent2.getOptionsSource(signalComponent23);
    zzgwb config = AdRendererComponent.config(adRendererComponent);
    zzgwb instanceId = AdRendererComponent.instanceId(adRendererComponent);
    // Fifteen inputs in a fixed positional order. Since the fields and most locals share the zzgwb
    // type, swapping two of them still compiles, so the order must match the zzcnp constructor
    // exactly. bannerProvider then feeds five unwrapped providers: localeProvider,
    // defaultProvider, batchProvider, sessionProvider and pageProvider.
    this.bannerProvider =
        zzgvn.implements__3(
            new zzcnp(devSignals2,
                scheduler2,
                executor3,
                trackerSource,
                this.timerProvider,
                this.dependencyProvider,
                adRequest,
                this.queryProvider,
                this.firstFetcher,
                this.secondFetcher,
                settingsSource,
                adFormat,
                optionsSource,
                config,
                instanceId));
    zzfcy scheduler3 = zzfcy.transient__4();
    // Each of the five providers built over bannerProvider gets its own scheduler and lands in a
    // different builder: this one in pipelineBuilder, defaultProvider in adBuilder, batchProvider
    // in contextBuilder, sessionProvider in consentBuilder and pageProvider in sortBuilder.
    this.localeProvider = new zzcta(this.bannerProvider, scheduler3);
    SignalComponent2 signalComponent24 = this.contextModule;
    zzgwb devSignals3 = SignalComponent2.getDevSignals(signalComponent24);
    zzgwb clockSource = SignalComponent2.getClockSource(signalComponent24);
    zzgwb reporterInput = SignalComponent2.getReporterSource(signalComponent24);
    zzgwb googleSignals2 = SignalComponent2.getGoogleSignals(signalComponent24);
    // Within this constructor, titleProvider and footerProvider are used only as a pair:
    // contentProvider, eventProvider, debugSource and filterProvider each take (titleProvider, a
    // scheduler, footerProvider) in that order.
    this.titleProvider =
        zzgvn.implements__3(
            new zzdpm(devSignals3, clockSource, reporterInput, this.timerProvider, this.dependencyProvider, googleSignals2));
    SignalComponent2 signalComponent25 = this.contextModule;
    zzgwb devSignals4 = SignalComponent2.getDevSignals(signalComponent25);
    zzgwb clockSource2 = SignalComponent2.getClockSource(signalComponent25);
    zzgwb googleSignals3 = SignalComponent2.getGoogleSignals(signalComponent25);
    zzgwb loggerInput = SignalComponent2.getLoggerSource(signalComponent25);
    zzgwb debugSettings = AdRendererComponent.debugSettings(this.configModule);
    this.footerProvider =
        zzgvn.implements__3(
            new zzdze(devSignals4, clockSource2, this.timerProvider, this.dependencyProvider, googleSignals3, loggerInput,
                debugSettings));
    zzfcy scheduler4 = zzfcy.transient__4();
    // contentProvider goes into adBuilder; its siblings over the same pair go into contextBuilder,
    // feedBuilder and filterBuilder.
    this.contentProvider = zzgvn.implements__3(new zzctt(this.titleProvider, scheduler4, this.footerProvider));
    zzgwb executor4 = SignalComponent2.getExecutor(this.contextModule);
    this.linkProvider = zzgvn.implements__3(new zzctm(this.viewProvider, executor4));
    zzgwb executor5 = SignalComponent2.getExecutor(this.contextModule);
    this.trackingProvider = zzgvn.implements__3(new zzctq(this.viewProvider, executor5));
    // Counts (1, 1): errorListeners enters through transient__4 and trackingProvider through
    // implements__3.
    zzgvy errorBuilder = zzgvz.transient__4(1, 1);
    errorBuilder.transient__4(AdRendererComponent.errorListeners(this.configModule));
    errorBuilder.implements__3(this.trackingProvider);
    this.slotProvider = errorBuilder.transient__5();
    // errorProvider reaches adBuilder only through flagProvider, which adds a scheduler around it.
    this.errorProvider = zzgvn.implements__3(new zzcxs(this.slotProvider, this.dependencyProvider));
    zzfcy scheduler5 = zzfcy.transient__4();
    this.flagProvider = new zzcsb(this.errorProvider, scheduler5);
    zzfcy scheduler6 = zzfcy.transient__4();
    this.defaultProvider = new zzctc(this.bannerProvider, scheduler6);
    zzfcy scheduler7 = zzfcy.transient__4();
    // Same three inputs as webViewProvider and groupSource (builderProvider, a scheduler,
    // networkProvider), but built around zzcoc; it enters adBuilder through transient__4.
    this.extrasProvider =
        zzgvn.implements__3(new zzcoc(this.builderProvider, scheduler7, this.networkProvider));
    SignalComponent2 signalComponent26 = this.contextModule;
    zzgwb devSignals5 = SignalComponent2.getDevSignals(signalComponent26);
    zzgwb requestSource2 = SignalComponent2.getRequestSource(signalComponent26);
    zzcot flags = zzcot.transient__4();
    // Feeds three unwrapped bundleFactory providers, packageProvider, tokenProvider and
    // metricsSource, which go into adBuilder, consentBuilder and reporterBuilder respectively.
    this.closingProvider =
        zzgvn.implements__3(new zzdfa(devSignals5, this.secondFetcher, this.dependencyProvider, requestSource2, flags));
    this.packageProvider = new zzdea(this.bundleFactory, this.closingProvider);
    // Counts (7, 3): seven implements__3 calls (adListener, secondaryAdListener, contentProvider,
    // linkProvider, flagProvider, defaultProvider, packageProvider) and three transient__4 calls
    // (adListeners, extraAdListeners, extrasProvider).
    zzgvy adBuilder = zzgvz.transient__4(7, 3);
    adBuilder.implements__3(AdRendererComponent.adListener(this.configModule));
    adBuilder.implements__3(AdRendererComponent.secondaryAdListener(this.configModule));
    adBuilder.transient__4(AdRendererComponent.adListeners(this.configModule));
    adBuilder.transient__4(AdRendererComponent.extraAdListeners(this.configModule));
    adBuilder.implements__3(this.contentProvider);
    adBuilder.implements__3(this.linkProvider);
    adBuilder.implements__3(this.flagProvider);
    adBuilder.implements__3(this.defaultProvider);
    adBuilder.transient__4(this.extrasProvider);
    adBuilder.implements__3(this.packageProvider);
    this.privateProvider = adBuilder.transient__5();
    // abstractProvider is returned by the implements__3 accessor, passed to interface__4 and
    // protected__4, and is the base of adProvider below.
    this.abstractProvider = zzgvn.implements__3(new zzcwb(this.privateProvider));
    zzgwb trackerSource2 = SignalComponent2.getTrackerSource(this.contextModule);
    zzfcy scheduler8 = zzfcy.transient__4();
    // Feeds slotBuilder, feedSource, pageSource and storageHolder, each paired with bundleFactory;
    // instanceof__4 also hands its value to bundleFactory.implements__3 to obtain the listener
    // Set.
    this.adProvider =
        zzgvn.implements__3(
            new zzcug(this.abstractProvider, this.dependencyProvider, trackerSource2, scheduler8));
    this.slotBuilder = new zzdee(this.bundleFactory, this.adProvider);
    SignalComponent2 signalComponent27 = this.contextModule;
    zzgwb devSignals6 = SignalComponent2.getDevSignals(signalComponent27);
    zzgwb targeting = AdRendererComponent.targeting(this.configModule);
    // sizeProvider and pathProvider both feed clickProvider, which in turn feeds gestureHandler;
    // instanceof__4 reads clickProvider directly.
    this.sizeProvider = new zzdeg(this.bundleFactory, devSignals6, targeting);
    this.pathProvider = new zzddx(this.bundleFactory);
    zzgwb devSignals7 = SignalComponent2.getDevSignals(signalComponent27);
    zzgwb clickSource = SignalComponent2.getClickSource(signalComponent27);
    zzcot flags2 = zzcot.transient__4();
    this.clickProvider =
        zzgvn.implements__3(new zzdfe(this.sizeProvider, devSignals7, clickSource, this.pathProvider, flags2));
    zzfcy scheduler9 = zzfcy.transient__4();
    this.gestureHandler = new zzdeh(this.bundleFactory, this.clickProvider, scheduler9);
    // Counts (4, 3): pipelineListener, assetProvider, localeProvider and gestureHandler through
    // implements__3; pipelineListeners, extraPipelineListeners and slotBuilder through
    // transient__4.
    zzgvy pipelineBuilder = zzgvz.transient__4(4, 3);
    pipelineBuilder.implements__3(AdRendererComponent.pipelineListener(this.configModule));
    pipelineBuilder.transient__4(AdRendererComponent.pipelineListeners(this.configModule));
    pipelineBuilder.transient__4(AdRendererComponent.extraPipelineListeners(this.configModule));
    pipelineBuilder.implements__3(this.assetProvider);
    pipelineBuilder.implements__3(this.localeProvider);
    pipelineBuilder.transient__4(this.slotBuilder);
    pipelineBuilder.implements__3(this.gestureHandler);
    this.pipelineSource = pipelineBuilder.transient__5();
    // pipelineSink is read by storageProvider and resultProvider here, and by interface__4 and
    // protected__4 at call time.
    this.pipelineSink = zzgvn.implements__3(new zzcwq(this.pipelineSource));
    zzfcy scheduler10 = zzfcy.transient__4();
    this.eventProvider = zzgvn.implements__3(new zzcts(this.titleProvider, scheduler10, this.footerProvider));
    zzgwb executor6 = SignalComponent2.getExecutor(this.contextModule);
    this.stateProvider = zzgvn.implements__3(new zzcti(this.viewProvider, executor6));
    zzfcy scheduler11 = zzfcy.transient__4();
    this.batchProvider = new zzcsz(this.bannerProvider, scheduler11);
    // Counts (5, 2): contextListener, secondaryContextListener, eventProvider, stateProvider and
    // batchProvider through implements__3; the two contextListeners inputs through transient__4.
    zzgvy contextBuilder = zzgvz.transient__4(5, 2);
    contextBuilder.implements__3(AdRendererComponent.contextListener(this.configModule));
    contextBuilder.implements__3(AdRendererComponent.secondaryContextListener(this.configModule));
    contextBuilder.transient__4(AdRendererComponent.contextListeners(this.configModule));
    contextBuilder.transient__4(AdRendererComponent.extraContextListeners(this.configModule));
    contextBuilder.implements__3(this.eventProvider);
    contextBuilder.implements__3(this.stateProvider);
    contextBuilder.implements__3(this.batchProvider);
    this.contextSource = contextBuilder.transient__5();
    // contextProvider is the first input of resultProvider and of both zzegw and zzehc.
    this.contextProvider = zzgvn.implements__3(new zzcvh(this.contextSource));
    zzgwb locale2 = SignalComponent2.getLocale(this.contextModule);
    // Chain of four steps: urlProvider, then urlHolder with a scheduler, then the (1, 1)
    // scriptBuilder merged with scriptListeners, then scriptProvider.
    this.urlProvider = zzgvn.implements__3(new zzddb(this.dependencyProvider, locale2));
    zzfcy scheduler12 = zzfcy.transient__4();
    this.urlHolder = new zzcsy(this.urlProvider, scheduler12);
    zzgvy scriptBuilder = zzgvz.transient__4(1, 1);
    scriptBuilder.transient__4(AdRendererComponent.scriptListeners(this.configModule));
    scriptBuilder.implements__3(this.urlHolder);
    this.scriptSource = scriptBuilder.transient__5();
    this.scriptProvider = zzgvn.implements__3(new zzdcz(this.scriptSource));
    zzgwb executor7 = SignalComponent2.getExecutor(this.contextModule);
    this.pingProvider = zzgvn.implements__3(new zzctu(this.viewProvider, executor7));
    // Counts (1, 1): pingListeners through transient__4 and pingProvider through implements__3;
    // the merged result backs deviceProvider, the last input of resultProvider.
    zzgvy pingBuilder = zzgvz.transient__4(1, 1);
    pingBuilder.transient__4(AdRendererComponent.pingListeners(this.configModule));
    pingBuilder.implements__3(this.pingProvider);
    this.pingSource = pingBuilder.transient__5();
    this.deviceProvider = zzgvn.implements__3(new zzdcv(this.pingSource));
    this.userProvider = zzgvn.implements__3(new zzctw(this.eventSink, this.parametersProvider));
    zzfcy scheduler13 = zzfcy.transient__4();
    this.sessionProvider = new zzctd(this.bannerProvider, scheduler13);
    this.tokenProvider = new zzdeb(this.bundleFactory, this.closingProvider);
    AdRendererComponent adRendererComponent2 = this.configModule;
    zzgwb context2 = AdRendererComponent.context(adRendererComponent2);
    zzgwb requestSource3 = SignalComponent2.getRequestSource(this.contextModule);
    zzgwb targeting2 = AdRendererComponent.targeting(adRendererComponent2);
    this.permissionProvider =
        new zzddz(this.bundleFactory, context2, requestSource3, this.dependencyProvider, targeting2);
    // Counts (8, 3): consentListener, consentObserver, consentCallback, consentHandler,
    // userProvider, sessionProvider, tokenProvider and permissionProvider through implements__3;
    // consentListeners, consentObservers and consentCallbacks through transient__4.
    zzgvy consentBuilder = zzgvz.transient__4(8, 3);
    consentBuilder.implements__3(AdRendererComponent.consentListener(this.configModule));
    consentBuilder.implements__3(AdRendererComponent.consentObserver(this.configModule));
    consentBuilder.implements__3(AdRendererComponent.consentCallback(this.configModule));
    consentBuilder.transient__4(AdRendererComponent.consentListeners(this.configModule));
    consentBuilder.transient__4(AdRendererComponent.consentObservers(this.configModule));
    consentBuilder.transient__4(AdRendererComponent.consentCallbacks(this.configModule));
    consentBuilder.implements__3(AdRendererComponent.consentHandler(this.configModule));
    consentBuilder.implements__3(this.userProvider);
    consentBuilder.implements__3(this.sessionProvider);
    consentBuilder.implements__3(this.tokenProvider);
    consentBuilder.implements__3(this.permissionProvider);
    this.consentSource = consentBuilder.transient__5();
    this.consentProvider = zzgvn.implements__3(new zzcwv(this.consentSource));
    // Built on pipelineSink, so it must follow it; metricsProvider then joins it with the shared
    // eventSink.
    this.storageProvider = zzgvn.implements__3(new zzcsa(this.pipelineSink));
    this.metricsProvider = new zzctp(this.eventSink, this.storageProvider);
    zzgwb executor8 = SignalComponent2.getExecutor(this.contextModule);
    this.loggerProvider = zzgvn.implements__3(new zzcto(this.viewProvider, executor8));
    this.metricsSource = new zzdec(this.bundleFactory, this.closingProvider);
    // Counts (3, 1): reporterListeners through transient__4; metricsProvider, loggerProvider and
    // metricsSource through implements__3.
    zzgvy reporterBuilder = zzgvz.transient__4(3, 1);
    reporterBuilder.transient__4(AdRendererComponent.reporterListeners(this.configModule));
    reporterBuilder.implements__3(this.metricsProvider);
    reporterBuilder.implements__3(this.loggerProvider);
    reporterBuilder.implements__3(this.metricsSource);
    this.reporterSource = reporterBuilder.transient__5();
    this.reporterProvider = zzgvn.implements__3(new zzcxp(this.reporterSource));
    // Counts (0, 1): debugListeners is the only input, so exporterProvider carries nothing built
    // inside this factory.
    zzgvy debugBuilder = zzgvz.transient__4(0, 1);
    debugBuilder.transient__4(AdRendererComponent.debugListeners(this.configModule));
    this.exporterProvider = debugBuilder.transient__5();
    this.debugProvider = zzgvn.implements__3(new zzddn(this.exporterProvider));
    zzfcy scheduler14 = zzfcy.transient__4();
    this.debugSource = zzgvn.implements__3(new zzctr(this.titleProvider, scheduler14, this.footerProvider));
    this.feedSource = new zzddy(this.bundleFactory, this.adProvider);
    // Counts (1, 1): debugSource through implements__3 and feedSource through transient__4;
    // cursorProvider wraps the result.
    zzgvy feedBuilder = zzgvz.transient__4(1, 1);
    feedBuilder.implements__3(this.debugSource);
    feedBuilder.transient__4(this.feedSource);
    this.feedProvider = feedBuilder.transient__5();
    this.cursorProvider = zzgvn.implements__3(new zzczz(this.feedProvider));
    zzgwb executor9 = SignalComponent2.getExecutor(this.contextModule);
    this.cursorHolder = zzgvn.implements__3(new zzctl(this.viewProvider, executor9));
    zzfcy scheduler15 = zzfcy.transient__4();
    this.pageProvider = new zzctb(this.bannerProvider, scheduler15);
    this.pageSource = new zzddu(this.bundleFactory, this.adProvider);
    zzgwb devSignals8 = SignalComponent2.getDevSignals(this.contextModule);
    zzgwb config2 = AdRendererComponent.config(this.configModule);
    // pageHolder feeds listHolder and resultBuilder, and instanceof__4 passes its value to
    // zzddt.transient__6.
    this.pageHolder = zzgvn.implements__3(new zzffd(devSignals8, config2));
    this.listHolder = new zzddv(this.bundleFactory, this.pageHolder);
    // Counts (3, 2): cursorHolder, pageProvider and listHolder through implements__3;
    // sortListeners and pageSource through transient__4.
    zzgvy sortBuilder = zzgvz.transient__4(3, 2);
    sortBuilder.transient__4(AdRendererComponent.sortListeners(this.configModule));
    sortBuilder.implements__3(this.cursorHolder);
    sortBuilder.implements__3(this.pageProvider);
    sortBuilder.transient__4(this.pageSource);
    sortBuilder.implements__3(this.listHolder);
    this.sortProvider = sortBuilder.transient__5();
    // Built directly without zzgvn.implements__3; it joins filterSource in groupProvider.
    this.sortSource = new zzcvw(this.sortProvider);
    zzfcy scheduler16 = zzfcy.transient__4();
    this.filterProvider = zzgvn.implements__3(new zzctk(this.titleProvider, scheduler16, this.footerProvider));
    // Counts (1, 0): filterProvider is the only input.
    zzgvy filterBuilder = zzgvz.transient__4(1, 0);
    filterBuilder.implements__3(this.filterProvider);
    this.filterSource = filterBuilder.transient__5();
    zzfcy scheduler17 = zzfcy.transient__4();
    zzgwb trackerSource3 = SignalComponent2.getTrackerSource(this.contextModule);
    // groupProvider's value is the last argument of zzcoz.transient__4 in instanceof__4 and of
    // zzegw and zzehc.
    this.groupProvider =
        zzgvn.implements__3(
            new zzcvx(this.sortSource, this.filterSource, scheduler17, trackerSource3));
    zzfcy scheduler18 = zzfcy.transient__4();
    this.groupSource =
        zzgvn.implements__3(new zzcog(this.builderProvider, scheduler18, this.networkProvider));
    this.storageHolder = new zzdef(this.bundleFactory, this.adProvider);
    // Counts (0, 3): groupListeners, groupSource and storageHolder, all through transient__4;
    // groupHolder then takes the merged set.
    zzgvy groupBuilder = zzgvz.transient__4(0, 3);
    groupBuilder.transient__4(AdRendererComponent.groupListeners(this.configModule));
    groupBuilder.transient__4(this.groupSource);
    groupBuilder.transient__4(this.storageHolder);
    this.groupSet = groupBuilder.transient__5();
    zzgwb context3 = AdRendererComponent.context(this.configModule);
    this.groupHolder =
        zzgvn.implements__3(
            new zzdcr(context3, this.groupSet, this.dependencyProvider));
    zzgwb context4 = AdRendererComponent.context(this.configModule);
    SignalComponent2 signalComponent28 = this.contextModule;
    zzgwb requestSource4 = SignalComponent2.getRequestSource(signalComponent28);
    zzgwb mediaInput = SignalComponent2.getMediaSource(signalComponent28);
    // mediaHolder must precede mediaSource because zzctg takes it; both then go into
    // resultProvider.
    this.mediaHolder =
        zzgvn.implements__3(new zzcve(this.signalHolder, context4, requestSource4, this.dependencyProvider, mediaInput));
    zzgwb context5 = AdRendererComponent.context(this.configModule);
    this.mediaSource =
        zzgvn.implements__3(new zzctg(this.listenerHolder, context5, this.mediaHolder));
    zzgwb executor10 = SignalComponent2.getExecutor(this.contextModule);
    // mediaCache enters pixelBuilder through implements__3 beside pixelListeners, giving counts
    // (1, 1).
    this.mediaCache = new zzdej(this.bundleFactory, executor10);
    zzgvy pixelBuilder = zzgvz.transient__4(1, 1);
    pixelBuilder.transient__4(AdRendererComponent.pixelListeners(this.configModule));
    pixelBuilder.implements__3(this.mediaCache);
    this.mediaReader = pixelBuilder.transient__5();
    this.pixelProvider = zzgvn.implements__3(new zzczu(this.mediaReader));
    AdRendererComponent adRendererComponent3 = this.configModule;
    zzgwb task = AdRendererComponent.task(adRendererComponent3);
    zzgwb trigger = AdRendererComponent.trigger(adRendererComponent3);
    SignalComponent2 signalComponent29 = this.contextModule;
    zzgwb executor11 = SignalComponent2.getExecutor(signalComponent29);
    zzgwb settingsSource2 = SignalComponent2.getSettingsSource(signalComponent29);
    zzgwb googleSignals4 = SignalComponent2.getGoogleSignals(signalComponent29);
    zzgwb locale3 = SignalComponent2.getLocale(signalComponent29);
    zzgwb reporterInput2 = SignalComponent2.getReporterSource(signalComponent29);
    zzgwb loggerInput2 = SignalComponent2.getLoggerSource(signalComponent29);
    // The largest assembly, with seventeen inputs drawn from nearly every branch above, so it must
    // stay after all of them; do23 returns its value.
    this.resultProvider =
        zzgvn.implements__3(
            new zzdnl(this.contextProvider,
                this.pipelineSink,
                task,
                this.reporterProvider,
                trigger,
                executor11,
                this.groupHolder,
                this.builderProvider,
                this.mediaSource,
                this.mediaHolder,
                settingsSource2,
                this.pixelProvider,
                googleSignals4,
                locale3,
                reporterInput2,
                loggerInput2,
                this.deviceProvider));
    // resultSource over mediaProvider leads, through resultHolder, into outputBuilder beside
    // resultBuilder.
    this.resultSource = zzgvn.implements__3(new zzdfc(this.mediaProvider));
    this.resultHolder = new zzdei(this.resultSource);
    this.resultBuilder = new zzddw(this.bundleFactory, this.pageHolder);
    // Counts (1, 1): resultHolder through transient__4 and resultBuilder through implements__3.
    zzgvy outputBuilder = zzgvz.transient__4(1, 1);
    outputBuilder.transient__4(this.resultHolder);
    outputBuilder.implements__3(this.resultBuilder);
    this.outputSource = outputBuilder.transient__5();
    this.outputProvider = zzgvn.implements__3(new zzdcn(this.outputSource));
    // Joins reporterProvider with outputProvider; synchronized__3 returns its value.
    this.outputHolder =
        zzgvn.implements__3(new zzdeo(this.reporterProvider, this.outputProvider));
  }

  /**
   * Like every accessor here, it reads the provider at call time with zzb(); the cast throws
   * ClassCastException if the provider yields a value of another type.
   */
  @Override
  public final zzcwh continue__3() {
    return (zzcwh) this.mediaProvider.zzb();
  }

  /**
   * Returns the value of resultProvider, the seventeen-input assembly at the end of the
   * constructor.
   */
  @Override
  public final zzdnj do23() {
    return (zzdnj) this.resultProvider.zzb();
  }

  /**
   * Returns the value built from the (7, 3) ad builder.
   */
  @Override
  public final zzcwa implements__3() {
    return (zzcwa) this.abstractProvider.zzb();
  }

  /**
   * Assembles a zzcox in three stages: a zzcre from registry values, media, consent and view
   * providers plus a zzcvb request bundle; a zzcom from the reporter source, a registry value and
   * the logger source; and a listener set from bundleFactory, adProvider, clickProvider and
   * pageHolder. Nothing is cached, so each call queries the registry and id generator again.
   */
  @Override
  public final zzcox instanceof__4() {
    // configuration and requestInfo go into zzcre; the registry is queried again below for
    // requestInfo2 and configuration2 instead of reusing these two values.
    zzezr configuration = this.baseDependency.continue__3();
    zzgvw.transient__5(configuration);
    zzezf requestInfo = this.baseDependency.transient__4();
    zzgvw.transient__5(requestInfo);
    zzcwh mediaListener = (zzcwh) this.mediaProvider.zzb();
    zzcwu consentListener = (zzcwu) this.consentProvider.zzb();
    zzewt adData = AdRendererComponent.adModule(this.configModule).transient__5();
    zzezf requestInfo2 = this.baseDependency.transient__4();
    zzgvw.transient__5(requestInfo2);
    String requestName = this.baseDependency.strictfp__3();
    zzeca tracker = (zzeca) AdRendererComponent.requestTracker(this.configModule).zzb();
    zzezi requestOptions = this.baseDependency.implements__3();
    String adUnitId = (String) AdRendererComponent.adUnitId(this.configModule).zzb();
    // The request bundle takes the second requestInfo, the registry's name string, the tracker,
    // the options and the ad unit id, in that positional order.
    zzcvb requestBundle = new zzcvb(requestInfo2, requestName, tracker, requestOptions, adUnitId);
    zzczp viewListener = (zzczp) this.viewProvider.zzb();
    zzfrv listenerBuilder = zzfrw.interface__4(2);
    listenerBuilder.implements__4(zzdbh.transient__4(AdRendererComponent.adModule(this.configModule)));
    listenerBuilder.continue__3(AdRendererComponent.additionalListeners(this.configModule));
    zzcwy listenerWrapper = zzcwz.transient__4(listenerBuilder.transient__8());
    zzcre adContext =
        new zzcre(configuration, requestInfo, mediaListener, consentListener, adData, requestBundle, viewListener,
            listenerWrapper);
    Context context = (Context) AdRendererComponent.context(this.configModule).zzb();
    zzcfb adInfo = this.bundleFactory.continue__3();
    // A new id is taken on every call of this method.
    int id = this.idProvider.transient__4();
    zzdqc reporter = (zzdqc) SignalComponent2.getReporterSource(this.contextModule).zzb();
    zzezr configuration2 = this.baseDependency.continue__3();
    zzgvw.transient__5(configuration2);
    zzfen logger = (zzfen) SignalComponent2.getLoggerSource(this.contextModule).zzb();
    // configuration2 sits between the reporter and the logger; it is a fresh registry value,
    // distinct from the configuration passed to zzcre.
    zzcom monitor = new zzcom(reporter, configuration2, logger);
    zzdey adEvent = this.bundleFactory.strictfp__3();
    zzgvw.transient__5(adEvent);
    zzfrv adListenerBuilder = zzfrw.interface__4(3);
    // The listener Set depends on adProvider's current value; the static zzddt helpers below add
    // the clickProvider and pageHolder values.
    Set listeners = this.bundleFactory.implements__3((zzcuf) this.adProvider.zzb());
    zzgvw.transient__5(listeners);
    adListenerBuilder.implements__4(listeners);
    adListenerBuilder.continue__3(zzddt.transient__7((zzdfd) this.clickProvider.zzb()));
    adListenerBuilder.continue__3(zzddt.transient__6((zzffc) this.pageHolder.zzb()));
    zzfrw adListenerSet = adListenerBuilder.transient__8();
    // Arguments are positional and must match zzcoz.transient__4; groupProvider's value goes last
    // here, as in interface__4 and protected__4.
    return zzcoz.transient__4(adContext,
        context,
        adInfo,
        id,
        monitor,
        adEvent,
        new zzdce(adListenerSet),
        (zzcvv) this.groupProvider.zzb());
  }

  /**
   * Builds a zzegw from ten values; protected__4 passes the same ten, in the same order, to zzehc,
   * so the two argument lists are identical.
   */
  @Override
  public final zzegw interface__4() {
    // A new zzegw is created on every call, with each provider read through zzb() at that moment.
    return new zzegw((zzcvg) this.contextProvider.zzb(),
        (zzdcu) this.deviceProvider.zzb(),
        (zzcwa) this.abstractProvider.zzb(),
        (zzcwp) this.pipelineSink.zzb(),
        (zzcwu) this.consentProvider.zzb(),
        (zzdac) AdRendererComponent.trigger(this.configModule).zzb(),
        (zzcxo) this.reporterProvider.zzb(),
        (zzddm) this.debugProvider.zzb(),
        (zzczy) this.cursorProvider.zzb(),
        (zzcvv) this.groupProvider.zzb());
  }

  /**
   * A new zzehc is created on every call, from the same ten values as interface__4.
   */
  @Override
  public final zzehc protected__4() {
    return new zzehc((zzcvg) this.contextProvider.zzb(),
        (zzdcu) this.deviceProvider.zzb(),
        (zzcwa) this.abstractProvider.zzb(),
        (zzcwp) this.pipelineSink.zzb(),
        (zzcwu) this.consentProvider.zzb(),
        (zzdac) AdRendererComponent.trigger(this.configModule).zzb(),
        (zzcxo) this.reporterProvider.zzb(),
        (zzddm) this.debugProvider.zzb(),
        (zzczy) this.cursorProvider.zzb(),
        (zzcvv) this.groupProvider.zzb());
  }

  /**
   * Returns the value of outputHolder, which joins reporterProvider and outputProvider.
   */
  @Override
  public final zzden synchronized__3() {
    return (zzden) this.outputHolder.zzb();
  }

  /**
   * Calling this throws NullPointerException, since throw null raises one in Java; transient__4
   * and volatile__4 below behave the same and read no provider.
   */
  @Override
  public final zzcwp strictfp__3() {
    throw null;
  }

  @Override
  public final zzcvg transient__4() {
    throw null;
  }

  @Override
  public final zzdcy volatile__4() {
    throw null;
  }
}
