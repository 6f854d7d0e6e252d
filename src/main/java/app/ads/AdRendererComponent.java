/*
 * Builds a graph of zzgwb providers from a SignalComponent2 and a dozen component objects, then
 * serves the graph's roots through overridden accessors. The constructor wires leaf providers
 * first, such as session, clock, ping and settings nodes. It then groups related providers into
 * keyed maps and sets and feeds those aggregates into higher nodes: rendererSet, pipelineProvider,
 * bundleCollection and a four-entry string-keyed renderer map. Most branches converge on
 * rendererCore, which zzb() returns, while requestTagProvider, rendererProvider and the stored
 * component objects back zzc(), zzh(), zzf() and zzg(). Every field is final and assigned once per
 * instance, and static getters hand those same provider objects to other code.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbcn;
import com.google.android.gms.internal.ads.zzbim;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzchv;
import com.google.android.gms.internal.ads.zzchy;
import com.google.android.gms.internal.ads.zzciw;
import com.google.android.gms.internal.ads.zzclt;
import com.google.android.gms.internal.ads.zzcmk;
import com.google.android.gms.internal.ads.zzcmo;
import com.google.android.gms.internal.ads.zzcmq;
import com.google.android.gms.internal.ads.zzcms;
import com.google.android.gms.internal.ads.zzcmu;
import com.google.android.gms.internal.ads.zzcmw;
import com.google.android.gms.internal.ads.zzcmy;
import com.google.android.gms.internal.ads.zzcna;
import com.google.android.gms.internal.ads.zzcnc;
import com.google.android.gms.internal.ads.zzcne;
import com.google.android.gms.internal.ads.zzcoo;
import com.google.android.gms.internal.ads.zzcop;
import com.google.android.gms.internal.ads.zzcor;
import com.google.android.gms.internal.ads.zzcot;
import com.google.android.gms.internal.ads.zzcov;
import com.google.android.gms.internal.ads.zzcow;
import com.google.android.gms.internal.ads.zzcrj;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcsm;
import com.google.android.gms.internal.ads.zzcsn;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzcsp;
import com.google.android.gms.internal.ads.zzcsq;
import com.google.android.gms.internal.ads.zzcsr;
import com.google.android.gms.internal.ads.zzcss;
import com.google.android.gms.internal.ads.zzcst;
import com.google.android.gms.internal.ads.zzcsu;
import com.google.android.gms.internal.ads.zzcsv;
import com.google.android.gms.internal.ads.zzcsx;
import com.google.android.gms.internal.ads.zzcty;
import com.google.android.gms.internal.ads.zzctz;
import com.google.android.gms.internal.ads.zzcua;
import com.google.android.gms.internal.ads.zzcuh;
import com.google.android.gms.internal.ads.zzcun;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzcut;
import com.google.android.gms.internal.ads.zzcuu;
import com.google.android.gms.internal.ads.zzcuv;
import com.google.android.gms.internal.ads.zzcuw;
import com.google.android.gms.internal.ads.zzcux;
import com.google.android.gms.internal.ads.zzcuy;
import com.google.android.gms.internal.ads.zzcuz;
import com.google.android.gms.internal.ads.zzcva;
import com.google.android.gms.internal.ads.zzcvk;
import com.google.android.gms.internal.ads.zzcxd;
import com.google.android.gms.internal.ads.zzcyc;
import com.google.android.gms.internal.ads.zzdad;
import com.google.android.gms.internal.ads.zzdao;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdaw;
import com.google.android.gms.internal.ads.zzdax;
import com.google.android.gms.internal.ads.zzday;
import com.google.android.gms.internal.ads.zzdaz;
import com.google.android.gms.internal.ads.zzdba;
import com.google.android.gms.internal.ads.zzdbb;
import com.google.android.gms.internal.ads.zzdbc;
import com.google.android.gms.internal.ads.zzdbd;
import com.google.android.gms.internal.ads.zzdbe;
import com.google.android.gms.internal.ads.zzdbf;
import com.google.android.gms.internal.ads.zzdbg;
import com.google.android.gms.internal.ads.zzdbi;
import com.google.android.gms.internal.ads.zzdbk;
import com.google.android.gms.internal.ads.zzdbl;
import com.google.android.gms.internal.ads.zzdbm;
import com.google.android.gms.internal.ads.zzdbn;
import com.google.android.gms.internal.ads.zzdbo;
import com.google.android.gms.internal.ads.zzdbp;
import com.google.android.gms.internal.ads.zzdbq;
import com.google.android.gms.internal.ads.zzdbs;
import com.google.android.gms.internal.ads.zzdco;
import com.google.android.gms.internal.ads.zzddt;
import com.google.android.gms.internal.ads.zzdnm;
import com.google.android.gms.internal.ads.zzdog;
import com.google.android.gms.internal.ads.zzdoh;
import com.google.android.gms.internal.ads.zzdoi;
import com.google.android.gms.internal.ads.zzdoj;
import com.google.android.gms.internal.ads.zzdok;
import com.google.android.gms.internal.ads.zzdol;
import com.google.android.gms.internal.ads.zzdom;
import com.google.android.gms.internal.ads.zzdoo;
import com.google.android.gms.internal.ads.zzdoq;
import com.google.android.gms.internal.ads.zzdor;
import com.google.android.gms.internal.ads.zzdox;
import com.google.android.gms.internal.ads.zzdpk;
import com.google.android.gms.internal.ads.zzdpo;
import com.google.android.gms.internal.ads.zzdpp;
import com.google.android.gms.internal.ads.zzdpq;
import com.google.android.gms.internal.ads.zzdpr;
import com.google.android.gms.internal.ads.zzdps;
import com.google.android.gms.internal.ads.zzdpu;
import com.google.android.gms.internal.ads.zzdpw;
import com.google.android.gms.internal.ads.zzdpy;
import com.google.android.gms.internal.ads.zzdqg;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzdqq;
import com.google.android.gms.internal.ads.zzdqr;
import com.google.android.gms.internal.ads.zzdqs;
import com.google.android.gms.internal.ads.zzdqt;
import com.google.android.gms.internal.ads.zzdqu;
import com.google.android.gms.internal.ads.zzdqv;
import com.google.android.gms.internal.ads.zzdqw;
import com.google.android.gms.internal.ads.zzdqx;
import com.google.android.gms.internal.ads.zzdqy;
import com.google.android.gms.internal.ads.zzdra;
import com.google.android.gms.internal.ads.zzdsn;
import com.google.android.gms.internal.ads.zzdsp;
import com.google.android.gms.internal.ads.zzdsq;
import com.google.android.gms.internal.ads.zzdsr;
import com.google.android.gms.internal.ads.zzdue;
import com.google.android.gms.internal.ads.zzdui;
import com.google.android.gms.internal.ads.zzduj;
import com.google.android.gms.internal.ads.zzduk;
import com.google.android.gms.internal.ads.zzdul;
import com.google.android.gms.internal.ads.zzdun;
import com.google.android.gms.internal.ads.zzdup;
import com.google.android.gms.internal.ads.zzduq;
import com.google.android.gms.internal.ads.zzdur;
import com.google.android.gms.internal.ads.zzdus;
import com.google.android.gms.internal.ads.zzduu;
import com.google.android.gms.internal.ads.zzduv;
import com.google.android.gms.internal.ads.zzdve;
import com.google.android.gms.internal.ads.zzdvj;
import com.google.android.gms.internal.ads.zzdvu;
import com.google.android.gms.internal.ads.zzdvw;
import com.google.android.gms.internal.ads.zzdwa;
import com.google.android.gms.internal.ads.zzdwo;
import com.google.android.gms.internal.ads.zzdwt;
import com.google.android.gms.internal.ads.zzdwz;
import com.google.android.gms.internal.ads.zzdxe;
import com.google.android.gms.internal.ads.zzdxl;
import com.google.android.gms.internal.ads.zzdxo;
import com.google.android.gms.internal.ads.zzdxr;
import com.google.android.gms.internal.ads.zzdyk;
import com.google.android.gms.internal.ads.zzdyu;
import com.google.android.gms.internal.ads.zzdzc;
import com.google.android.gms.internal.ads.zzdzg;
import com.google.android.gms.internal.ads.zzdzk;
import com.google.android.gms.internal.ads.zzdzn;
import com.google.android.gms.internal.ads.zzdzo;
import com.google.android.gms.internal.ads.zzdzp;
import com.google.android.gms.internal.ads.zzdzq;
import com.google.android.gms.internal.ads.zzdzs;
import com.google.android.gms.internal.ads.zzdzw;
import com.google.android.gms.internal.ads.zzdzy;
import com.google.android.gms.internal.ads.zzeab;
import com.google.android.gms.internal.ads.zzeae;
import com.google.android.gms.internal.ads.zzeaj;
import com.google.android.gms.internal.ads.zzeam;
import com.google.android.gms.internal.ads.zzech;
import com.google.android.gms.internal.ads.zzecl;
import com.google.android.gms.internal.ads.zzecp;
import com.google.android.gms.internal.ads.zzefc;
import com.google.android.gms.internal.ads.zzefm;
import com.google.android.gms.internal.ads.zzefq;
import com.google.android.gms.internal.ads.zzefr;
import com.google.android.gms.internal.ads.zzefs;
import com.google.android.gms.internal.ads.zzegu;
import com.google.android.gms.internal.ads.zzehb;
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
import com.google.android.gms.internal.ads.zzewt;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzezv;
import com.google.android.gms.internal.ads.zzfaa;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzfbf;
import com.google.android.gms.internal.ads.zzfbh;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfdc;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfef;
import com.google.android.gms.internal.ads.zzfeg;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzffr;
import com.google.android.gms.internal.ads.zzfgg;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvu;
import com.google.android.gms.internal.ads.zzgvv;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

/**
 * Dependency graph wiring for the app-open interstitial ad renderers.
 */
public final class AdRendererComponent extends zzcor {
    /**
     * Set by a field initializer, which Java runs before the constructor body, so it already
     * equals this when the constructor wraps it into appContextProvider and when transient__4
     * passes it to each AdComponentFactory.
     */
    public final AdRendererComponent selfReference = this;
    /**
     * Source of most leaf inputs. The constructor passes it to SignalComponent2 static getters
     * such as getContextSourceProvider, getClockProvider and getSchedulerProvider, and
     * transient__4 forwards it to every AdComponentFactory it creates.
     */
    public final SignalComponent2 requestContext;
    /**
     * Same object as the coreComponent constructor argument. It is kept so that zzg() can call
     * zzcuz.transient__5 with it at call time, instead of reading the stored sessionProvider,
     * which is also built from coreComponent.
     */
    public final zzcus adConfig;
    /**
     * Same object as the webComponent argument. zzf() calls it directly and getLoaderFactory
     * exposes it, while nineteen providers in the constructor take webComponent as their only
     * argument and zzdaw pairs it with pipelineProvider.
     */
    public final zzdav loaderFactory;
    /**
     * Built from coreComponent alone and not wrapped by zzgvn.implements__3. Twenty constructor
     * calls receive it, including renderMapProvider, dispatchProvider, fullScreenProvider,
     * assetProvider, networkStack, routerProvider and rendererCore, so a change to its inputs
     * reaches nearly every branch.
     */
    public final zzgwb sessionProvider;
    /**
     * Wraps a zzffr over SignalComponent2's renderer source. zzh() returns its zzb() cast to
     * zzffq, and dispatchProvider, bundleProvider, bundleCleaner, appOpenLoader, networkStack and
     * routerProvider each receive this same provider object.
     */
    public final zzgwb rendererProvider;
    /**
     * Built over zzdup.transient__4() and shared by renderMapProvider, adSlotMapProvider,
     * fullScreenProvider and adEventListenerProvider; getTimeProvider exposes the same object.
     */
    public final zzgwb timeProvider;
    public final zzgwb renderMapProvider;
    public final zzgwb dispatchProvider;
    public final zzgwb adNetworkProvider;
    public final zzgwb slotProvider;
    public final zzgwb mediaSlotProvider;
    public final zzgwb signalsProvider;
    public final zzgwb rendererNameProvider;
    /**
     * Two-entry map keyed by the constants zzfdx.SIGNALS and zzfdx.RENDERER rather than by
     * strings. Its only consumer is rendererSelector.
     */
    public final zzgwb signalRendererMap;
    public final zzgwb rendererSelector;
    public final zzgwb cacheProvider;
    public final zzgwb fetcherMap;
    public final zzgwb requestProvider;
    public final zzgwb loadSpecProvider;
    public final zzgwb prefetchProvider;
    public final zzgwb adLoaderProvider;
    public final zzgwb mediaProvider;
    public final zzgwb webViewProvider;
    public final zzgwb appStateProvider;
    public final zzgwb settingsProvider;
    public final zzgwb deviceInfoProvider;
    public final zzgwb storageProvider;
    public final zzgwb preferencesProvider;
    public final zzgwb dataProvider;
    public final zzgwb viewProvider;
    /**
     * Set of four contributions, cacheProvider, mediaProvider, appStateProvider and viewProvider,
     * wrapped by cacheEntryProvider. executorProvider is built from that wrapper, so every node
     * that takes executorProvider depends on all four.
     */
    public final zzgwb listenerProvider;
    public final zzgwb cacheEntryProvider;
    /**
     * Consumed by videoProvider, adResponseProvider, interstitialAdProvider,
     * thirdPartyRendererFactory, appOpenLoader, routeTableProvider, routerProvider and
     * rendererCore, so it must be assigned before any of them.
     */
    public final zzgwb executorProvider;
    public final zzgwb viewabilityProvider;
    public final zzgwb timerProvider;
    public final zzgwb trackerMap;
    /**
     * Built from coreComponent and the context source. Thirteen constructor calls take it, among
     * them nativeAdProvider, nativeAdHandler, videoProvider, loaderRegistry, appOpenProvider,
     * firstPartyRenderer and headerParser.
     */
    public final zzgwb pingProvider;
    public final zzgwb rendererOptions;
    public final zzgwb connectivityProvider;
    public final zzgwb optOutProvider;
    public final zzgwb contentOptOutProvider;
    public final zzgwb consentProvider;
    public final zzgwb inspectorProvider;
    public final zzgwb testModeProvider;
    public final zzgwb settingsMap;
    public final zzgwb settingsUpdater;
    public final zzgwb urlProvider;
    public final zzgwb adSlotMapProvider;
    public final zzgwb adRequestProvider;
    public final zzgwb contextCache;
    public final zzgwb webViewFactory;
    public final zzgwb windowProvider;
    public final zzgwb bannerProvider;
    public final zzgwb bannerEvaluator;
    public final zzgwb interstitialProvider;
    public final zzgwb interstitialCallback;
    public final zzgwb interstitialHandler;
    public final zzgwb mediaCacheProvider;
    public final zzgwb fetchStrategy;
    public final zzgwb fullScreenProvider;
    public final zzgwb fullScreenHandler;
    public final zzgwb nativeAdProvider;
    public final zzgwb nativeAdHandler;
    public final zzgwb videoProvider;
    public final zzgwb rewardProvider;
    public final zzgwb rewardHandler;
    public final zzgwb adCompleteProvider;
    public final zzgwb adRenderProvider;
    public final zzgwb cacheTracker;
    public final zzgwb assetProvider;
    public final zzgwb dynamicRenderer;
    public final zzgwb attributeProvider;
    public final zzgwb eventProvider;
    public final zzgwb contentProvider;
    public final zzgwb loaderProvider;
    public final zzgwb impressionProvider;
    public final zzgwb clickProvider;
    public final zzgwb gateProvider;
    public final zzgwb trackingProvider;
    public final zzgwb viewabilityChecker;
    public final zzgwb bridgeProvider;
    public final zzgwb jsBridgeProvider;
    public final zzgwb logProvider;
    public final zzgwb metricsProvider;
    public final zzgwb screenProvider;
    public final zzgwb tokenProvider;
    public final zzgwb listProvider;
    public final zzgwb deepLinkProvider;
    public final zzgwb reporterProvider;
    public final zzgwb jobProvider;
    public final zzgwb gestureProvider;
    public final zzgwb networkProvider;
    public final zzgwb vastProvider;
    public final zzgwb skipProvider;
    public final zzgwb ctaAdProvider;
    public final zzgwb creativeProvider;
    public final zzgwb networkHandlerProvider;
    public final zzgwb experimentProvider;
    public final zzgwb contextProvider;
    public final zzgwb errorProvider;
    public final zzgwb experimentSet;
    public final zzgwb inspectorFactory;
    public final zzgwb errorTracker;
    public final zzgwb experimentRegistry;
    public final zzgwb adEventListenerProvider;
    public final zzgwb timeoutProvider;
    public final zzgwb experimentAssigner;
    public final zzgwb fileProvider;
    public final zzgwb retryPolicy;
    public final zzgwb experimentRunner;
    public final zzgwb accessProvider;
    public final zzgwb requestCache;
    public final zzgwb lifecycleProvider;
    public final zzgwb cacheKeyProvider;
    public final zzgwb retryProvider;
    public final zzgwb responseCache;
    public final zzgwb queueProvider;
    public final zzgwb cacheStore;
    public final zzgwb batchProvider;
    public final zzgwb cacheEntry;
    public final zzgwb consentStore;
    /**
     * Set of eight contributions: six added with implements__3 and two, requestCache and
     * cacheKeyProvider, added with transient__4. Its only consumer is ctaProvider.
     */
    public final zzgwb bundleCollection;
    public final zzgwb cookieStore;
    public final zzgwb ctaProvider;
    /**
     * Set of thirty-six contributions, thirty-five added with implements__3 and rewardHandler
     * added with transient__4. It is consumed only by bundleProvider.
     */
    public final zzgwb rendererSet;
    public final zzgwb viewStateProvider;
    public final zzgwb bundleProvider;
    public final zzgwb routeProvider;
    public final zzgwb adResponseProvider;
    public final zzgwb routeResolver;
    public final zzgwb adProvider;
    public final zzgwb routeTableProvider;
    public final zzgwb eventBridge;
    public final zzgwb routeMapProvider;
    public final zzgwb eventDispatcher;
    public final zzgwb routeCodec;
    /**
     * Set of seven contributions: webViewFactory, bannerEvaluator, interstitialHandler,
     * fullScreenHandler and eventDispatcher, plus mediaCacheProvider and fetchStrategy added with
     * transient__4. requestTagProvider is its only consumer.
     */
    public final zzgwb pipelineProvider;
    public final zzgwb routeSelector;
    public final zzgwb requestTagProvider;
    public final zzgwb routerProvider;
    public final zzgwb userAgentProvider;
    /**
     * Root returned by zzb(). It takes fourteen inputs, so it is assigned only after
     * dispatchProvider, settingsUpdater, appOpenLoader, networkRequest, headerProvider,
     * adResponseProvider, viewStateProvider, routeTableProvider and routerProvider all exist.
     */
    public final zzgwb rendererCore;
    public final zzgwb urlBuilderProvider;
    public final zzgwb logSink;
    public final zzgwb loaderRegistry;
    public final zzgwb loggerProvider;
    public final zzgwb appContextProvider;
    public final zzgwb reportProvider;
    public final zzgwb deviceProvider;
    public final zzgwb reportPublisher;
    public final zzgwb adParser;
    public final zzgwb reportQueueProvider;
    public final zzgwb interstitialAdProvider;
    public final zzgwb reportFormatter;
    public final zzgwb bundleCleaner;
    public final zzgwb bannerAdapter;
    public final zzgwb mediaFetcher;
    public final zzgwb reportTracker;
    public final zzgwb appOpenProvider;
    public final zzgwb analyticsProvider;
    public final zzgwb firstPartyRenderer;
    public final zzgwb analyticsSink;
    public final zzgwb appOpenAdapter;
    public final zzgwb analyticsBuffer;
    public final zzgwb recursiveRenderer;
    public final zzgwb analyticsFlusher;
    public final zzgwb recursiveRendererFactory;
    public final zzgwb sessionTimer;
    public final zzgwb appOpenHandler;
    public final zzgwb sessionManager;
    public final zzgwb thirdPartyRendererFactory;
    public final zzgwb sessionStore;
    /**
     * Maps the four renderer name strings to their providers. A lookup must match a key character
     * for character, so renaming a key changes which renderer, if any, a caller finds.
     */
    public final zzgwb rendererMap;
    public final zzgwb nativeRendererFactory;
    public final zzgwb rendererMapProvider;
    public final zzgwb ctaProviderSlot;
    public final zzgwb appOpenLoader;
    public final zzgwb sessionIdProvider;
    public final zzgwb networkCallback;
    public final zzgwb traceProvider;
    public final zzgwb networkRequestProvider;
    public final zzgwb traceCollector;
    public final zzgwb networkPipeline;
    public final zzgwb traceSink;
    public final zzgwb networkRequest;
    public final zzgwb traceWriter;
    public final zzgwb nullProvider;
    public final zzgwb adapterProvider;
    public final zzgwb requestBuilder;
    public final zzgwb flagProvider;
    public final zzgwb responseParser;
    public final zzgwb flagStore;
    public final zzgwb dataParser;
    public final zzgwb flagResolver;
    public final zzgwb headerProvider;
    public final zzgwb flagSet;
    public final zzgwb headerParser;
    public final zzgwb flagProviderFactory;
    public final zzgwb headerValidator;
    public final zzgwb flagDefault;
    public final zzgwb networkStack;
    public final zzgwb flagOverride;
    /**
     * One-entry map under the key "Network" holding networkStack. It is read only by
     * viewStateProvider.
     */
    public final zzgwb networkClient;
    public final zzgwb flagCache;

    /**
     * Each statement reads only fields assigned above it. Java rejects reading a blank final field
     * by simple name before it is assigned, so moving a statement above one of its inputs stops
     * compilation instead of passing null at run time. Fields declared in a different order from
     * their assignment, such as eventProvider and contentProvider, are fine, because only
     * assignment order counts.
     */
    public AdRendererComponent(SignalComponent2 component, zzcso sessionComponent, zzfbe openInterstitialComponent, zzctz ping3Component, zzdqp tracker2Component, zzdav webComponent, zzcus coreComponent, zzefr signbidComponent, zzezr searchCoreComponent, zzexa slotsCoreComponent, zzewd signalsCoreComponent, zzciw dbAdaptersComponent) {
        // Assigned first because almost every later statement passes requestContext to a
        // SignalComponent2 getter.
        requestContext = component;
        // adConfig and loaderFactory keep the raw component objects for zzg(), zzf() and
        // getLoaderFactory, which use them directly rather than through a provider.
        adConfig = coreComponent;
        loaderFactory = webComponent;
        // Left bare rather than wrapped by zzgvn.implements__3, unlike most shared nodes below, so
        // its twenty consumers receive the zzcuz object itself.
        sessionProvider = new zzcuz(coreComponent);
        rendererProvider = zzgvn.implements__3(new zzffr(SignalComponent2.getRendererSourceProvider(requestContext)));
        timeProvider = zzgvn.implements__3(zzdup.transient__4());
        // Needs sessionProvider and timeProvider, so it follows both. Its output feeds
        // dispatchProvider, requestProvider, interstitialProvider and assetProvider.
        renderMapProvider = zzgvn.implements__3(new zzdpy(SignalComponent2.getRenderStateProvider(requestContext), SignalComponent2.getClockProvider(requestContext), sessionProvider, timeProvider, zzcov.transient__4()));
        // Eight inputs, combining app, context and version info with session, renderer and
        // render-map nodes. rendererCore is its only consumer.
        dispatchProvider = new zzdvj(SignalComponent2.getAppInfoProvider(requestContext), SignalComponent2.getContextSourceProvider(requestContext), SignalComponent2.getVersionInfoProvider(requestContext), sessionProvider, zzfcy.transient__4(), zzcov.transient__4(), rendererProvider, renderMapProvider);
        adNetworkProvider = new zzdur(SignalComponent2.getContextSourceProvider(requestContext));
        slotProvider = zzgvn.implements__3(zzduu.transient__4());
        // Depends on adNetworkProvider and slotProvider, which are assigned just above. It later
        // feeds rendererSelector, bannerProvider and appOpenProvider.
        mediaSlotProvider = zzgvn.implements__3(new zzdog(SignalComponent2.getContextSourceProvider(requestContext), adNetworkProvider, SignalComponent2.getVersionInfoProvider(requestContext), zzcot.transient__4(), slotProvider));
        signalsProvider = zzgvn.implements__3(zzdoo.transient__4());
        rendererNameProvider = zzgvn.implements__3(zzdoq.transient__4());
        // The size 2 matches the two implements__3 calls that follow. Every map builder here is
        // sized to its exact entry count: 2 for trackers, 7 for settings, 4 for renderers and 1
        // for the network client.
        zzgvr signalRendererBuilder = zzgvs.transient__5(2);
        signalRendererBuilder.implements__3(zzfdx.SIGNALS, signalsProvider);
        signalRendererBuilder.implements__3(zzfdx.RENDERER, rendererNameProvider);
        signalRendererMap = signalRendererBuilder.transient__5();
        // Joins the media-slot node with the SIGNALS and RENDERER map; cacheProvider is built from
        // the result and later joins listenerProvider.
        rendererSelector = new zzdpk(mediaSlotProvider, signalRendererMap);
        cacheProvider = zzgvn.implements__3(new zzdor(zzfcy.transient__4(), rendererSelector));
        // Across this constructor, the two numbers passed to zzgvz.transient__4 equal how many
        // implements__3 calls and how many transient__4 calls follow on that builder. Here that is
        // 2 and 0, because two implements__3 calls follow. Adding a contribution means raising the
        // matching number.
        zzgvy fetcherBuilder = zzgvz.transient__4(2, 0);
        fetcherBuilder.implements__3(zzdpu.transient__4());
        fetcherBuilder.implements__3(zzdpw.transient__4());
        fetcherMap = fetcherBuilder.transient__5();
        // Combines renderMapProvider, the two-entry fetcher set and the scheduler source.
        // mediaProvider consumes it, so this must come first.
        requestProvider = zzgvn.implements__3(new zzdqg(renderMapProvider, fetcherMap, SignalComponent2.getSchedulerProvider(requestContext)));
        // Sized (1, 0) for its single implements__3 contribution, zzdzk.transient__4().
        zzgvy loadSpecBuilder = zzgvz.transient__4(1, 0);
        loadSpecBuilder.implements__3(zzdzk.transient__4());
        loadSpecProvider = loadSpecBuilder.transient__5();
        prefetchProvider = zzgvn.implements__3(new zzduv(slotProvider));
        // Chains the one-entry load spec set with prefetchProvider, which is itself built on
        // slotProvider. interstitialCallback also reuses prefetchProvider further down.
        adLoaderProvider = zzgvn.implements__3(new zzdzn(loadSpecProvider, prefetchProvider));
        // Joins requestProvider and adLoaderProvider, and becomes one of the two implements__3
        // members of listenerProvider.
        mediaProvider = zzgvn.implements__3(new zzdps(requestProvider, zzfcy.transient__4(), adLoaderProvider));
        webViewProvider = zzgvn.implements__3(new zzdra(SignalComponent2.getWebViewSourceProvider(requestContext), SignalComponent2.getAppInfoProvider(requestContext)));
        // First of nine providers built from tracker2Component, webViewProvider and
        // zzfcy.transient__4(). Each of them that joins a set builder here does so through
        // transient__4 rather than implements__3.
        appStateProvider = new zzdqy(tracker2Component, webViewProvider, zzfcy.transient__4());
        settingsProvider = zzgvn.implements__3(zzeab.transient__4());
        // Starts a chain: deviceInfoProvider feeds storageProvider, storageProvider feeds
        // preferencesProvider, and preferencesProvider combines with settingsProvider into
        // dataProvider and then viewProvider. storageProvider and settingsProvider are reused
        // later by adProvider, and settingsProvider also by networkStack.
        deviceInfoProvider = new zzdzs(SignalComponent2.getContextSourceProvider(requestContext));
        storageProvider = new zzdzw(deviceInfoProvider, SignalComponent2.getStorageSourceProvider(requestContext));
        preferencesProvider = new zzeae(storageProvider, SignalComponent2.getSettingsSourceProvider(requestContext));
        dataProvider = new zzeam(settingsProvider, preferencesProvider);
        viewProvider = zzgvn.implements__3(new zzdzq(dataProvider, zzfcy.transient__4()));
        // Sized (2, 2). cacheProvider and appStateProvider are added with transient__4 and count
        // toward the second 2, while mediaProvider and viewProvider are added with implements__3
        // and count toward the first.
        zzgvy listenerBuilder = zzgvz.transient__4(2, 2);
        listenerBuilder.transient__4(cacheProvider);
        listenerBuilder.implements__3(mediaProvider);
        listenerBuilder.transient__4(appStateProvider);
        listenerBuilder.implements__3(viewProvider);
        listenerProvider = listenerBuilder.transient__5();
        // executorProvider is built on this wrapper of the listener set. The set must therefore be
        // complete before this line, and every later consumer of executorProvider indirectly
        // depends on all four listener contributions.
        cacheEntryProvider = new zzfeg(listenerProvider);
        executorProvider = zzgvn.implements__3(new zzfef(zzfcy.transient__4(), SignalComponent2.getExecutorServiceProvider(requestContext), cacheEntryProvider));
        // viewabilityProvider and timerProvider become the two values of trackerMap. The keys are
        // string literals, so any code reading trackerMap must use "setAppMeasurementNPA" or
        // "setInspectorServerData" exactly.
        viewabilityProvider = new zzcna(SignalComponent2.getMeasurementProvider(requestContext));
        timerProvider = new zzcmu(SignalComponent2.getInspectorSourceProvider(requestContext));
        zzgvr trackerBuilder = zzgvs.transient__5(2);
        trackerBuilder.implements__3("setAppMeasurementNPA", viewabilityProvider);
        trackerBuilder.implements__3("setInspectorServerData", timerProvider);
        trackerMap = trackerBuilder.transient__5();
        // Built from coreComponent and the context source, then wrapped. Thirteen later nodes take
        // it, so it precedes rendererOptions and everything after.
        pingProvider = zzgvn.implements__3(new zzcuu(coreComponent, SignalComponent2.getContextSourceProvider(requestContext)));
        rendererOptions = new zzcnc(pingProvider);
        connectivityProvider = new zzcmy(SignalComponent2.getBrowserSettingsProvider(requestContext));
        optOutProvider = zzgvn.implements__3(new zzcmo(SignalComponent2.getSettingsSourceProvider(requestContext)));
        contentOptOutProvider = new zzcmq(SignalComponent2.getSettingsSourceProvider(requestContext));
        consentProvider = new zzcmw(SignalComponent2.getContextSourceProvider(requestContext));
        inspectorProvider = new zzcms(SignalComponent2.getInspectorSourceProvider(requestContext));
        testModeProvider = new zzcne(SignalComponent2.getInspectorSourceProvider(requestContext));
        // Sized 7 for the seven keys added below: setCookie, setRenderInBrowser,
        // contentUrlOptedOutSetting, contentVerticalOptedOutSetting,
        // setAppMeasurementConsentConfig, setInspectorGesture and setTestMode. Adding a key means
        // raising this count.
        zzgvr settingsBuilder = zzgvs.transient__5(7);
        settingsBuilder.implements__3("setCookie", rendererOptions);
        settingsBuilder.implements__3("setRenderInBrowser", connectivityProvider);
        settingsBuilder.implements__3("contentUrlOptedOutSetting", optOutProvider);
        settingsBuilder.implements__3("contentVerticalOptedOutSetting", contentOptOutProvider);
        settingsBuilder.implements__3(
                "setAppMeasurementConsentConfig",
                consentProvider);
        settingsBuilder.implements__3("setInspectorGesture", inspectorProvider);
        settingsBuilder.implements__3("setTestMode", testModeProvider);
        settingsMap = settingsBuilder.transient__5();
        // Combines both string-keyed maps, trackerMap and settingsMap, into one node that
        // rendererCore receives as its fourth argument.
        settingsUpdater = new zzcmk(trackerMap, settingsMap);
        // Built from the four URL getters of SignalComponent2. adRequestProvider is its only
        // consumer.
        urlProvider =
                new zzefm(
                        SignalComponent2.getUrlSourceProvider(requestContext),
                        SignalComponent2.getUrlConfigProvider(requestContext),
                        SignalComponent2.getUrlPolicyProvider(requestContext),
                        SignalComponent2.getUrlSettingsProvider(requestContext));
        // Built from coreComponent and timeProvider. adRequestProvider, recursiveRendererFactory,
        // appOpenLoader and rendererCore share it, and getAdSlotMapProvider exposes it.
        adSlotMapProvider =
                zzgvn.implements__3(new zzcut(coreComponent, timeProvider));
        // The only use of signbidComponent. The result is shared by loaderRegistry,
        // recursiveRendererFactory and appOpenLoader.
        adRequestProvider =
                zzgvn.implements__3(new zzefs(
                        signbidComponent,
                        SignalComponent2.getSchedulerProvider(requestContext),
                        urlProvider,
                        adSlotMapProvider,
                        SignalComponent2.getAdRequestConfigProvider(requestContext)));
        // Built from the context and clock sources and consumed by webViewFactory and
        // assetProvider.
        contextCache = zzgvn.implements__3(new zzfbh(SignalComponent2.getContextSourceProvider(requestContext), SignalComponent2.getClockProvider(requestContext)));
        // The only use of openInterstitialComponent. It becomes the first implements__3 member of
        // pipelineProvider.
        webViewFactory = new zzfbf(openInterstitialComponent, contextCache);
        // Wraps the slotsCoreComponent object itself as a zzgwb, so it can sit where providers are
        // expected: in bannerProvider and jsBridgeProvider.
        windowProvider = zzgvp.implements__3(slotsCoreComponent);
        // Six wrapped nodes are each built from this node and zzfcy.transient__4():
        // bannerEvaluator, networkRequestProvider, errorProvider, reportTracker, sessionTimer and
        // traceProvider.
        bannerProvider = zzgvn.implements__3(new zzdox(mediaSlotProvider, windowProvider));
        bannerEvaluator = zzgvn.implements__3(new zzdoi(bannerProvider, zzfcy.transient__4()));
        // interstitialProvider and interstitialCallback together feed three nodes with the same
        // argument shape, an interstitial node, zzfcy.transient__4() and the callback:
        // interstitialHandler, retryPolicy and traceCollector.
        interstitialProvider = zzgvn.implements__3(new zzdpo(renderMapProvider, SignalComponent2.getRenderStateProvider(requestContext)));
        interstitialCallback = zzgvn.implements__3(new zzdzg(prefetchProvider, SignalComponent2.getUrlSettingsProvider(requestContext), SignalComponent2.getClockProvider(requestContext)));
        interstitialHandler = zzgvn.implements__3(new zzdpq(interstitialProvider, zzfcy.transient__4(), interstitialCallback));
        mediaCacheProvider = new zzdqr(tracker2Component, webViewProvider, zzfcy.transient__4());
        // First of the nineteen single-argument providers built from webComponent. It is added to
        // pipelineProvider through transient__4.
        fetchStrategy = new zzdbc(webComponent);
        // Shared by fullScreenHandler, responseCache and buildMediaResult, which reads its zzb()
        // directly.
        fullScreenProvider =
                zzgvn.implements__3(new zzdsr(SignalComponent2.getInspectorSourceProvider(requestContext), sessionProvider, timeProvider));
        fullScreenHandler = new zzdsq(fullScreenProvider, zzfcy.transient__4());
        // Left bare; nativeAdHandler, bridgeProvider and adResponseProvider each receive this same
        // object.
        nativeAdProvider = new zzdul(pingProvider);
        nativeAdHandler =
                zzgvn.implements__3(new zzduq(pingProvider, nativeAdProvider));
        videoProvider =
                zzgvn.implements__3(new zzduj(executorProvider, pingProvider));
        // rewardHandler, built from this node and the executor service source, is the only
        // contribution added to rendererSet with transient__4.
        rewardProvider = new zzemr(zzfcy.transient__4());
        rewardHandler = new zzemz(rewardProvider, SignalComponent2.getExecutorServiceProvider(requestContext));
        // adCompleteProvider feeds adRenderProvider. adRenderProvider then feeds cacheTracker,
        // assetProvider and six providers paired with sessionComponent, so both must come before
        // those.
        adCompleteProvider =
                zzgvn.implements__3(new zzcsv(SignalComponent2.getSchedulerProvider(requestContext), SignalComponent2.getClockProvider(requestContext), sessionProvider));
        adRenderProvider =
                zzgvn.implements__3(new zzcsx(SignalComponent2.getSchedulerProvider(requestContext), adCompleteProvider));
        cacheTracker = new zzcux(coreComponent, adRenderProvider);
        // Six inputs, including cacheTracker and contextCache, which are assigned above. It is the
        // first implements__3 member of rendererSet.
        assetProvider =
                new zzema(
                        cacheTracker,
                        SignalComponent2.getAssetSourceProvider(requestContext),
                        adRenderProvider,
                        contextCache,
                        sessionProvider,
                        renderMapProvider);
        // Built from SignalComponent2's dynamic renderer source, which rendererSet also takes
        // directly, so that source reaches the set both inside this node and on its own.
        dynamicRenderer =
                new zzekz(
                        SignalComponent2.getDynamicRendererSourceProvider(requestContext),
                        sessionProvider,
                        SignalComponent2.getContextSourceProvider(requestContext),
                        SignalComponent2.getQueueSourceProvider(requestContext));
        attributeProvider = new zzekn(SignalComponent2.getSchedulerProvider(requestContext), sessionProvider);
        // One-entry set, sized (1, 0), holding zzcov.transient__4(). eventProvider and
        // clickProvider both consume it, so it is built before eventProvider even though that
        // field is declared first.
        zzgvy contentBuilder = zzgvz.transient__4(1, 0);
        contentBuilder.implements__3(zzcov.transient__4());
        contentProvider = contentBuilder.transient__5();
        eventProvider =
                new zzeou(
                        zzfcy.transient__4(), SignalComponent2.getContextSourceProvider(requestContext), contentProvider);
        loaderProvider =
                new zzelj(
                        zzfcy.transient__4(),
                        SignalComponent2.getLoaderSourceProvider(requestContext),
                        SignalComponent2.getLoaderConfigProvider(requestContext),
                        SignalComponent2.getLoaderOptionsProvider(requestContext));
        impressionProvider = new zzeni(pingProvider, zzfcy.transient__4());
        clickProvider = new zzelc(contentProvider);
        // gateProvider is built from coreComponent and exists only as an input to
        // trackingProvider.
        gateProvider = new zzcuv(coreComponent);
        trackingProvider = new zzepc(zzfcy.transient__4(), gateProvider);
        viewabilityChecker = new zzene(SignalComponent2.getContextSourceProvider(requestContext), zzfcy.transient__4());
        bridgeProvider = new zzeoy(nativeAdProvider, nativeAdHandler);
        jsBridgeProvider = new zzeqk(windowProvider);
        logProvider =
                new zzeln(
                        zzfcy.transient__4(), sessionProvider, SignalComponent2.getVersionInfoProvider(requestContext), SignalComponent2.getClockProvider(requestContext));
        metricsProvider = new zzeme(zzfcy.transient__4(), SignalComponent2.getContextSourceProvider(requestContext));
        // Wrapped, and used here only by tokenProvider; the screen source it reads is also passed
        // to loaderRegistry and appOpenProvider.
        screenProvider =
                zzgvn.implements__3(new zzdui(
                        SignalComponent2.getScreenSourceProvider(requestContext),
                        SignalComponent2.getContextSourceProvider(requestContext),
                        zzfcy.transient__4()));
        tokenProvider = new zzekv(screenProvider, zzfcy.transient__4());
        listProvider =
                new zzeqh(
                        zzfcy.transient__4(),
                        SignalComponent2.getContextSourceProvider(requestContext),
                        SignalComponent2.getVersionInfoProvider(requestContext));
        deepLinkProvider =
                new zzerc(zzfcy.transient__4(), SignalComponent2.getContextSourceProvider(requestContext));
        reporterProvider = new zzeoc(zzfcy.transient__4());
        jobProvider =
                new zzeqd(
                        SignalComponent2.getJobSourceProvider(requestContext), zzfcy.transient__4(), SignalComponent2.getContextSourceProvider(requestContext));
        gestureProvider = new zzenm(zzfcy.transient__4());
        networkProvider = new zzeog(zzfcy.transient__4(), SignalComponent2.getBrowserSettingsProvider(requestContext));
        vastProvider = new zzelr(zzfcy.transient__4(), SignalComponent2.getQueueSourceProvider(requestContext));
        // Wrapped and shared by ctaAdProvider and adParser.
        skipProvider = zzgvn.implements__3(new zzehy(SignalComponent2.getLoaderSourceProvider(requestContext)));
        // Nine inputs, including skipProvider, pingProvider and sessionProvider, so it must follow
        // all three.
        ctaAdProvider =
                new zzeps(
                        zzfcy.transient__4(),
                        SignalComponent2.getExecutorServiceProvider(requestContext),
                        zzcov.transient__4(),
                        SignalComponent2.getCtaSourceProvider(requestContext),
                        pingProvider,
                        sessionProvider,
                        skipProvider,
                        SignalComponent2.getLoaderSourceProvider(requestContext),
                        SignalComponent2.getCtaConfigProvider(requestContext));
        creativeProvider =
                new zzeqo(zzfcy.transient__4(), SignalComponent2.getContextSourceProvider(requestContext));
        // Wraps the signalsCoreComponent object as a zzgwb; inspectorFactory is its only consumer.
        contextProvider = zzgvp.implements__3(signalsCoreComponent);
        inspectorFactory = new zzeml(contextProvider);
        adEventListenerProvider = new zzepj(slotProvider, timeProvider);
        fileProvider =
                new zzemv(
                        zzfcy.transient__4(),
                        SignalComponent2.getFileSourceProvider(requestContext),
                        sessionProvider,
                        zzcov.transient__4());
        accessProvider = new zzeny(zzfcy.transient__4(), SignalComponent2.getInspectorSourceProvider(requestContext));
        lifecycleProvider =
                new zzepz(
                        zzfcy.transient__4(),
                        SignalComponent2.getExecutorServiceProvider(requestContext),
                        zzcov.transient__4(),
                        pingProvider,
                        sessionProvider,
                        SignalComponent2.getAppInfoProvider(requestContext));
        retryProvider = new zzenq(zzfcy.transient__4(), sessionProvider);
        queueProvider =
                new zzelx(
                        SignalComponent2.getContextSourceProvider(requestContext),
                        SignalComponent2.getQueueSourceProvider(requestContext),
                        SignalComponent2.getExecutorServiceProvider(requestContext),
                        zzfcy.transient__4());
        batchProvider =
                new zzekr(zzfcy.transient__4(), sessionProvider, SignalComponent2.getBatchSourceProvider(requestContext));
        consentStore = new zzekf(SignalComponent2.getContextSourceProvider(requestContext));
        cookieStore =
                new zzepg(
                        SignalComponent2.getContextSourceProvider(requestContext),
                        zzfcy.transient__4(),
                        sessionProvider,
                        SignalComponent2.getVersionInfoProvider(requestContext));
        // Sized (35, 1). The thirty-five implements__3 calls below include two providers taken
        // straight from SignalComponent2: the dynamic renderer source and the renderer set entry
        // source. rewardHandler is the single transient__4 call. Adding a member means raising the
        // matching count.
        zzgvy rendererSetBuilder = zzgvz.transient__4(35, 1);
        rendererSetBuilder.transient__4(rewardHandler);
        rendererSetBuilder.implements__3(assetProvider);
        rendererSetBuilder.implements__3(dynamicRenderer);
        rendererSetBuilder.implements__3(attributeProvider);
        rendererSetBuilder.implements__3(eventProvider);
        rendererSetBuilder.implements__3(loaderProvider);
        rendererSetBuilder.implements__3(impressionProvider);
        rendererSetBuilder.implements__3(clickProvider);
        rendererSetBuilder.implements__3(trackingProvider);
        rendererSetBuilder.implements__3(viewabilityChecker);
        rendererSetBuilder.implements__3(bridgeProvider);
        rendererSetBuilder.implements__3(jsBridgeProvider);
        rendererSetBuilder.implements__3(logProvider);
        rendererSetBuilder.implements__3(metricsProvider);
        rendererSetBuilder.implements__3(tokenProvider);
        rendererSetBuilder.implements__3(listProvider);
        rendererSetBuilder.implements__3(SignalComponent2.getDynamicRendererSourceProvider(requestContext));
        rendererSetBuilder.implements__3(deepLinkProvider);
        rendererSetBuilder.implements__3(SignalComponent2.getRendererSetEntryProvider(requestContext));
        rendererSetBuilder.implements__3(reporterProvider);
        rendererSetBuilder.implements__3(jobProvider);
        rendererSetBuilder.implements__3(gestureProvider);
        rendererSetBuilder.implements__3(networkProvider);
        rendererSetBuilder.implements__3(vastProvider);
        rendererSetBuilder.implements__3(ctaAdProvider);
        rendererSetBuilder.implements__3(creativeProvider);
        rendererSetBuilder.implements__3(inspectorFactory);
        rendererSetBuilder.implements__3(adEventListenerProvider);
        rendererSetBuilder.implements__3(fileProvider);
        rendererSetBuilder.implements__3(accessProvider);
        rendererSetBuilder.implements__3(lifecycleProvider);
        rendererSetBuilder.implements__3(retryProvider);
        rendererSetBuilder.implements__3(queueProvider);
        rendererSetBuilder.implements__3(batchProvider);
        rendererSetBuilder.implements__3(consentStore);
        rendererSetBuilder.implements__3(cookieStore);
        // The set must be complete before bundleProvider reads it, which is why all thirty-six
        // members are assigned above this point.
        rendererSet = rendererSetBuilder.transient__5();
        // Combines rendererSet with rendererProvider, the context source and the URL policy
        // source. adResponseProvider is its only consumer.
        bundleProvider =
                new zzequ(
                        SignalComponent2.getContextSourceProvider(requestContext),
                        zzfcy.transient__4(),
                        rendererSet,
                        rendererProvider,
                        SignalComponent2.getUrlPolicyProvider(requestContext));
        // Eleven inputs, spanning the executor, native ad, video, slot and bundle nodes. Both
        // adProvider and rendererCore take it.
        adResponseProvider =
                new zzcun(
                        executorProvider,
                        SignalComponent2.getVersionInfoProvider(requestContext),
                        nativeAdProvider,
                        adNetworkProvider,
                        zzdun.transient__4(),
                        nativeAdHandler,
                        videoProvider,
                        SignalComponent2.getSettingsSourceProvider(requestContext),
                        slotProvider,
                        bundleProvider,
                        sessionProvider);
        // Starts a short chain: adProvider feeds eventBridge, and eventBridge feeds both
        // eventDispatcher here and flagProvider later.
        adProvider =
                new zzeaj(
                        SignalComponent2.getContextSourceProvider(requestContext),
                        adResponseProvider,
                        settingsProvider,
                        storageProvider,
                        SignalComponent2.getSettingsSourceProvider(requestContext));
        eventBridge =
                zzgvn.implements__3(new zzdzy(adProvider, SignalComponent2.getSettingsSourceProvider(requestContext)));
        eventDispatcher =
                zzgvn.implements__3(new zzdzo(eventBridge, zzfcy.transient__4()));
        // Sized (5, 2): five implements__3 calls, ending with eventDispatcher, and two
        // transient__4 calls for mediaCacheProvider and fetchStrategy.
        zzgvy pipelineBuilder = zzgvz.transient__4(5, 2);
        pipelineBuilder.implements__3(webViewFactory);
        pipelineBuilder.implements__3(bannerEvaluator);
        pipelineBuilder.implements__3(interstitialHandler);
        pipelineBuilder.transient__4(mediaCacheProvider);
        pipelineBuilder.transient__4(fetchStrategy);
        pipelineBuilder.implements__3(fullScreenHandler);
        pipelineBuilder.implements__3(eventDispatcher);
        pipelineProvider = pipelineBuilder.transient__5();
        // Joins webComponent with the seven-member pipeline. zzc() returns its zzb() value, and
        // appOpenLoader receives the provider itself.
        requestTagProvider =
                zzgvn.implements__3(new zzdaw(webComponent, pipelineProvider));
        userAgentProvider = new zzcuy(coreComponent);
        urlBuilderProvider = zzgvn.implements__3(zzezv.transient__4());
        // Nine inputs, including adRequestProvider, cacheTracker, pingProvider and
        // userAgentProvider. appOpenLoader consumes it and getLoaderRegistry exposes it.
        loaderRegistry =
                zzgvn.implements__3(new zzfgg(
                        adRequestProvider,
                        SignalComponent2.getVersionInfoProvider(requestContext),
                        cacheTracker,
                        SignalComponent2.getAssetSourceProvider(requestContext),
                        pingProvider,
                        userAgentProvider,
                        urlBuilderProvider,
                        SignalComponent2.getSchedulerProvider(requestContext),
                        SignalComponent2.getScreenSourceProvider(requestContext)));
        // Wraps this component while the constructor is still running. deviceProvider,
        // firstPartyRenderer and appOpenHandler receive it, and any field assigned later in this
        // constructor, such as rendererCore, is still null if read while they are being built.
        appContextProvider = zzgvp.transient__4(selfReference);
        deviceProvider = new zzecp(pingProvider, appContextProvider);
        adParser = new zzegu(skipProvider);
        // Becomes the value for "RtbRendererAppOpenInterstitial" in rendererMap; it draws on
        // deviceProvider and adParser, both assigned just above.
        interstitialAdProvider =
                new zzcow(
                        executorProvider, SignalComponent2.getInterstitialSourceProvider(requestContext), deviceProvider, adParser);
        // Wrapped and fed into appOpenProvider, and also exposed through getBundleCleaner.
        bundleCleaner = zzgvn.implements__3(new zzbcn(
                        SignalComponent2.getContextSourceProvider(requestContext),
                        SignalComponent2.getExecutorServiceProvider(requestContext),
                        SignalComponent2.getBundleCleanerSourceProvider(requestContext),
                        rendererProvider));
        mediaFetcher = new zzcuh(SignalComponent2.getMediaFetcherSourceProvider(requestContext));
        // Eight inputs. SharedInstanceHolder3.getInstance() is called once here, and its result is
        // fixed for this provider.
        appOpenProvider =
                zzgvn.implements__3(new zzdnm(
                        SharedInstanceHolder3.getInstance(),
                        pingProvider,
                        SignalComponent2.getScreenSourceProvider(requestContext),
                        bundleCleaner,
                        SignalComponent2.getVersionInfoProvider(requestContext),
                        SignalComponent2.getAppOpenSourceProvider(requestContext),
                        mediaSlotProvider,
                        mediaFetcher));
        // Becomes the "FirstPartyRendererAppOpenInterstitial" entry. It needs appOpenProvider, so
        // it follows that node.
        firstPartyRenderer = new zzech(appContextProvider, pingProvider, SignalComponent2.getFirstPartySourceProvider(requestContext), appOpenProvider, sessionProvider, SignalComponent2.getVersionInfoProvider(requestContext), zzbim.transient__4());
        appOpenAdapter = new zzcva(coreComponent);
        recursiveRenderer = new zzdbo(webComponent);
        // Becomes the "RecursiveRendererAppOpenInterstitial" entry, built from appOpenAdapter and
        // recursiveRenderer, which are assigned just above, plus the ad request and slot map
        // nodes.
        recursiveRendererFactory = new zzefc(SignalComponent2.getAppInfoProvider(requestContext), appOpenAdapter, recursiveRenderer, adRequestProvider, adSlotMapProvider);
        appOpenHandler = new zzecl(pingProvider, appContextProvider, zzfcy.transient__4());
        // Becomes the "ThirdPartyRendererAppOpenInterstitial" entry; appOpenHandler must exist
        // first.
        thirdPartyRendererFactory = new zzehb(executorProvider, SignalComponent2.getInterstitialSourceProvider(requestContext), SignalComponent2.getThirdPartySourceProvider(requestContext), appOpenHandler);
        // Sized 4 for the four renderer entries below; the string keys are the only way to select
        // a renderer from this map.
        zzgvr rendererMapBuilder = zzgvs.transient__5(4);
        rendererMapBuilder.implements__3("RtbRendererAppOpenInterstitial", interstitialAdProvider);
        rendererMapBuilder.implements__3("FirstPartyRendererAppOpenInterstitial", firstPartyRenderer);
        rendererMapBuilder.implements__3("RecursiveRendererAppOpenInterstitial", recursiveRendererFactory);
        rendererMapBuilder.implements__3("ThirdPartyRendererAppOpenInterstitial", thirdPartyRendererFactory);
        rendererMap = rendererMapBuilder.transient__5();
        rendererMapProvider = zzgvn.implements__3(new zzcrj(rendererMap));
        // Eleven inputs. It brings the renderer map, request tags, loader registry, ad request and
        // slot map nodes into one node that rendererCore takes as its fifth argument.
        appOpenLoader =
                new zzefq(
                        SignalComponent2.getContextSourceProvider(requestContext),
                        executorProvider,
                        adRequestProvider,
                        requestTagProvider,
                        loaderRegistry,
                        SignalComponent2.getAdRequestConfigProvider(requestContext),
                        rendererMapProvider,
                        zzfcy.transient__4(),
                        SignalComponent2.getExecutorServiceProvider(requestContext),
                        adSlotMapProvider,
                        rendererProvider);
        // First of six providers built from sessionComponent and adRenderProvider:
        // networkCallback, networkHandlerProvider, reportProvider, bannerAdapter, analyticsFlusher
        // and sessionIdProvider. Only sessionIdProvider is wrapped.
        networkCallback =
                new zzcsu(sessionComponent, adRenderProvider);
        networkRequestProvider =
                zzgvn.implements__3(new zzdok(bannerProvider, zzfcy.transient__4()));
        // Sized (2, 0) for networkCallback and networkRequestProvider. The set feeds
        // networkRequest, which rendererCore takes as its sixth argument.
        zzgvy networkPipelineBuilder = zzgvz.transient__4(2, 0);
        networkPipelineBuilder.implements__3(networkCallback);
        networkPipelineBuilder.implements__3(networkRequestProvider);
        networkPipeline = networkPipelineBuilder.transient__5();
        networkRequest =
                zzgvn.implements__3(new zzdao(networkPipeline));
        // Wraps null as a zzgwb; rendererCore receives it as its seventh argument.
        nullProvider = zzgvp.implements__3(null);
        requestBuilder = new zzdvu(SignalComponent2.getContextSourceProvider(requestContext));
        // Shared by dataParser and routeCodec, so both receive the same zzdzc object.
        responseParser = new zzdzc(SignalComponent2.getResponseParserSourceProvider(requestContext));
        // ClockFactory.createClock() is called here and again for routeCodec. Whether the two
        // parsers share a clock therefore depends on what createClock returns on each call.
        dataParser =
                new zzdyk(
                        SignalComponent2.getContextSourceProvider(requestContext),
                        zzfcy.transient__4(),
                        ClockFactory.createClock(),
                        SignalComponent2.getDataParserSourceProvider(requestContext),
                        responseParser,
                        SignalComponent2.getDataParserConfigProvider(requestContext),
                        DefaultInstanceHolder.getSharedInstance(),
                        SignalComponent2.getRendererSourceProvider(requestContext));
        // Joins requestBuilder and dataParser with renderer, context and version sources;
        // rendererCore takes it as its eighth argument.
        headerProvider =
                new zzdwo(
                        zzfcy.transient__4(),
                        requestBuilder,
                        dataParser,
                        SignalComponent2.getRendererSourceProvider(requestContext),
                        SignalComponent2.getContextSourceProvider(requestContext),
                        SignalComponent2.getVersionInfoProvider(requestContext));
        headerParser = new zzdus(pingProvider);
        // Combines headerParser and dataParser with zzfdc and zzfcy factories. networkStack is its
        // only consumer.
        headerValidator =
                new zzdue(
                        zzfdc.transient__4(), zzfcy.transient__4(), headerParser, dataParser);
        // Seven inputs, including headerValidator and settingsProvider. Its only outlet is the
        // "Network" entry of networkClient.
        networkStack =
                new zzdve(
                        SignalComponent2.getContextSourceProvider(requestContext),
                        sessionProvider,
                        headerValidator,
                        zzfcy.transient__4(),
                        SignalComponent2.getExecutorServiceProvider(requestContext),
                        settingsProvider,
                        rendererProvider);
        // Sized 1 for the single "Network" entry, built with zzgvv rather than the zzgvs map
        // builder used elsewhere.
        zzgvu networkClientBuilder = zzgvv.transient__5(1);
        networkClientBuilder.implements__3("Network", networkStack);
        networkClient = networkClientBuilder.transient__5();
        networkHandlerProvider = new zzcst(sessionComponent, adRenderProvider);
        errorProvider =
                zzgvn.implements__3(new zzdom(bannerProvider, zzfcy.transient__4()));
        errorTracker =
                zzgvn.implements__3(new zzcty(
                        SignalComponent2.getContextSourceProvider(requestContext),
                        sessionProvider,
                        SignalComponent2.getVersionInfoProvider(requestContext),
                        SignalComponent2.getSettingsSourceProvider(requestContext),
                        SignalComponent2.getLoaderConfigProvider(requestContext),
                        SignalComponent2.getRendererSourceProvider(requestContext),
                        zzcov.transient__4()));
        timeoutProvider = zzgvn.implements__3(new zzcua(ping3Component, errorTracker));
        retryPolicy =
                zzgvn.implements__3(new zzdpp(interstitialProvider, zzfcy.transient__4(), interstitialCallback));
        requestCache =
                new zzdqu(tracker2Component, webViewProvider, zzfcy.transient__4());
        cacheKeyProvider = new zzdbl(webComponent);
        responseCache =
                new zzdsp(fullScreenProvider, zzfcy.transient__4());
        cacheStore =
                new zzdvw(
                        SignalComponent2.getContextSourceProvider(requestContext),
                        SignalComponent2.getJobSourceProvider(requestContext));
        cacheEntry =
                zzgvn.implements__3(new zzduk(cacheStore, zzfcy.transient__4()));
        // Sized (6, 2). requestCache and cacheKeyProvider go through transient__4, and the other
        // six go through implements__3.
        zzgvy bundleBuilder = zzgvz.transient__4(6, 2);
        bundleBuilder.implements__3(networkHandlerProvider);
        bundleBuilder.implements__3(errorProvider);
        bundleBuilder.implements__3(timeoutProvider);
        bundleBuilder.implements__3(retryPolicy);
        bundleBuilder.transient__4(requestCache);
        bundleBuilder.transient__4(cacheKeyProvider);
        bundleBuilder.implements__3(responseCache);
        bundleBuilder.implements__3(cacheEntry);
        bundleCollection = bundleBuilder.transient__5();
        // Shared by viewStateProvider and routerProvider, so both see the same eight-member bundle
        // set.
        ctaProvider = new zzcyc(bundleCollection);
        viewStateProvider =
                new zzdwa(networkClient, zzfcy.transient__4(), ctaProvider);
        // Route chain: routeProvider feeds routeResolver, which feeds routeTableProvider, and
        // rendererCore receives routeTableProvider as its thirteenth argument.
        routeProvider = new zzdxr(SignalComponent2.getContextSourceProvider(requestContext), SignalComponent2.getExecutorServiceProvider(requestContext));
        routeResolver =
                new zzdwz(zzfdc.transient__4(), zzfcy.transient__4(), routeProvider);
        routeTableProvider =
                new zzdxe(zzfcy.transient__4(), routeResolver, executorProvider);
        routeMapProvider = new zzdxo(SignalComponent2.getContextSourceProvider(requestContext), SignalComponent2.getExecutorServiceProvider(requestContext));
        // Seven inputs, including the shared responseParser and a separately created clock.
        // routeSelector is its only consumer.
        routeCodec =
                new zzdyu(
                        SignalComponent2.getContextSourceProvider(requestContext),
                        SignalComponent2.getRouteCodecSourceProvider(requestContext),
                        SignalComponent2.getRouteCodecConfigProvider(requestContext),
                        DefaultInstanceHolder.getSharedInstance(),
                        responseParser,
                        zzfcy.transient__4(),
                        ClockFactory.createClock());
        routeSelector =
                new zzdwt(
                        zzfdc.transient__4(),
                        zzfcy.transient__4(),
                        routeMapProvider,
                        routeCodec);
        // Joins ctaProvider and routeSelector with executor, session and renderer nodes;
        // rendererCore takes it as its last argument.
        routerProvider =
                new zzdxl(
                        ctaProvider,
                        routeSelector,
                        executorProvider,
                        sessionProvider,
                        SignalComponent2.getVersionInfoProvider(requestContext),
                        SignalComponent2.getRendererSourceProvider(requestContext),
                        rendererProvider,
                        SignalComponent2.getContextSourceProvider(requestContext),
                        zzfcy.transient__4());
        // Placed after all fourteen of its inputs. Nothing else in the constructor reads
        // rendererCore; it is only reached through zzb().
        rendererCore =
                zzgvn.implements__3(new zzcsn(
                        dispatchProvider,
                        sessionProvider,
                        executorProvider,
                        settingsUpdater,
                        appOpenLoader,
                        networkRequest,
                        nullProvider,
                        headerProvider,
                        adResponseProvider,
                        zzfcy.transient__4(),
                        viewStateProvider,
                        adSlotMapProvider,
                        routeTableProvider,
                        routerProvider));
        // From here to the end, each statement builds a node that either has a static getter below
        // or only feeds another node in this tail. None of them reaches rendererCore, so they may
        // be reordered among themselves as long as each still follows its inputs.
        logSink = new zzdqs(tracker2Component, webViewProvider, zzfcy.transient__4());
        loggerProvider = new zzdax(webComponent);
        reportProvider =
                new zzcsq(sessionComponent, adRenderProvider);
        reportPublisher =
                new zzdqq(tracker2Component, webViewProvider, zzfcy.transient__4());
        reportQueueProvider = new zzdbf(webComponent);
        reportFormatter = new zzcuw(coreComponent);
        bannerAdapter = new zzcsr(sessionComponent, adRenderProvider);
        reportTracker =
                zzgvn.implements__3(new zzdoj(bannerProvider, zzfcy.transient__4()));
        analyticsProvider =
                new zzdqx(tracker2Component, webViewProvider, zzfcy.transient__4());
        analyticsSink = new zzdbe(webComponent);
        analyticsBuffer = new zzdbk(webComponent);
        analyticsFlusher =
                new zzcsp(sessionComponent, adRenderProvider);
        sessionTimer =
                zzgvn.implements__3(new zzdoh(bannerProvider, zzfcy.transient__4()));
        sessionManager =
                new zzdqw(tracker2Component, webViewProvider, zzfcy.transient__4());
        sessionStore = new zzdbb(webComponent);
        nativeRendererFactory = new zzdbq(webComponent);
        ctaProviderSlot = new zzdbn(webComponent);
        sessionIdProvider =
                zzgvn.implements__3(new zzcss(sessionComponent, adRenderProvider));
        traceProvider =
                zzgvn.implements__3(new zzdol(bannerProvider, zzfcy.transient__4()));
        traceCollector =
                zzgvn.implements__3(new zzdpr(interstitialProvider, zzfcy.transient__4(), interstitialCallback));
        traceSink =
                new zzdqt(tracker2Component, webViewProvider, zzfcy.transient__4());
        traceWriter = new zzdbg(webComponent);
        adapterProvider = new zzday(webComponent);
        // Reuses eventBridge, built earlier for eventDispatcher, so flagProvider and the pipeline
        // share that node.
        flagProvider =
                zzgvn.implements__3(new zzdzp(eventBridge, zzfcy.transient__4()));
        flagStore =
                new zzdqv(tracker2Component, webViewProvider, zzfcy.transient__4());
        flagResolver = new zzdbm(webComponent);
        // Sized (0, 2) because both members, flagStore and flagResolver, are added with
        // transient__4.
        zzgvy flagSetBuilder = zzgvz.transient__4(0, 2);
        flagSetBuilder.transient__4(flagStore);
        flagSetBuilder.transient__4(flagResolver);
        flagSet = flagSetBuilder.transient__5();
        flagProviderFactory = zzgvn.implements__3(new zzdad(flagSet));
        flagDefault = new zzdaz(webComponent);
        flagOverride = new zzdbs(webComponent);
        flagCache = new zzdbd(webComponent);
        experimentProvider = new zzdbi(webComponent);
        // Sized (0, 1) for the single transient__4 member, experimentProvider; experimentRegistry
        // is built on this set.
        zzgvy experimentSetBuilder = zzgvz.transient__4(0, 1);
        experimentSetBuilder.transient__4(experimentProvider);
        experimentSet = experimentSetBuilder.transient__5();
        experimentRegistry = zzgvn.implements__3(new zzcxd(experimentSet));
        experimentAssigner = new zzdbp(webComponent);
        experimentRunner = new zzdba(webComponent);
    }

    /**
     * Builds a fresh zzdco each call from the current zzb() value of fullScreenProvider and the
     * static executor zzcag.transient__4. The cast to zzdsn assumes that provider yields a zzdsn,
     * which matches the zzdsr it wraps.
     */
    public static zzdco buildMediaResult(AdRendererComponent component) {
        zzdsn fullScreen = (zzdsn) component.fullScreenProvider.zzb();
        zzfwc executor = zzcag.transient__4;
        // Passes the executor through zzgvw.transient__5 and discards the return value, before the
        // same reference is given to the zzdco constructor.
        zzgvw.transient__5(executor);
        return new zzdco(fullScreen, executor);
    }

    @Override
    public final zzcoo transient__4(zzcru input, zzddt params, zzcop listener) {
        // Allocates a new AdComponentFactory on every call. It passes the shared requestContext
        // and this component, so all factories reuse the providers wired here, and it supplies
        // null as the final argument.
        return new AdComponentFactory(requestContext, selfReference, input, params, listener, null);
    }

    @Override
    public final zzcsm zzb() {
        // Reads rendererCore through zzb() and casts the result to zzcsm. A value of another type
        // would fail here with ClassCastException.
        return (zzcsm)rendererCore.zzb();
    }

    @Override
    public final zzcvk zzc() {
        // Returns the zzb() value of requestTagProvider, which is built from webComponent and the
        // seven-member pipeline set, cast to zzcvk.
        return (zzcvk)requestTagProvider.zzb();
    }

    @Override
    public final zzewt zzf() {
        // Calls the stored webComponent directly, bypassing any provider wrapper.
        return loaderFactory.transient__5();
    }

    @Override
    public final zzfaa zzg() {
        // Uses adConfig, the same coreComponent that sessionProvider wraps, but goes through the
        // static zzcuz.transient__5 at call time rather than through the stored provider.
        return zzcuz.transient__5(adConfig);
    }

    @Override
    public final zzffq zzh() {
        // Returns the current zzb() value of rendererProvider cast to zzffq; getRendererProvider
        // hands out the provider object itself instead.
        return (zzffq) rendererProvider.zzb();
    }

    // Static accessors for the providers held by a component instance.

    public static zzgwb getAdapterProvider(AdRendererComponent component) {
        // adapterProvider is built from webComponent in the constructor's tail and consumed by no
        // other node there, so this getter is its only outlet.
        return component.adapterProvider;
    }

    public static zzgwb getBannerAdapter(AdRendererComponent component) {
        // One of the six providers built from sessionComponent and adRenderProvider; nothing in
        // the constructor consumes it.
        return component.bannerAdapter;
    }

    public static zzgwb getLogSink(AdRendererComponent component) {
        // One of the nine nodes built from tracker2Component, webViewProvider and
        // zzfcy.transient__4().
        return component.logSink;
    }

    public static zzgwb getExperimentAssigner(AdRendererComponent component) {
        return component.experimentAssigner;
    }

    public static zzgwb getNativeRendererFactory(AdRendererComponent component) {
        return component.nativeRendererFactory;
    }

    public static zzgwb getTraceProvider(AdRendererComponent component) {
        // One of the six wrapped nodes derived from bannerProvider.
        return component.traceProvider;
    }

    public static zzgwb getFlagDefault(AdRendererComponent component) {
        // flagDefault, flagOverride and flagCache are each built from webComponent alone and reach
        // other code only through their getters.
        return component.flagDefault;
    }

    public static zzgwb getTraceWriter(AdRendererComponent component) {
        return component.traceWriter;
    }

    public static zzgwb getTraceSink(AdRendererComponent component) {
        return component.traceSink;
    }

    public static zzgwb getExperimentRunner(AdRendererComponent component) {
        return component.experimentRunner;
    }

    public static zzgwb getReportFormatter(AdRendererComponent component) {
        return component.reportFormatter;
    }

    public static zzgwb getAdSlotMapProvider(AdRendererComponent component) {
        // Returns the same object that adRequestProvider, recursiveRendererFactory, appOpenLoader
        // and rendererCore received, so callers share its state rather than getting a new node.
        return component.adSlotMapProvider;
    }

    public static zzgwb getSlotProvider(AdRendererComponent component) {
        // slotProvider also feeds adNetworkProvider's sibling mediaSlotProvider, prefetchProvider,
        // adResponseProvider and adEventListenerProvider, so callers of this getter see that same
        // node.
        return component.slotProvider;
    }

    public static zzgwb getCtaProviderSlot(AdRendererComponent component) {
        return component.ctaProviderSlot;
    }

    public static zzgwb getSessionManager(AdRendererComponent component) {
        return component.sessionManager;
    }

    public static zzgwb getAnalyticsBuffer(AdRendererComponent component) {
        return component.analyticsBuffer;
    }

    public static zzgwb getReportTracker(AdRendererComponent component) {
        // Wrapped node built from bannerProvider and zzfcy.transient__4(), the same shape as
        // sessionTimer and traceProvider.
        return component.reportTracker;
    }

    public static zzgwb getExperimentRegistry(AdRendererComponent component) {
        // Built on the one-member experiment set, so its only input is the zzdbi provider held in
        // experimentProvider.
        return component.experimentRegistry;
    }

    public static zzgwb getAnalyticsSink(AdRendererComponent component) {
        return component.analyticsSink;
    }

    public static zzgwb getTimeProvider(AdRendererComponent component) {
        // Same object passed to renderMapProvider, adSlotMapProvider, fullScreenProvider and
        // adEventListenerProvider.
        return component.timeProvider;
    }

    public static zzgwb getSessionStore(AdRendererComponent component) {
        return component.sessionStore;
    }

    public static zzgwb getAnalyticsProvider(AdRendererComponent component) {
        return component.analyticsProvider;
    }

    public static zzgwb getFlagProviderFactory(AdRendererComponent component) {
        // Built on flagSet, whose two members both come from transient__4 calls.
        return component.flagProviderFactory;
    }

    public static zzgwb getFlagProvider(AdRendererComponent component) {
        // Shares eventBridge with eventDispatcher, so it is built on the adProvider chain rather
        // than on webComponent.
        return component.flagProvider;
    }

    public static zzgwb getFlagCache(AdRendererComponent component) {
        return component.flagCache;
    }

    public static zzgwb getReportPublisher(AdRendererComponent component) {
        return component.reportPublisher;
    }

    public static zzgwb getSessionIdProvider(AdRendererComponent component) {
        // The only wrapped node among the six built from sessionComponent and adRenderProvider.
        return component.sessionIdProvider;
    }

    public static zzgwb getSessionProvider(AdRendererComponent component) {
        // Returns the bare zzcuz node that twenty constructor calls share; zzg() builds its value
        // separately from adConfig.
        return component.sessionProvider;
    }

    public static zzgwb getRendererProvider(AdRendererComponent component) {
        return component.rendererProvider;
    }

    public static zzgwb getPingProvider(AdRendererComponent component) {
        // Same wrapped node consumed by thirteen constructor calls, including loaderRegistry and
        // appOpenProvider.
        return component.pingProvider;
    }

    public static zzgwb getFlagOverride(AdRendererComponent component) {
        return component.flagOverride;
    }

    public static zzgwb getBundleCleaner(AdRendererComponent component) {
        // Same object that appOpenProvider received as its fourth argument.
        return component.bundleCleaner;
    }

    public static zzgwb getReportQueueProvider(AdRendererComponent component) {
        return component.reportQueueProvider;
    }

    public static zzgwb getAnalyticsFlusher(AdRendererComponent component) {
        return component.analyticsFlusher;
    }

    public static zzgwb getLoaderRegistry(AdRendererComponent component) {
        // Same object that appOpenLoader received; it was built from nine inputs, including
        // adRequestProvider and cacheTracker.
        return component.loaderRegistry;
    }

    public static zzgwb getLoggerProvider(AdRendererComponent component) {
        return component.loggerProvider;
    }

    public static zzgwb getSessionTimer(AdRendererComponent component) {
        return component.sessionTimer;
    }

    public static zzgwb getReportProvider(AdRendererComponent component) {
        return component.reportProvider;
    }

    public static zzgwb getTraceCollector(AdRendererComponent component) {
        // One of the three nodes built from interstitialProvider, zzfcy.transient__4() and
        // interstitialCallback.
        return component.traceCollector;
    }

    public static zzdav getLoaderFactory(AdRendererComponent component) {
        // The only getter whose return type is zzdav rather than zzgwb; it returns the
        // webComponent object itself.
        return component.loaderFactory;
    }
}
