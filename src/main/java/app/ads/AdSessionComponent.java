/*
 * Builds a graph of ad-serving objects around one adRequest and one adConfig in a single
 * constructor, then hands parts of it out through the overridden accessor methods. The constructor
 * reads shared inputs from the two containers through their static getters and creates its own
 * state objects. It then assigns each zzgwb field in dependency order, so every object is built
 * only from fields assigned above it. Many objects are grouped into collections through zzgvz
 * builders, and those collections feed later objects, ending in adSessionProvider. The accessors
 * call zzb() on stored fields and cast the result; synchronized__3 joins many of them with request
 * and config data through zzdem.transient__4.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcka;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzcnw;
import com.google.android.gms.internal.ads.zzcoa;
import com.google.android.gms.internal.ads.zzcob;
import com.google.android.gms.internal.ads.zzcoc;
import com.google.android.gms.internal.ads.zzcod;
import com.google.android.gms.internal.ads.zzcoe;
import com.google.android.gms.internal.ads.zzcof;
import com.google.android.gms.internal.ads.zzcog;
import com.google.android.gms.internal.ads.zzcoh;
import com.google.android.gms.internal.ads.zzcok;
import com.google.android.gms.internal.ads.zzcre;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcrv;
import com.google.android.gms.internal.ads.zzcrx;
import com.google.android.gms.internal.ads.zzcry;
import com.google.android.gms.internal.ads.zzcrz;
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
import com.google.android.gms.internal.ads.zzddp;
import com.google.android.gms.internal.ads.zzddq;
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
import com.google.android.gms.internal.ads.zzdem;
import com.google.android.gms.internal.ads.zzden;
import com.google.android.gms.internal.ads.zzdeo;
import com.google.android.gms.internal.ads.zzdet;
import com.google.android.gms.internal.ads.zzdev;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzdfa;
import com.google.android.gms.internal.ads.zzdfc;
import com.google.android.gms.internal.ads.zzdfd;
import com.google.android.gms.internal.ads.zzdfe;
import com.google.android.gms.internal.ads.zzdnj;
import com.google.android.gms.internal.ads.zzdnl;
import com.google.android.gms.internal.ads.zzdnq;
import com.google.android.gms.internal.ads.zzdnr;
import com.google.android.gms.internal.ads.zzdns;
import com.google.android.gms.internal.ads.zzdpm;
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
import com.google.android.gms.internal.ads.zzffc;
import com.google.android.gms.internal.ads.zzffd;
import com.google.android.gms.internal.ads.zzfje;
import com.google.android.gms.internal.ads.zzfrv;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.Set;

public final class AdSessionComponent extends zzddq {

    /**
     * The two containers supply every outside dependency. Each one is reached through static
     * getters that take the container as their argument, not through instance calls.
     */
    public final AdsModuleContainer serviceFactory;
    public final SignalComponent2 configFactory;
    public final AdSessionComponent self;

    /**
     * A per-instance state object shared by exactly three consumers: adLoaderWithState,
     * trackerHandler and eventHandler. Each component has its own, so two components never share
     * this state.
     */
    public final zzcth sharedState;
    /**
     * Only whileProvider reads this, together with throwHandler.
     */
    public final zzdnr eventBus;
    /**
     * The request is read in three ways: loaderSource, charHandler and elseHandler wrap it, and
     * synchronized__3 reads several values from it directly.
     */
    public final zzcru adRequest;
    /**
     * Passed to most of the zzde* handlers, and read directly in synchronized__3 for a config
     * value, a Set of click-related items and one more request value.
     */
    public final zzddt adConfig;
    /**
     * Per-instance state, used only by signalHandler.
     */
    public final zzctf frameState;
    /**
     * Per-instance object, used only by signalProvider.
     */
    public final zzcvd reporter;
    /**
     * Every zzgwb field from here down exposes zzb(); the accessors call it and cast the result to
     * the type they return. Some fields are wrapped in zzgvn.implements__3 and some are stored
     * unwrapped; each keeps the form it already has.
     */
    public final zzgwb loaderSource;
    public final zzgwb adLoader;
    public final zzgwb adLoaderWithState;
    public final zzgwb intProvider;
    public final zzgwb newProvider;
    public final zzgwb classProvider;
    public final zzgwb constProvider;
    public final zzgwb finalProvider;
    public final zzgwb floatProvider;
    public final zzgwb shortProvider;
    public final zzgwb superHandler;
    public final zzgwb throwHandler;
    public final zzgwb whileProvider;
    public final zzgwb doubleProvider;
    public final zzgwb importProvider;
    public final zzgwb nativeProvider;
    public final zzgwb publicProvider;
    public final zzgwb charHandler;
    public final zzgwb elseHandler;
    public final zzgwb gotoProvider;
    public final zzgwb longHandler;
    public final zzgwb thisProvider;
    public final zzgwb voidHandler;
    public final zzgwb breakProvider;
    public final zzgwb returnProvider;
    public final zzgwb staticProvider;
    public final zzgwb switchProvider;
    public final zzgwb throwsProvider;
    public final zzgwb booleanProvider;
    public final zzgwb defaultProvider;
    public final zzgwb extendsHandler;
    public final zzgwb finallyHandler;
    public final zzgwb packageProvider;
    public final zzgwb privateProvider;
    public final zzgwb abstractHandler;
    public final zzgwb signalBundle;
    public final zzgwb authProvider;
    public final zzgwb clickProvider;
    public final zzgwb clickHandler;
    public final zzgwb viewabilityHandler;
    public final zzgwb timerHandler;
    public final zzgwb gestureProvider;
    public final zzgwb gestureHandler;
    public final zzgwb layoutBundle;
    public final zzgwb layoutProvider;
    public final zzgwb layoutSupplier;
    public final zzgwb layoutHandler;
    public final zzgwb layoutListener;
    public final zzgwb rendererBundle;
    public final zzgwb rendererProvider;
    public final zzgwb rendererSupplier;
    public final zzgwb rendererHandler;
    public final zzgwb rendererDescriptor;
    public final zzgwb rendererCache;
    public final zzgwb trackerProvider;
    public final zzgwb trackerBundle;
    public final zzgwb trackerSupplier;
    public final zzgwb trackerHandler;
    public final zzgwb trackerListener;
    public final zzgwb trackerTimer;
    public final zzgwb eventTracker;
    public final zzgwb eventBundle;
    public final zzgwb eventProvider;
    public final zzgwb eventSupplier;
    public final zzgwb eventHandler;
    public final zzgwb eventListener;
    public final zzgwb eventCounter;
    public final zzgwb eventRecorder;
    public final zzgwb bannerBundle;
    public final zzgwb bannerProvider;
    public final zzgwb bannerDescriptor;
    public final zzgwb bannerSupplier;
    public final zzgwb bannerHandler;
    public final zzgwb bannerListener;
    public final zzgwb interstitialBundle;
    public final zzgwb interstitialProvider;
    public final zzgwb interstitialSupplier;
    public final zzgwb interstitialHandler;
    public final zzgwb interstitialDescriptor;
    public final zzgwb videoProvider;
    public final zzgwb videoHandler;
    public final zzgwb videoBundle;
    public final zzgwb videoSupplier;
    public final zzgwb videoListener;
    public final zzgwb videoDescriptor;
    public final zzgwb nativeProvider2;
    public final zzgwb nativeAdapter;
    public final zzgwb nativeHandler;
    public final zzgwb nativeListener;
    public final zzgwb nativeBundle;
    public final zzgwb nativeSupplier;
    public final zzgwb adFormatProvider;
    public final zzgwb adFormatHandler;
    public final zzgwb adFormatListener;
    public final zzgwb adFormatBundle;
    public final zzgwb adFormatSupplier;
    public final zzgwb signalProvider;
    public final zzgwb signalHandler;
    public final zzgwb signalListener;
    public final zzgwb signalBundle2;
    public final zzgwb signalSupplier;

    /**
     * Built last because it draws on seventeen inputs from across the graph. It is read only by
     * if__3.
     */
    public final zzgwb adSessionProvider;

    /**
     * The statement order matters: every field must be assigned before a later line passes it to a
     * constructor. When a new object is inserted, place it after everything it takes and before
     * everything that takes it.
     */
    public AdSessionComponent(
            SignalComponent2 configFactory,
            AdsModuleContainer serviceFactory,
            zzcru adRequest,
            zzddt adConfig,
            zzcka extra) {
        this.self = this;
        this.configFactory = configFactory;
        this.serviceFactory = serviceFactory;

        // These four objects are created fresh here, not taken from a container. That keeps their
        // state private to this component.
        this.sharedState = new zzcth();
        this.eventBus = new zzdnr();
        this.adRequest = adRequest;
        this.adConfig = adConfig;
        this.frameState = new zzctf();
        this.reporter = new zzcvd();

        // Wraps the request once, and the same instance is passed to more than a dozen objects
        // below. Those objects therefore all see one request source.
        this.loaderSource = new zzcrv(adRequest);

        // The container getters return zzgwb values. Fetching them into locals lets the next
        // constructor take them alongside loaderSource.
        zzgwb context = AdsModuleContainer.getContext(serviceFactory);
        zzgwb adLoaderDependency = SignalComponent2.getAdLoaderDependency(configFactory);
        this.adLoader = zzgvn.implements__3(
            new zzcuj(context, loaderSource, adLoaderDependency));

        // Needs adLoader, so it must follow it. trackerHandler later takes the same two inputs in
        // a different class.
        this.adLoaderWithState = zzgvn.implements__3(
            new zzctv(sharedState, adLoader));

        // These lines build a small chain. newProvider feeds classProvider, classProvider feeds
        // constProvider and finalProvider, and all of those, plus intProvider, feed floatProvider.
        zzgwb intDependency = SignalComponent2.getIntDependency(configFactory);
        this.intProvider = zzgvn.implements__3(new zzcoe(intDependency));

        this.newProvider = zzgvn.implements__3(new zzcok(loaderSource));

        zzgwb doSignals = SignalComponent2.getDoSignals(configFactory);
        this.classProvider = zzgvn.implements__3(new zzcod(doSignals, newProvider, zzdev.transient__4()));

        zzgwb synchronizedSignals = SignalComponent2.getSynchronizedSignals(configFactory);
        this.constProvider = zzgvn.implements__3(new zzcnw(synchronizedSignals, this.classProvider));

        this.finalProvider = zzgvn.implements__3(new zzcob(classProvider, intProvider, zzfcw.transient__4()));

        zzgwb finalSignals = SignalComponent2.getFinalSignals(configFactory);
        zzgwb shortSignals = SignalComponent2.getShortSignals(configFactory);
        // floatProvider is reused by shortProvider, packageProvider, eventCounter, adFormatHandler
        // and adSessionProvider, so its five inputs shape a large part of the graph.
        this.floatProvider = zzgvn.implements__3(new zzcoa(intProvider, constProvider, finalSignals, finalProvider, shortSignals));

        this.shortProvider = zzgvn.implements__3(
            new zzcof(floatProvider, zzfcy.transient__4(), newProvider));

        // This three-step chain runs adConfig to superHandler to throwHandler to whileProvider,
        // and none of it is wrapped in zzgvn.implements__3. superHandler is also passed on to
        // thisProvider and privateProvider.
        this.superHandler = new zzdel(adConfig);
        this.throwHandler = new zzdnq(superHandler);
        this.whileProvider = new zzdns(this.eventBus, throwHandler);

        // The two counts given to zzgvz.transient__4 match how often each add method is then
        // called. Here the first count, 2, matches the two implements__3 calls (adLoaderWithState
        // and whileProvider). The second, 3, matches the three transient__4 calls (two container
        // entries plus shortProvider). Every builder in this constructor follows the same pattern,
        // so adding or removing an entry means changing the matching count.
        zzgvy doubleBuilder = zzgvz.transient__4(2, 3);
        doubleBuilder.transient__4(AdsModuleContainer.getDoubleEntries(serviceFactory));
        doubleBuilder.transient__4(AdsModuleContainer.getDoubleExtraEntries(serviceFactory));
        doubleBuilder.implements__3(adLoaderWithState);
        doubleBuilder.transient__4(shortProvider);
        doubleBuilder.implements__3(whileProvider);
        // transient__5 completes the builder, and the result is stored as an ordinary zzgwb field.
        this.doubleProvider = doubleBuilder.transient__5();

        // Read by continue__3 and synchronized__3, and passed to nativeAdapter.
        this.importProvider = zzgvn.implements__3(new zzcwi(doubleProvider));
        // Takes no inputs from this component. It is reused by seven objects (publicProvider,
        // switchProvider, throwsProvider, layoutHandler, trackerProvider, eventListener,
        // interstitialSupplier), and synchronized__3 reads it as a zzczp.
        this.nativeProvider = zzgvn.implements__3(zzczr.transient__4());
        this.publicProvider = zzgvn.implements__3(
            new zzctj(nativeProvider, SignalComponent2.getFinalSignals(configFactory)));

        // Both handlers wrap the same request. elseHandler goes only into gotoProvider, while
        // charHandler goes into thisProvider, breakProvider and returnProvider.
        this.charHandler = new zzcry(adRequest);
        this.elseHandler = new zzcrx(adRequest);
        // The same goto dependency from the service container is passed here, to thisProvider, and
        // to videoProvider.
        this.gotoProvider = zzgvn.implements__3(new zzfak(
            SignalComponent2.getRequestDependency(configFactory),
            SignalComponent2.getSessionDependency(configFactory),
            loaderSource, elseHandler,
            AdsModuleContainer.getGotoDependency(serviceFactory)));
        this.longHandler = new zzdek(adConfig);

        // Takes fifteen positional arguments, several of which share a type, so two swapped
        // arguments may still compile. thisProvider is reused by five wrappers: voidHandler,
        // finallyHandler, layoutListener, trackerListener and interstitialHandler. Each of these
        // pairs it with zzfcy.transient__4().
        this.thisProvider = zzgvn.implements__3(new zzcnp(
            SignalComponent2.getSynchronizedSignals(configFactory),
            zzfcy.transient__4(),
            SignalComponent2.getFinalSignals(configFactory),
            SignalComponent2.getRendererDependency(configFactory),
            charHandler, loaderSource,
            AdsModuleContainer.getThisSource(serviceFactory),
            gotoProvider, longHandler, superHandler,
            SignalComponent2.getThisDependency(configFactory),
            AdsModuleContainer.getThisExtraSource(serviceFactory),
            SignalComponent2.getThisExtraDependency(configFactory),
            AdsModuleContainer.getGotoDependency(serviceFactory),
            AdsModuleContainer.getThisFinalSource(serviceFactory)));

        this.voidHandler = new zzcta(thisProvider, zzfcy.transient__4());

        // breakProvider and returnProvider are used as a pair four times, each time as the first
        // and third arguments around zzfcy.transient__4(). The pairs are staticProvider,
        // layoutSupplier, bannerHandler and videoListener.
        this.breakProvider = zzgvn.implements__3(new zzdpm(
            SignalComponent2.getSynchronizedSignals(configFactory),
            SignalComponent2.getBreakDependency(configFactory),
            SignalComponent2.getBreakExtraDependency(configFactory),
            charHandler, loaderSource,
            SignalComponent2.getRequestDependency(configFactory)));

        this.returnProvider = zzgvn.implements__3(new zzdze(
            SignalComponent2.getSynchronizedSignals(configFactory),
            SignalComponent2.getBreakDependency(configFactory),
            charHandler, loaderSource,
            SignalComponent2.getRequestDependency(configFactory),
            SignalComponent2.getReturnDependency(configFactory),
            AdsModuleContainer.getReturnDependency(serviceFactory)));

        this.staticProvider = zzgvn.implements__3(
            new zzctt(breakProvider, zzfcy.transient__4(), returnProvider));
        this.switchProvider = zzgvn.implements__3(
            new zzctm(nativeProvider, SignalComponent2.getFinalSignals(configFactory)));
        this.throwsProvider = zzgvn.implements__3(
            new zzctq(nativeProvider, SignalComponent2.getFinalSignals(configFactory)));

        // Counts (1,1): one implements__3 call (throwsProvider) and one transient__4 call (the
        // container entries).
        zzgvy booleanBuilder = zzgvz.transient__4(1, 1);
        booleanBuilder.transient__4(AdsModuleContainer.getBooleanEntries(serviceFactory));
        booleanBuilder.implements__3(throwsProvider);
        this.booleanProvider = booleanBuilder.transient__5();

        // defaultProvider gathers booleanProvider and loaderSource, and extendsHandler wraps it
        // for signalBundle.
        this.defaultProvider = zzgvn.implements__3(new zzcxs(booleanProvider, loaderSource));
        this.extendsHandler = new zzcsb(defaultProvider, zzfcy.transient__4());
        this.finallyHandler = new zzctc(thisProvider, zzfcy.transient__4());
        this.packageProvider = zzgvn.implements__3(
            new zzcoc(floatProvider, zzfcy.transient__4(), newProvider));
        // Shared by three adConfig-based objects: abstractHandler, trackerTimer and eventRecorder.
        this.privateProvider = zzgvn.implements__3(new zzdfa(
            SignalComponent2.getSynchronizedSignals(configFactory),
            superHandler, loaderSource,
            SignalComponent2.getDoSignals(configFactory),
            zzdet.transient__4()));
        this.abstractHandler = new zzdea(adConfig, privateProvider);

        // Counts (7,3). The seven implements__3 calls are two container sources, staticProvider,
        // switchProvider, extendsHandler, finallyHandler and abstractHandler. The three
        // transient__4 calls are two container entry sets and packageProvider.
        zzgvy signalBundleBuilder = zzgvz.transient__4(7, 3);
        signalBundleBuilder.implements__3(AdsModuleContainer.getSignalBundleSource(serviceFactory));
        signalBundleBuilder.implements__3(AdsModuleContainer.getSignalBundleExtraSource(serviceFactory));
        signalBundleBuilder.transient__4(AdsModuleContainer.getSignalBundleEntries(serviceFactory));
        signalBundleBuilder.transient__4(AdsModuleContainer.getSignalBundleExtraEntries(serviceFactory));
        signalBundleBuilder.implements__3(staticProvider);
        signalBundleBuilder.implements__3(switchProvider);
        signalBundleBuilder.implements__3(extendsHandler);
        signalBundleBuilder.implements__3(finallyHandler);
        signalBundleBuilder.transient__4(packageProvider);
        signalBundleBuilder.implements__3(abstractHandler);
        this.signalBundle = signalBundleBuilder.transient__5();

        // authProvider reads signalBundle, and clickProvider reads authProvider. clickProvider
        // then goes to five adConfig handlers: clickHandler, bannerListener,
        // interstitialDescriptor and adFormatListener here, plus the Set built in synchronized__3.
        this.authProvider = zzgvn.implements__3(new zzcwb(signalBundle));
        this.clickProvider = zzgvn.implements__3(new zzcug(authProvider, loaderSource,
            SignalComponent2.getRendererDependency(configFactory), zzfcy.transient__4()));
        this.clickHandler = new zzdee(adConfig, clickProvider);
        // The viewability dependency from the service container is also given to eventTracker.
        this.viewabilityHandler = new zzdeg(adConfig,
            SignalComponent2.getSynchronizedSignals(configFactory),
            AdsModuleContainer.getViewabilityDependency(serviceFactory));
        this.timerHandler = new zzddx(adConfig);
        // gestureProvider also supplies a value that synchronized__3 adds to its listener set.
        this.gestureProvider = zzgvn.implements__3(new zzdfe(viewabilityHandler,
            SignalComponent2.getSynchronizedSignals(configFactory),
            SignalComponent2.getGestureDependency(configFactory),
            timerHandler, zzdet.transient__4()));
        this.gestureHandler = new zzdeh(adConfig, gestureProvider, zzfcy.transient__4());

        // Counts (5,3). The five implements__3 calls are two container sources, publicProvider,
        // voidHandler and gestureHandler. The three transient__4 calls are two container entry
        // sets and clickHandler.
        zzgvy layoutBundleBuilder = zzgvz.transient__4(5, 3);
        layoutBundleBuilder.implements__3(AdsModuleContainer.getLayoutBundleSource(serviceFactory));
        layoutBundleBuilder.transient__4(AdsModuleContainer.getLayoutBundleEntries(serviceFactory));
        layoutBundleBuilder.transient__4(AdsModuleContainer.getLayoutBundleExtraEntries(serviceFactory));
        layoutBundleBuilder.implements__3(AdsModuleContainer.getLayoutBundleExtraSource(serviceFactory));
        layoutBundleBuilder.implements__3(publicProvider);
        layoutBundleBuilder.implements__3(voidHandler);
        layoutBundleBuilder.transient__4(clickHandler);
        layoutBundleBuilder.implements__3(gestureHandler);
        this.layoutBundle = layoutBundleBuilder.transient__5();

        // Read by eventSupplier, adSessionProvider, interface__4 and protected__4.
        this.layoutProvider = zzgvn.implements__3(new zzcwq(layoutBundle));
        this.layoutSupplier = zzgvn.implements__3(
            new zzcts(breakProvider, zzfcy.transient__4(), returnProvider));
        this.layoutHandler = zzgvn.implements__3(
            new zzcti(nativeProvider, SignalComponent2.getFinalSignals(configFactory)));
        this.layoutListener = new zzcsz(thisProvider, zzfcy.transient__4());

        // Counts (5,2). The five implements__3 calls are two container sources, layoutSupplier,
        // layoutHandler and layoutListener. The two transient__4 calls are the two container entry
        // sets.
        zzgvy rendererBundleBuilder = zzgvz.transient__4(5, 2);
        rendererBundleBuilder.implements__3(AdsModuleContainer.getRendererBundleSource(serviceFactory));
        rendererBundleBuilder.implements__3(AdsModuleContainer.getRendererBundleExtraSource(serviceFactory));
        rendererBundleBuilder.transient__4(AdsModuleContainer.getRendererBundleEntries(serviceFactory));
        rendererBundleBuilder.transient__4(AdsModuleContainer.getRendererBundleExtraEntries(serviceFactory));
        rendererBundleBuilder.implements__3(layoutSupplier);
        rendererBundleBuilder.implements__3(layoutHandler);
        rendererBundleBuilder.implements__3(layoutListener);
        this.rendererBundle = rendererBundleBuilder.transient__5();

        // Returned by transient__4, and also read by interface__4, protected__4 and
        // adSessionProvider.
        this.rendererProvider = zzgvn.implements__3(new zzcvh(rendererBundle));
        this.rendererSupplier = zzgvn.implements__3(
            new zzddb(loaderSource, SignalComponent2.getSessionDependency(configFactory)));
        this.rendererHandler = new zzcsy(rendererSupplier, zzfcy.transient__4());

        // Counts (1,1): the container entries through transient__4 and rendererHandler through
        // implements__3. The result feeds rendererCache, which volatile__4 returns.
        zzgvy rendererDescriptorBuilder = zzgvz.transient__4(1, 1);
        rendererDescriptorBuilder.transient__4(AdsModuleContainer.getRendererDescriptorEntries(serviceFactory));
        rendererDescriptorBuilder.implements__3(rendererHandler);
        this.rendererDescriptor = rendererDescriptorBuilder.transient__5();

        this.rendererCache = zzgvn.implements__3(new zzdcz(rendererDescriptor));
        this.trackerProvider = zzgvn.implements__3(
            new zzctu(nativeProvider, SignalComponent2.getFinalSignals(configFactory)));

        // Counts (1,1): the container entries through transient__4 and trackerProvider through
        // implements__3.
        zzgvy trackerBundleBuilder = zzgvz.transient__4(1, 1);
        trackerBundleBuilder.transient__4(AdsModuleContainer.getTrackerBundleEntries(serviceFactory));
        trackerBundleBuilder.implements__3(trackerProvider);
        this.trackerBundle = trackerBundleBuilder.transient__5();

        // Read by interface__4 and protected__4, and passed as the last argument of
        // adSessionProvider.
        this.trackerSupplier = zzgvn.implements__3(new zzdcv(trackerBundle));
        this.trackerHandler = zzgvn.implements__3(new zzctw(sharedState, adLoader));
        this.trackerListener = new zzctd(thisProvider, zzfcy.transient__4());
        this.trackerTimer = new zzdeb(adConfig, privateProvider);
        // In synchronized__3, a local variable with this same name holds a Set, not this field.
        this.eventTracker = new zzddz(adConfig,
            AdsModuleContainer.getContext(serviceFactory),
            SignalComponent2.getDoSignals(configFactory),
            loaderSource,
            AdsModuleContainer.getViewabilityDependency(serviceFactory));

        // Counts (8,3). The eight implements__3 calls are four container sources, trackerHandler,
        // trackerListener, trackerTimer and eventTracker. The three transient__4 calls are three
        // container entry sets.
        zzgvy eventBundleBuilder = zzgvz.transient__4(8, 3);
        eventBundleBuilder.implements__3(AdsModuleContainer.getEventBundleSource(serviceFactory));
        eventBundleBuilder.implements__3(AdsModuleContainer.getEventBundleSecondSource(serviceFactory));
        eventBundleBuilder.implements__3(AdsModuleContainer.getEventBundleThirdSource(serviceFactory));
        eventBundleBuilder.transient__4(AdsModuleContainer.getEventBundleEntries(serviceFactory));
        eventBundleBuilder.transient__4(AdsModuleContainer.getEventBundleSecondEntries(serviceFactory));
        eventBundleBuilder.transient__4(AdsModuleContainer.getEventBundleThirdEntries(serviceFactory));
        eventBundleBuilder.implements__3(AdsModuleContainer.getEventBundleFourthSource(serviceFactory));
        eventBundleBuilder.implements__3(trackerHandler);
        eventBundleBuilder.implements__3(trackerListener);
        eventBundleBuilder.implements__3(trackerTimer);
        eventBundleBuilder.implements__3(eventTracker);
        this.eventBundle = eventBundleBuilder.transient__5();

        // Read by interface__4, protected__4 and synchronized__3.
        this.eventProvider = zzgvn.implements__3(new zzcwv(eventBundle));
        // eventSupplier reads layoutProvider, and eventHandler joins it with sharedState.
        // synchronized__3 reads eventSupplier as a zzcrz.
        this.eventSupplier = zzgvn.implements__3(new zzcsa(layoutProvider));
        this.eventHandler = new zzctp(sharedState, eventSupplier);
        this.eventListener = zzgvn.implements__3(
            new zzcto(nativeProvider, SignalComponent2.getFinalSignals(configFactory)));
        this.eventCounter = zzgvn.implements__3(
            new zzcoh(floatProvider, zzfcy.transient__4(), newProvider));
        this.eventRecorder = new zzdec(adConfig, privateProvider);

        // Counts (3,2). The three implements__3 calls are eventHandler, eventListener and
        // eventRecorder. The two transient__4 calls are the container entries and eventCounter.
        zzgvy bannerBundleBuilder = zzgvz.transient__4(3, 2);
        bannerBundleBuilder.transient__4(AdsModuleContainer.getBannerBundleEntries(serviceFactory));
        bannerBundleBuilder.implements__3(eventHandler);
        bannerBundleBuilder.implements__3(eventListener);
        bannerBundleBuilder.transient__4(eventCounter);
        bannerBundleBuilder.implements__3(eventRecorder);
        this.bannerBundle = bannerBundleBuilder.transient__5();

        // Returned by instanceof__4, and also read by interface__4, protected__4, adFormatProvider
        // and adSessionProvider.
        this.bannerProvider = zzgvn.implements__3(new zzcxp(bannerBundle));

        // Counts (0,1): there is no implements__3 call, and the only entry is the container's,
        // added through transient__4.
        zzgvy bannerDescriptorBuilder = zzgvz.transient__4(0, 1);
        bannerDescriptorBuilder.transient__4(AdsModuleContainer.getBannerDescriptorEntries(serviceFactory));
        this.bannerDescriptor = bannerDescriptorBuilder.transient__5();

        this.bannerSupplier = zzgvn.implements__3(new zzddn(bannerDescriptor));
        this.bannerHandler = zzgvn.implements__3(
            new zzctr(breakProvider, zzfcy.transient__4(), returnProvider));
        this.bannerListener = new zzddy(adConfig, clickProvider);

        // Counts (1,1): bannerHandler through implements__3 and bannerListener through
        // transient__4.
        zzgvy interstitialBundleBuilder = zzgvz.transient__4(1, 1);
        interstitialBundleBuilder.implements__3(bannerHandler);
        interstitialBundleBuilder.transient__4(bannerListener);
        this.interstitialBundle = interstitialBundleBuilder.transient__5();

        this.interstitialProvider = zzgvn.implements__3(new zzczz(interstitialBundle));
        this.interstitialSupplier = zzgvn.implements__3(
            new zzctl(nativeProvider, SignalComponent2.getFinalSignals(configFactory)));
        this.interstitialHandler = new zzctb(thisProvider, zzfcy.transient__4());
        this.interstitialDescriptor = new zzddu(adConfig, clickProvider);
        // Reused by videoHandler and nativeListener, and read by synchronized__3 for its listener
        // set.
        this.videoProvider = zzgvn.implements__3(new zzffd(
            SignalComponent2.getSynchronizedSignals(configFactory),
            AdsModuleContainer.getGotoDependency(serviceFactory)));
        this.videoHandler = new zzddv(adConfig, videoProvider);

        // Counts (3,2). The three implements__3 calls are interstitialSupplier,
        // interstitialHandler and videoHandler. The two transient__4 calls are the container
        // entries and interstitialDescriptor.
        zzgvy videoBundleBuilder = zzgvz.transient__4(3, 2);
        videoBundleBuilder.transient__4(AdsModuleContainer.getVideoBundleEntries(serviceFactory));
        videoBundleBuilder.implements__3(interstitialSupplier);
        videoBundleBuilder.implements__3(interstitialHandler);
        videoBundleBuilder.transient__4(interstitialDescriptor);
        videoBundleBuilder.implements__3(videoHandler);
        this.videoBundle = videoBundleBuilder.transient__5();

        // Stored unwrapped and passed only to nativeProvider2.
        this.videoSupplier = new zzcvw(videoBundle);
        this.videoListener = zzgvn.implements__3(
            new zzctk(breakProvider, zzfcy.transient__4(), returnProvider));

        // Counts (1,0): a single implements__3 call and no transient__4 call.
        zzgvy videoDescriptorBuilder = zzgvz.transient__4(1, 0);
        videoDescriptorBuilder.implements__3(videoListener);
        this.videoDescriptor = videoDescriptorBuilder.transient__5();

        // Built from the two video collections. It is read by interface__4, protected__4 and
        // synchronized__3.
        this.nativeProvider2 = zzgvn.implements__3(new zzcvx(videoSupplier, videoDescriptor,
            zzfcy.transient__4(), SignalComponent2.getRendererDependency(configFactory)));
        this.nativeAdapter = zzgvn.implements__3(new zzdfc(importProvider));
        this.nativeHandler = new zzdei(nativeAdapter);
        this.nativeListener = new zzddw(adConfig, videoProvider);

        // Counts (1,1): nativeHandler through transient__4 and nativeListener through
        // implements__3.
        zzgvy nativeBundleBuilder = zzgvz.transient__4(1, 1);
        nativeBundleBuilder.transient__4(nativeHandler);
        nativeBundleBuilder.implements__3(nativeListener);
        this.nativeBundle = nativeBundleBuilder.transient__5();

        this.nativeSupplier = zzgvn.implements__3(new zzdcn(nativeBundle));
        // Combines bannerProvider with nativeSupplier, and is returned by do23.
        this.adFormatProvider = zzgvn.implements__3(new zzdeo(bannerProvider, nativeSupplier));
        this.adFormatHandler = zzgvn.implements__3(
            new zzcog(floatProvider, zzfcy.transient__4(), newProvider));
        this.adFormatListener = new zzdef(adConfig, clickProvider);

        // Counts (0,3): three transient__4 calls and no implements__3 call.
        zzgvy adFormatBundleBuilder = zzgvz.transient__4(0, 3);
        adFormatBundleBuilder.transient__4(AdsModuleContainer.getAdFormatBundleEntries(serviceFactory));
        adFormatBundleBuilder.transient__4(adFormatHandler);
        adFormatBundleBuilder.transient__4(adFormatListener);
        this.adFormatBundle = adFormatBundleBuilder.transient__5();

        this.adFormatSupplier = zzgvn.implements__3(new zzdcr(
            AdsModuleContainer.getContext(serviceFactory), adFormatBundle, loaderSource));
        // signalProvider uses the per-instance reporter. signalHandler then joins it with
        // frameState and the context, and both go into adSessionProvider.
        this.signalProvider = zzgvn.implements__3(new zzcve(reporter,
            AdsModuleContainer.getContext(serviceFactory),
            SignalComponent2.getDoSignals(configFactory),
            loaderSource,
            SignalComponent2.getReporterDependency(configFactory)));
        this.signalHandler = zzgvn.implements__3(new zzctg(frameState,
            AdsModuleContainer.getContext(serviceFactory), signalProvider));
        this.signalListener = new zzdej(adConfig, SignalComponent2.getFinalSignals(configFactory));

        // Counts (1,1): the container entries through transient__4 and signalListener through
        // implements__3.
        zzgvy signalBundle2Builder = zzgvz.transient__4(1, 1);
        signalBundle2Builder.transient__4(AdsModuleContainer.getSignalSupplierEntries(serviceFactory));
        signalBundle2Builder.implements__3(signalListener);
        this.signalBundle2 = signalBundle2Builder.transient__5();

        this.signalSupplier = zzgvn.implements__3(new zzczu(signalBundle2));

        // Takes seventeen positional arguments, mixing fields built above with getters from both
        // containers. The argument order follows zzdnl's constructor.
        this.adSessionProvider = zzgvn.implements__3(new zzdnl(
            rendererProvider, layoutProvider,
            AdsModuleContainer.getAdSessionDependency(serviceFactory),
            bannerProvider,
            AdsModuleContainer.getAdSessionExtraDependency(serviceFactory),
            SignalComponent2.getFinalSignals(configFactory),
            adFormatSupplier, floatProvider, signalHandler, signalProvider,
            SignalComponent2.getThisDependency(configFactory),
            signalSupplier,
            SignalComponent2.getRequestDependency(configFactory),
            SignalComponent2.getSessionDependency(configFactory),
            SignalComponent2.getBreakExtraDependency(configFactory),
            SignalComponent2.getReturnDependency(configFactory),
            trackerSupplier));
    }

    @Override
    public final zzcwh continue__3() {
        // Reads the value behind importProvider, the same one synchronized__3 passes into zzcre.
        return (zzcwh) importProvider.zzb();
    }

    @Override
    public final zzden do23() {
        return (zzden) adFormatProvider.zzb();
    }

    @Override
    public final zzdnj if__3() {
        return (zzdnj) adSessionProvider.zzb();
    }

    @Override
    public final zzcwa implements__3() {
        return (zzcwa) authProvider.zzb();
    }

    @Override
    public final zzcxo instanceof__4() {
        return (zzcxo) bannerProvider.zzb();
    }

    /**
     * Builds a new zzegw on every call. It takes ten values, nine from this component's fields and
     * one from the service container. protected__4 passes the same ten values in the same order
     * and differs only in the class it creates.
     */
    @Override
    public final zzegw interface__4() {
        return new zzegw(
                (zzcvg) rendererProvider.zzb(),
                (zzdcu) trackerSupplier.zzb(),
                (zzcwa) authProvider.zzb(),
                (zzcwp) layoutProvider.zzb(),
                (zzcwu) eventProvider.zzb(),
                (zzdac) AdsModuleContainer.getAdSessionExtraDependency(serviceFactory).zzb(),
                (zzcxo) bannerProvider.zzb(),
                (zzddm) bannerSupplier.zzb(),
                (zzczy) interstitialProvider.zzb(),
                (zzcvv) nativeProvider2.zzb()
        );
    }

    @Override
    public final zzehc protected__4() {
        return new zzehc(
                (zzcvg) rendererProvider.zzb(),
                (zzdcu) trackerSupplier.zzb(),
                (zzcwa) authProvider.zzb(),
                (zzcwp) layoutProvider.zzb(),
                (zzcwu) eventProvider.zzb(),
                (zzdac) AdsModuleContainer.getAdSessionExtraDependency(serviceFactory).zzb(),
                (zzcxo) bannerProvider.zzb(),
                (zzddm) bannerSupplier.zzb(),
                (zzczy) interstitialProvider.zzb(),
                (zzcvv) nativeProvider2.zzb()
        );
    }

    @Override
    public final zzddp synchronized__3() {
        // Each request value taken here is passed to zzgvw.transient__5 before use. transient__4()
        // is read a second time below for the adapter bundle instead of reusing requestParams.
        zzezr configParams = adRequest.continue__3();
        zzgvw.transient__5(configParams);
        zzezf requestParams = adRequest.transient__4();
        zzgvw.transient__5(requestParams);
        zzcwh importDeps = (zzcwh) importProvider.zzb();
        zzcwu eventDeps = (zzcwu) eventProvider.zzb();
        // The support-messaging getter is used twice: its transient__5() result goes into zzcre,
        // and the getter itself goes to zzdbh for the set built below.
        zzewt supportMessaging = AdsModuleContainer.getSupportMessaging(serviceFactory).transient__5();
        zzezf requestParams2 = adRequest.transient__4();
        zzgvw.transient__5(requestParams2);
        String adUnitId = adRequest.strictfp__3();
        zzeca requestParams3 = (zzeca) AdsModuleContainer.getRequestSettings(serviceFactory).zzb();
        zzezi requestParams4 = adRequest.implements__3();
        String platform = (String) AdsModuleContainer.getPlatform(serviceFactory).zzb();
        // Groups five request-side values: the second transient__4() result, the string from
        // strictfp__3, request settings, implements__3 data and the platform string.
        zzcvb adapterParams = new zzcvb(requestParams2, adUnitId, requestParams3, requestParams4,
                platform);
        zzczp importParams = (zzczp) nativeProvider.zzb();
        // The size given, 2, matches the two calls that follow: one implements__4 and one
        // continue__3. transient__8 then completes the set.
        zzfrv setBuilderBuilder = zzfrw.interface__4(2);
        setBuilderBuilder.implements__4(zzdbh.transient__4(AdsModuleContainer.getSupportMessaging(serviceFactory)));
        setBuilderBuilder.continue__3(AdsModuleContainer.buildSignalsEntry(serviceFactory));
        zzcwy adPayload = zzcwz.transient__4(setBuilderBuilder.transient__8());
        zzcre callbackParams = new zzcre(configParams, requestParams, importDeps, eventDeps,
                supportMessaging, adapterParams, importParams, adPayload);
        Context context = (Context) AdsModuleContainer.getContext(serviceFactory).zzb();
        // This local shadows the adConfig field, so the lines below must write this.adConfig to
        // reach the field.
        zzcfb adConfig = this.adConfig.continue__3();

        // The size given, 3, matches one implements__4 call for the Set from adConfig plus two
        // continue__3 calls for the gesture and video values.
        zzfrv setBuilderBuilder2 = zzfrw.interface__4(3);
        // Passes the clickProvider value to adConfig and gets back a raw Set. That Set is checked
        // by zzgvw.transient__5 before it is added.
        Set eventTracker = this.adConfig.implements__3((zzcuf) clickProvider.zzb());
        zzgvw.transient__5(eventTracker);
        setBuilderBuilder2.implements__4(eventTracker);
        setBuilderBuilder2.continue__3(zzddt.transient__7((zzdfd) gestureProvider.zzb()));
        setBuilderBuilder2.continue__3(zzddt.transient__6((zzffc) videoProvider.zzb()));
        zzfrw listenerParams = setBuilderBuilder2.transient__8();
        zzdce callbackHolder = new zzdce(listenerParams);
        zzdey adRequestParams = this.adConfig.strictfp__3();
        zzgvw.transient__5(adRequestParams);
        zzcrz callbackHandler = (zzcrz) eventSupplier.zzb();
        zzfje requestParams5 = (zzfje) SignalComponent2.getTracer(configFactory).zzb();
        zzcvv rendererInfo = (zzcvv) nativeProvider2.zzb();
        // Argument order: the zzcre, context, local adConfig, listener holder, adRequestParams,
        // callback handler, tracer value and renderer info.
        return zzdem.transient__4(callbackParams, context, adConfig, callbackHolder, adRequestParams,
                callbackHandler, requestParams5, rendererInfo);
    }

    @Override
    public final zzcvg transient__4() {
        return (zzcvg) rendererProvider.zzb();
    }

    @Override
    public final zzdcy volatile__4() {
        return (zzdcy) rendererCache.zzb();
    }

    // Not provided by this component.
    @Override
    public final zzcwp strictfp__3() {
        // Throwing a null reference raises NullPointerException, so every call to this method
        // fails. Callers must get a zzcwp another way, for example through the layoutProvider
        // value that interface__4 casts to that type.
        throw null;
    }
}
