/*
 * Builds a graph of providers for ad serving once, in its constructor, and then hands out objects
 * drawn from that graph through the overrides of zzdhe. The constructor takes inputs from two
 * companion components, read only through static accessors on SignalComponent2 and
 * RendererComponent2, and from the module arguments. It creates leaf providers, groups
 * contributions into sets with zzgvz builders, and wraps each set in a consumer. As its last step
 * it binds lazyHolder, which closes a dependency cycle. Every field is final and assigned in that
 * one pass, so a field must be assigned before any later line reads it; a field read too early
 * would be passed on as null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcky;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcrv;
import com.google.android.gms.internal.ads.zzcrw;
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
import com.google.android.gms.internal.ads.zzcte;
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
import com.google.android.gms.internal.ads.zzcuj;
import com.google.android.gms.internal.ads.zzcvc;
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
import com.google.android.gms.internal.ads.zzcwz;
import com.google.android.gms.internal.ads.zzcxo;
import com.google.android.gms.internal.ads.zzcxp;
import com.google.android.gms.internal.ads.zzcxs;
import com.google.android.gms.internal.ads.zzczr;
import com.google.android.gms.internal.ads.zzczy;
import com.google.android.gms.internal.ads.zzczz;
import com.google.android.gms.internal.ads.zzdac;
import com.google.android.gms.internal.ads.zzdcu;
import com.google.android.gms.internal.ads.zzdcv;
import com.google.android.gms.internal.ads.zzdcy;
import com.google.android.gms.internal.ads.zzdcz;
import com.google.android.gms.internal.ads.zzddb;
import com.google.android.gms.internal.ads.zzddm;
import com.google.android.gms.internal.ads.zzddn;
import com.google.android.gms.internal.ads.zzdgm;
import com.google.android.gms.internal.ads.zzdgx;
import com.google.android.gms.internal.ads.zzdgy;
import com.google.android.gms.internal.ads.zzdha;
import com.google.android.gms.internal.ads.zzdhe;
import com.google.android.gms.internal.ads.zzdhi;
import com.google.android.gms.internal.ads.zzdho;
import com.google.android.gms.internal.ads.zzdhp;
import com.google.android.gms.internal.ads.zzdhr;
import com.google.android.gms.internal.ads.zzdhs;
import com.google.android.gms.internal.ads.zzdht;
import com.google.android.gms.internal.ads.zzdhu;
import com.google.android.gms.internal.ads.zzdhv;
import com.google.android.gms.internal.ads.zzdid;
import com.google.android.gms.internal.ads.zzdjc;
import com.google.android.gms.internal.ads.zzdjd;
import com.google.android.gms.internal.ads.zzdje;
import com.google.android.gms.internal.ads.zzdjf;
import com.google.android.gms.internal.ads.zzdjg;
import com.google.android.gms.internal.ads.zzdjh;
import com.google.android.gms.internal.ads.zzdji;
import com.google.android.gms.internal.ads.zzdjj;
import com.google.android.gms.internal.ads.zzdjk;
import com.google.android.gms.internal.ads.zzdlb;
import com.google.android.gms.internal.ads.zzdld;
import com.google.android.gms.internal.ads.zzdlf;
import com.google.android.gms.internal.ads.zzdli;
import com.google.android.gms.internal.ads.zzdlk;
import com.google.android.gms.internal.ads.zzdmk;
import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdze;
import com.google.android.gms.internal.ads.zzegw;
import com.google.android.gms.internal.ads.zzehc;
import com.google.android.gms.internal.ads.zzfak;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzgvm;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

public final class AdServiceComponent extends zzdhe {
    /**
     * Points at this same instance. Java assigns field initializers like this before the
     * constructor body runs.
     */
    public final AdServiceComponent self = this;
    /**
     * Read here only as the argument to static SignalComponent2 accessors, never through methods
     * called on the object itself.
     */
    public final SignalComponent2 coreModule;
    /**
     * Read through static RendererComponent2 accessors, both during construction and at call time
     * in interface__4 and protected__4 through adServiceSource.
     */
    public final RendererComponent2 settingsModule;
    /**
     * One zzcth instance shared by listenerProvider, tabProvider and networkFactory, so all three
     * receive the same object.
     */
    public final zzcth pendingHolder;
    /**
     * Built from providerModule and passed into eleven of the constructors below, from
     * bindingProvider through rewardSet.
     */
    public final zzgwb moduleValueProvider;
    public final zzgwb bindingProvider;
    public final zzgwb listenerProvider;
    public final zzgwb registrationSet;
    public final zzgwb sessionProvider;
    /**
     * Comes from zzczr.transient__4() with no module input. Seven providers each pair it with
     * SignalComponent2.commonSource, and mediatorProvider takes it as well.
     */
    public final zzgwb emptyProvider;
    public final zzgwb impressionProvider;
    public final zzgwb queueFactory;
    public final zzgwb tokenFactory;
    public final zzgwb requestProvider;
    public final zzgwb reporterFactory;
    public final zzgwb timerFactory;
    public final zzgwb renderProvider;
    public final zzgwb adapterFactory;
    public final zzgwb listSet;
    public final zzgwb handlerProvider;
    public final zzgwb parserProvider;
    public final zzgwb loaderProvider;
    public final zzgwb bannerProvider;
    public final zzgwb nativeEventProvider;
    public final zzgwb nativeFactory;
    public final zzgwb viewSet;
    public final zzgwb viewProvider;
    public final zzgwb trackerProvider;
    public final zzgwb eventProvider;
    public final zzgwb configProvider;
    public final zzgwb clockProvider;
    public final zzgwb clockFactory;
    public final zzgwb hookSet;
    public final zzgwb hookProvider;
    public final zzgwb hookFactory;
    public final zzgwb dispatcherFactory;
    public final zzgwb actionSet;
    public final zzgwb actionProvider;
    public final zzgwb cookieProvider;
    public final zzgwb cookieFactory;
    public final zzgwb policySet;
    public final zzgwb policyProvider;
    public final zzgwb storageProvider;
    public final zzgwb storageSet;
    public final zzgwb adSetProvider;
    public final zzgwb tabProvider;
    public final zzgwb tabFactory;
    public final zzgwb tabSet;
    public final zzgwb networkSet;
    public final zzgwb networkProvider;
    public final zzgwb networkFactory;
    public final zzgwb shadowProvider;
    public final zzgwb shadowSet;
    public final zzgwb adLoaderProvider;
    /**
     * Built from executorModule and fed to executorFactory, urlBuilderFactory, requestCoordinator,
     * the five web view and JS bridge providers, and the final zzdgy provider.
     */
    public final zzgwb executorHolder;
    public final zzgwb executorFactory;
    public final zzgwb scheduleFactory;
    public final zzgwb scheduleSet;
    public final zzgwb scheduleProvider;
    public final zzgwb cacheLookupProvider;
    public final zzgwb cacheSet;
    public final zzgwb cacheProvider;
    public final zzgwb signalProvider;
    public final zzgwb signalFactory;
    public final zzgwb signalSet;
    public final zzgwb signalSourceFactory;
    public final zzgwb bidProvider;
    public final zzgwb bidSet;
    public final zzgwb bidCoordinatorProvider;
    public final zzgwb clientFactory;
    public final zzgwb consentFactory;
    public final zzgwb consentSet;
    public final zzgwb consentProvider;
    public final zzgwb mediatorProvider;
    public final zzgwb sharedPrefsFactory;
    public final zzgwb fileStoreFactory;
    public final zzgwb dbFactory;
    public final zzgwb rewardProvider;
    public final zzgwb rewardFactory;
    public final zzgwb rewardSet;
    public final zzgwb sdkLogFactory;
    public final zzgwb sdkLogSet;
    public final zzgwb urlBuilderFactory;
    public final zzgwb urlBuilderProvider;
    public final zzgwb requestCoordinator;
    /**
     * Starts empty and is handed to five providers before it holds anything. The last statement of
     * the constructor binds it, and instanceof__4 reads through it.
     */
    public final zzgwb lazyHolder;
    public final zzgwb webViewProvider;
    public final zzgwb webViewSet;
    public final zzgwb jsBridgeProvider;
    public final zzgwb jsBridgeSet;
    public final zzgwb jsBridgeFactory;
    public final zzgwb contextFactory;

    /**
     * providerModule feeds moduleValueProvider and the queue, token and client factories.
     * executorModule feeds the reporter and timer factories, executorHolder and contextFactory.
     * rewardModule feeds the schedule, storage, reward and log factories.
     */
    public AdServiceComponent(SignalComponent2 coreModule, RendererComponent2 settingsModule, zzcru providerModule,
            zzdho executorModule, zzdjd rewardModule, zzcky sdkModule) {
        this.coreModule = coreModule;
        this.settingsModule = settingsModule;
        // Created first because both listenerProvider and tabProvider need the same instance.
        this.pendingHolder = new zzcth();
        this.moduleValueProvider = new zzcrv(providerModule);
        // Combines the settings binding source, moduleValueProvider and the core binding context.
        // tabProvider reuses the result later.
        this.bindingProvider = zzgvn.implements__3(new zzcuj(RendererComponent2.bindingSource(this.settingsModule),
                this.moduleValueProvider, SignalComponent2.bindingContext(this.coreModule)));
        this.listenerProvider = zzgvn.implements__3(new zzctv(this.pendingHolder, this.bindingProvider));
        // The arguments (1, 2) match what follows: one implements__3 add (listenerProvider) and
        // two transient__4 adds (the registration entry groups). Every builder in this constructor
        // has a first argument equal to its number of implements__3 calls and a second equal to
        // its number of transient__4 calls.
        zzgvy setBuilder = zzgvz.transient__4(1, 2);
        setBuilder.transient__4(RendererComponent2.registrationEntries(this.settingsModule));
        setBuilder.transient__4(RendererComponent2.moreRegistrationEntries(this.settingsModule));
        setBuilder.implements__3(this.listenerProvider);
        // transient__5 finishes the set. The setBuilder variable is then reassigned for each later
        // set, so each set has to be finished before the next builder replaces it.
        this.registrationSet = setBuilder.transient__5();
        // Consumes registrationSet. continue__3 returns its value, and mediatorProvider takes it
        // too.
        this.sessionProvider = zzgvn.implements__3(new zzcwi(this.registrationSet));
        this.emptyProvider = zzgvn.implements__3(zzczr.transient__4());
        this.impressionProvider = zzgvn.implements__3(
                new zzctj(this.emptyProvider, SignalComponent2.commonSource(this.coreModule)));
        // queueFactory and tokenFactory are kept without a zzgvn.implements__3 wrapper.
        // tokenFactory is reused later by consentFactory.
        this.queueFactory = new zzcry(providerModule);
        this.tokenFactory = new zzcrx(providerModule);
        // Built before renderProvider, which takes it as its eighth argument.
        this.requestProvider = zzgvn.implements__3(new zzfak(SignalComponent2.requestContext(this.coreModule),
                SignalComponent2.sessionSource(this.coreModule), this.moduleValueProvider, this.tokenFactory,
                RendererComponent2.requestSource(this.settingsModule)));
        this.reporterFactory = new zzdhu(executorModule);
        this.timerFactory = new zzdhp(executorModule);
        // Fifteen inputs from both companions and the executor module. Five factories later pair
        // renderProvider with zzfcy.transient__4(): adapter, native, dispatcher, tab and signal.
        this.renderProvider = zzgvn.implements__3(new zzcnp(SignalComponent2.contextSource(this.coreModule),
                zzfcy.transient__4(), SignalComponent2.commonSource(this.coreModule),
                SignalComponent2.eventSource(this.coreModule), this.queueFactory, this.moduleValueProvider,
                RendererComponent2.renderSource(this.settingsModule), this.requestProvider, this.reporterFactory,
                this.timerFactory, SignalComponent2.renderContext(this.coreModule),
                RendererComponent2.renderOptions(this.settingsModule), SignalComponent2.renderExtras(this.coreModule),
                RendererComponent2.requestSource(this.settingsModule),
                RendererComponent2.renderSettings(this.settingsModule)));
        this.adapterFactory = new zzcta(this.renderProvider, zzfcy.transient__4());
        // (3, 2) matches the three single adds (listEntry, impressionProvider, adapterFactory) and
        // the two entry collections.
        setBuilder = zzgvz.transient__4(3, 2);
        setBuilder.implements__3(RendererComponent2.listEntry(this.settingsModule));
        setBuilder.transient__4(RendererComponent2.listEntries(this.settingsModule));
        setBuilder.transient__4(RendererComponent2.moreListEntries(this.settingsModule));
        setBuilder.implements__3(this.impressionProvider);
        setBuilder.implements__3(this.adapterFactory);
        this.listSet = setBuilder.transient__5();
        // Consumes listSet. Its value goes into both zzegw and zzehc, and networkProvider also
        // wraps it through zzcsa.
        this.handlerProvider = zzgvn.implements__3(new zzcwq(this.listSet));
        // parserProvider and loaderProvider share contextSource, parserContext, queueFactory,
        // moduleValueProvider and requestContext. Four later providers pair them with zzfcy:
        // banner, tracker, cache lookup and bid.
        this.parserProvider = zzgvn.implements__3(new zzdpm(SignalComponent2.contextSource(this.coreModule),
                SignalComponent2.parserContext(this.coreModule), SignalComponent2.parserSource(this.coreModule),
                this.queueFactory, this.moduleValueProvider, SignalComponent2.requestContext(this.coreModule)));
        this.loaderProvider = zzgvn.implements__3(new zzdze(SignalComponent2.contextSource(this.coreModule),
                SignalComponent2.parserContext(this.coreModule), this.queueFactory, this.moduleValueProvider,
                SignalComponent2.requestContext(this.coreModule), SignalComponent2.loaderContext(this.coreModule),
                RendererComponent2.loaderSource(this.settingsModule)));
        this.bannerProvider = zzgvn.implements__3(
                new zzcts(this.parserProvider, zzfcy.transient__4(), this.loaderProvider));
        this.nativeEventProvider = zzgvn.implements__3(
                new zzcti(this.emptyProvider, SignalComponent2.commonSource(this.coreModule)));
        this.nativeFactory = new zzcsz(this.renderProvider, zzfcy.transient__4());
        // (5, 2) matches two settings view entries plus bannerProvider, nativeEventProvider and
        // nativeFactory, and two entry collections.
        setBuilder = zzgvz.transient__4(5, 2);
        setBuilder.implements__3(RendererComponent2.viewEntry(this.settingsModule));
        setBuilder.implements__3(RendererComponent2.secondViewEntry(this.settingsModule));
        setBuilder.transient__4(RendererComponent2.viewEntries(this.settingsModule));
        setBuilder.transient__4(RendererComponent2.moreViewEntries(this.settingsModule));
        setBuilder.implements__3(this.bannerProvider);
        setBuilder.implements__3(this.nativeEventProvider);
        setBuilder.implements__3(this.nativeFactory);
        this.viewSet = setBuilder.transient__5();
        // Its value feeds rewardProvider and both getter-built objects.
        this.viewProvider = zzgvn.implements__3(new zzcvh(this.viewSet));
        this.trackerProvider = zzgvn.implements__3(
                new zzctt(this.parserProvider, zzfcy.transient__4(), this.loaderProvider));
        this.eventProvider = zzgvn.implements__3(
                new zzctm(this.emptyProvider, SignalComponent2.commonSource(this.coreModule)));
        this.configProvider = zzgvn.implements__3(
                new zzctq(this.emptyProvider, SignalComponent2.commonSource(this.coreModule)));
        // Besides clockFactory, the final zzdgy provider also takes clockProvider directly.
        this.clockProvider = zzgvn.implements__3(zzdhr.transient__4());
        this.clockFactory = new zzdhs(this.clockProvider, zzfcy.transient__4());
        // (2, 1) matches configProvider and clockFactory plus one settings collection.
        setBuilder = zzgvz.transient__4(2, 1);
        setBuilder.transient__4(RendererComponent2.hookEntries(this.settingsModule));
        setBuilder.implements__3(this.configProvider);
        setBuilder.implements__3(this.clockFactory);
        this.hookSet = setBuilder.transient__5();
        // hookSet must be finished here, because hookFactory wraps this provider and then joins
        // actionSet below.
        this.hookProvider = zzgvn.implements__3(new zzcxs(this.hookSet, this.moduleValueProvider));
        this.hookFactory = new zzcsb(this.hookProvider, zzfcy.transient__4());
        this.dispatcherFactory = new zzctc(this.renderProvider, zzfcy.transient__4());
        // (6, 2) matches two settings action entries plus tracker, event, hook and dispatcher, and
        // two entry collections.
        setBuilder = zzgvz.transient__4(6, 2);
        setBuilder.implements__3(RendererComponent2.actionEntry(this.settingsModule));
        setBuilder.implements__3(RendererComponent2.secondActionEntry(this.settingsModule));
        setBuilder.transient__4(RendererComponent2.actionEntries(this.settingsModule));
        setBuilder.transient__4(RendererComponent2.moreActionEntries(this.settingsModule));
        setBuilder.implements__3(this.trackerProvider);
        setBuilder.implements__3(this.eventProvider);
        setBuilder.implements__3(this.hookFactory);
        setBuilder.implements__3(this.dispatcherFactory);
        this.actionSet = setBuilder.transient__5();
        this.actionProvider = zzgvn.implements__3(new zzcwb(this.actionSet));
        this.cookieProvider = zzgvn.implements__3(
                new zzddb(this.moduleValueProvider, SignalComponent2.sessionSource(this.coreModule)));
        this.cookieFactory = new zzcsy(this.cookieProvider, zzfcy.transient__4());
        // (1, 1) matches cookieFactory plus the settings policy entries.
        setBuilder = zzgvz.transient__4(1, 1);
        setBuilder.transient__4(RendererComponent2.policyEntries(this.settingsModule));
        setBuilder.implements__3(this.cookieFactory);
        this.policySet = setBuilder.transient__5();
        this.policyProvider = zzgvn.implements__3(new zzdcz(this.policySet));
        this.storageProvider = zzgvn.implements__3(
                new zzctu(this.emptyProvider, SignalComponent2.commonSource(this.coreModule)));
        // (1, 1) matches storageProvider plus the settings storage entries.
        setBuilder = zzgvz.transient__4(1, 1);
        setBuilder.transient__4(RendererComponent2.storageEntries(this.settingsModule));
        setBuilder.implements__3(this.storageProvider);
        this.storageSet = setBuilder.transient__5();
        // Consumes storageSet. Its value goes to rewardProvider and to both getter-built objects.
        this.adSetProvider = zzgvn.implements__3(new zzdcv(this.storageSet));
        this.tabProvider = zzgvn.implements__3(new zzctw(this.pendingHolder, this.bindingProvider));
        this.tabFactory = new zzctd(this.renderProvider, zzfcy.transient__4());
        // (6, 3) matches four settings tab entries plus tabProvider and tabFactory, and three
        // entry collections.
        setBuilder = zzgvz.transient__4(6, 3);
        setBuilder.implements__3(RendererComponent2.tabEntry(this.settingsModule));
        setBuilder.implements__3(RendererComponent2.secondTabEntry(this.settingsModule));
        setBuilder.implements__3(RendererComponent2.thirdTabEntry(this.settingsModule));
        setBuilder.transient__4(RendererComponent2.tabEntries(this.settingsModule));
        setBuilder.transient__4(RendererComponent2.moreTabEntries(this.settingsModule));
        setBuilder.transient__4(RendererComponent2.extraTabEntries(this.settingsModule));
        setBuilder.implements__3(RendererComponent2.fourthTabEntry(this.settingsModule));
        setBuilder.implements__3(this.tabProvider);
        setBuilder.implements__3(this.tabFactory);
        this.tabSet = setBuilder.transient__5();
        // A zzcwv over tabSet, wrapped by zzgvn.implements__3. The getters cast its value to
        // zzcwu, and mediatorProvider takes it.
        this.networkSet = zzgvn.implements__3(new zzcwv(this.tabSet));
        this.networkProvider = zzgvn.implements__3(new zzcsa(this.handlerProvider));
        // Shares pendingHolder with listenerProvider and tabProvider, and builds on
        // handlerProvider through networkProvider.
        this.networkFactory = new zzctp(this.pendingHolder, this.networkProvider);
        this.shadowProvider = zzgvn.implements__3(
                new zzcto(this.emptyProvider, SignalComponent2.commonSource(this.coreModule)));
        // (2, 1) matches networkFactory and shadowProvider plus the settings shadow entries.
        setBuilder = zzgvz.transient__4(2, 1);
        setBuilder.transient__4(RendererComponent2.shadowEntries(this.settingsModule));
        setBuilder.implements__3(this.networkFactory);
        setBuilder.implements__3(this.shadowProvider);
        this.shadowSet = setBuilder.transient__5();
        this.adLoaderProvider = zzgvn.implements__3(new zzcxp(this.shadowSet));
        this.executorHolder = new zzdhv(executorModule);
        this.executorFactory = new zzdmk(this.executorHolder);
        // Joins rewardModule, the executor-backed factory and commonSource. It is the only
        // provider-built contribution to scheduleSet.
        this.scheduleFactory = new zzdjk(rewardModule, this.executorFactory,
                SignalComponent2.commonSource(this.coreModule));
        setBuilder = zzgvz.transient__4(1, 1);
        setBuilder.transient__4(RendererComponent2.scheduleEntries(this.settingsModule));
        setBuilder.implements__3(this.scheduleFactory);
        this.scheduleSet = setBuilder.transient__5();
        this.scheduleProvider = zzgvn.implements__3(new zzddn(this.scheduleSet));
        this.cacheLookupProvider = zzgvn.implements__3(
                new zzctr(this.parserProvider, zzfcy.transient__4(), this.loaderProvider));
        // (1, 0) has a single add and no collection, so cacheSet contains only
        // cacheLookupProvider.
        setBuilder = zzgvz.transient__4(1, 0);
        setBuilder.implements__3(this.cacheLookupProvider);
        this.cacheSet = setBuilder.transient__5();
        this.cacheProvider = zzgvn.implements__3(new zzczz(this.cacheSet));
        this.signalProvider = zzgvn.implements__3(
                new zzctl(this.emptyProvider, SignalComponent2.commonSource(this.coreModule)));
        this.signalFactory = new zzctb(this.renderProvider, zzfcy.transient__4());
        // (2, 1) matches signalProvider and signalFactory plus the settings signal entries.
        setBuilder = zzgvz.transient__4(2, 1);
        setBuilder.transient__4(RendererComponent2.signalEntries(this.settingsModule));
        setBuilder.implements__3(this.signalProvider);
        setBuilder.implements__3(this.signalFactory);
        this.signalSet = setBuilder.transient__5();
        // Kept without a wrapper and passed, together with bidSet, into bidCoordinatorProvider.
        this.signalSourceFactory = new zzcvw(this.signalSet);
        this.bidProvider = zzgvn.implements__3(
                new zzctk(this.parserProvider, zzfcy.transient__4(), this.loaderProvider));
        // (1, 0) again: bidSet contains only bidProvider.
        setBuilder = zzgvz.transient__4(1, 0);
        setBuilder.implements__3(this.bidProvider);
        this.bidSet = setBuilder.transient__5();
        this.bidCoordinatorProvider = zzgvn.implements__3(new zzcvx(this.signalSourceFactory, this.bidSet,
                zzfcy.transient__4(), SignalComponent2.eventSource(this.coreModule)));
        // Used by consentFactory and by three of the web providers: webViewProvider, webViewSet
        // and jsBridgeProvider.
        this.clientFactory = new zzcrw(providerModule);
        this.consentFactory = new zzcvc(this.moduleValueProvider, this.clientFactory,
                RendererComponent2.consentSource(this.settingsModule), this.tokenFactory,
                RendererComponent2.consentSettings(this.settingsModule));
        // (1, 1): here the collection is added before the single entry. The counts still match one
        // of each.
        setBuilder = zzgvz.transient__4(1, 1);
        setBuilder.transient__4(RendererComponent2.consentEntries(this.settingsModule));
        setBuilder.implements__3(RendererComponent2.consentEntry(this.settingsModule));
        this.consentSet = setBuilder.transient__5();
        this.consentProvider = new zzcwz(this.consentSet);
        // Gathers the session, network, consent and empty providers. Only the final zzdgy provider
        // consumes it.
        this.mediatorProvider = new zzcte(this.queueFactory, this.moduleValueProvider, this.sessionProvider,
                this.networkSet, RendererComponent2.mediatorSource(this.settingsModule), this.consentFactory,
                this.emptyProvider, this.consentProvider);
        this.sharedPrefsFactory = new zzdjf(rewardModule);
        this.fileStoreFactory = new zzdjg(rewardModule);
        this.dbFactory = new zzdjj(rewardModule);
        // Needs actionProvider, viewProvider and adSetProvider, so it has to come after those
        // three sets are built.
        this.rewardProvider = zzgvn.implements__3(new zzdjc(this.sharedPrefsFactory, this.fileStoreFactory,
                this.dbFactory, this.actionProvider, this.viewProvider, this.adSetProvider,
                RendererComponent2.bindingSource(this.settingsModule), this.moduleValueProvider,
                SignalComponent2.rewardContext(this.coreModule), RendererComponent2.rewardSource(this.settingsModule)));
        this.rewardFactory = new zzdje(rewardModule, this.rewardProvider);
        // A zzdhi over moduleValueProvider. requestCoordinator and the final zzdgy provider both
        // use it.
        this.rewardSet = zzgvn.implements__3(new zzdhi(this.moduleValueProvider));
        this.sdkLogFactory = new zzdjh(rewardModule);
        this.sdkLogSet = new zzdji(rewardModule);
        this.urlBuilderFactory = new zzdgm(this.executorHolder);
        this.urlBuilderProvider = zzgvn.implements__3(new zzdha(this.urlBuilderFactory));
        // Built before jsBridgeFactory and the zzdgy provider, since both take it.
        this.requestCoordinator = new zzdid(SignalComponent2.coordinatorSource(this.coreModule),
                RendererComponent2.rewardSource(this.settingsModule), this.rewardSet, this.executorHolder,
                this.sdkLogFactory, this.sdkLogSet, SignalComponent2.commonSource(this.coreModule),
                zzfcy.transient__4(), this.urlBuilderProvider);
        // Bound at the end of the constructor, once everything it depends on exists.
        this.lazyHolder = new zzgvm();
        // This provider and the four after it receive the still-unbound lazyHolder, because the
        // provider bound into it depends on all five of them.
        this.webViewProvider = zzgvn.implements__3(
                new zzdlf(this.clientFactory, this.lazyHolder, this.executorHolder));
        this.webViewSet = zzgvn.implements__3(new zzdld(this.clientFactory, this.lazyHolder, this.executorHolder));
        this.jsBridgeProvider = zzgvn.implements__3(new zzdlk(this.clientFactory, this.lazyHolder,
                this.executorHolder, SignalComponent2.parserSource(this.coreModule)));
        this.jsBridgeSet = zzgvn.implements__3(new zzdlb(this.lazyHolder, this.executorHolder));
        this.jsBridgeFactory = zzgvn.implements__3(new zzdli(SignalComponent2.contextSource(this.coreModule),
                this.executorHolder, this.requestCoordinator, this.lazyHolder));
        // Held without a wrapper. It combines executorModule with the core context and the
        // settings reward source.
        this.contextFactory = new zzdht(executorModule, SignalComponent2.contextSource(this.coreModule),
                RendererComponent2.rewardSource(this.settingsModule));
        // The zzdgy provider takes the five web and JS bridge providers, and each of those takes
        // lazyHolder. It therefore cannot be passed to them directly, and binding it into the
        // holder here closes the loop. This statement must stay last: any provider assigned after
        // it would reach zzdgy as null.
        zzgvm.transient__4(this.lazyHolder,
                zzgvn.implements__3(new zzdgy(this.mediatorProvider, SignalComponent2.commonSource(this.coreModule),
                        this.executorHolder, this.rewardFactory, this.requestCoordinator, this.rewardSet,
                        RendererComponent2.lazySource(this.settingsModule), this.webViewProvider, this.webViewSet,
                        this.jsBridgeProvider, this.jsBridgeSet, this.jsBridgeFactory, this.contextFactory,
                        SignalComponent2.renderContext(this.coreModule), SignalComponent2.rewardContext(this.coreModule),
                        SignalComponent2.contextSource(this.coreModule), this.urlBuilderProvider, this.clockProvider,
                        SignalComponent2.lazyContext(this.coreModule))));
    }

    /**
     * Reads the registrationSet-backed session provider and casts its value to zzcwh.
     */
    @Override
    public final zzcwh continue__3() {
        return (zzcwh) sessionProvider.zzb();
    }

    /**
     * Returns whatever the zzdgy provider bound into lazyHolder yields. That binding happens
     * inside the constructor, so it is in place before any caller holds this instance.
     */
    @Override
    public final zzdgx instanceof__4() {
        return (zzdgx) lazyHolder.zzb();
    }

    /**
     * Builds a fresh zzegw on every call from ten provider values. The sixth is looked up through
     * settingsModule at call time rather than taken from a stored field. The argument order must
     * line up with the zzegw constructor parameters.
     */
    @Override
    public final zzegw interface__4() {
        return new zzegw(
                (zzcvg) viewProvider.zzb(),
                (zzdcu) adSetProvider.zzb(),
                (zzcwa) actionProvider.zzb(),
                (zzcwp) handlerProvider.zzb(),
                (zzcwu) networkSet.zzb(),
                (zzdac) RendererComponent2.adServiceSource(settingsModule).zzb(),
                (zzcxo) adLoaderProvider.zzb(),
                (zzddm) scheduleProvider.zzb(),
                (zzczy) cacheProvider.zzb(),
                (zzcvv) bidCoordinatorProvider.zzb()
        );
    }

    /**
     * Passes the same ten values in the same order into zzehc. Changes to one of these two getters
     * normally need the same change in the other to keep them aligned.
     */
    @Override
    public final zzehc protected__4() {
        return new zzehc(
                (zzcvg) viewProvider.zzb(),
                (zzdcu) adSetProvider.zzb(),
                (zzcwa) actionProvider.zzb(),
                (zzcwp) handlerProvider.zzb(),
                (zzcwu) networkSet.zzb(),
                (zzdac) RendererComponent2.adServiceSource(settingsModule).zzb(),
                (zzcxo) adLoaderProvider.zzb(),
                (zzddm) scheduleProvider.zzb(),
                (zzczy) cacheProvider.zzb(),
                (zzcvv) bidCoordinatorProvider.zzb()
        );
    }

    // Not supported by this component.
    @Override
    public final zzcwa implements__3() {
        // throw null raises a NullPointerException on every call, so no zzcwa ever comes back from
        // here. actionProvider.zzb() still supplies one to the getters above.
        throw null;
    }

    /**
     * Raises a NullPointerException on every call, like implements__3. A zzcwp remains reachable
     * through handlerProvider.zzb(), as interface__4 shows.
     */
    @Override
    public final zzcwp strictfp__3() {
        throw null;
    }

    /**
     * Raises a NullPointerException on every call. The getters above get their zzcvg from
     * viewProvider instead.
     */
    @Override
    public final zzcvg transient__4() {
        throw null;
    }

    /**
     * Raises a NullPointerException on every call. The type zzdcy is not produced by any provider
     * field in this component.
     */
    @Override
    public final zzdcy volatile__4() {
        throw null;
    }
}
