/*
 * Builds a fixed graph of zzgwb factories in its constructor from two parent components, a zzcru
 * and a zzdmq, then serves values from that graph through the zzdmp overrides. Data moves one way.
 * Signals from SignalComponent2 and states from RendererComponent feed leaf factories, zzgvz
 * builders merge several factories into one, single-input factories wrap those merged results, and
 * two wide factories, rendererProvider and finalProvider, join the branches. Every field is final,
 * so the graph is wired once and never rewired. Most accessors call zzb() on one field and cast
 * the result; if__3 and new__3 build a new object per call, and three accessors throw.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcko;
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
import com.google.android.gms.internal.ads.zzcxc;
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
import com.google.android.gms.internal.ads.zzddf;
import com.google.android.gms.internal.ads.zzddg;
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
import com.google.android.gms.internal.ads.zzded;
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
import com.google.android.gms.internal.ads.zzdmm;
import com.google.android.gms.internal.ads.zzdmo;
import com.google.android.gms.internal.ads.zzdmp;
import com.google.android.gms.internal.ads.zzdmq;
import com.google.android.gms.internal.ads.zzdmr;
import com.google.android.gms.internal.ads.zzdnj;
import com.google.android.gms.internal.ads.zzdnl;
import com.google.android.gms.internal.ads.zzdnq;
import com.google.android.gms.internal.ads.zzdnr;
import com.google.android.gms.internal.ads.zzdns;
import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdze;
import com.google.android.gms.internal.ads.zzeca;
import com.google.android.gms.internal.ads.zzegb;
import com.google.android.gms.internal.ads.zzegc;
import com.google.android.gms.internal.ads.zzegv;
import com.google.android.gms.internal.ads.zzegw;
import com.google.android.gms.internal.ads.zzehc;
import com.google.android.gms.internal.ads.zzewt;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzezt;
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

/**
 * Wires the ad providers built from the two parent components and exposes them
 * through the overridden accessors.
 */
public final class AdsComponentFactory extends zzdmp {
    public final AdsComponentFactory self = this;
    /**
     * Parent component, read only through SignalComponent2's static get...Signals methods. The
     * constructor calls those methods again at each use instead of keeping one local;
     * getFinalSignals alone is called eleven times.
     */
    public final SignalComponent2 dependencyFactory;
    /**
     * Second parent component, read through RendererComponent's static accessors. if__3 and new__3
     * also resolve several of its factories directly at call time.
     */
    public final RendererComponent contextHolder;
    /**
     * Created here and shared by three factories: pageFactory, navProvider and pendingWrapper.
     */
    public final zzcth bannerCache;
    /**
     * Created here and used only as the first input of requestProcessor.
     */
    public final zzdnr requestBuilder;
    /**
     * Supplied by the caller. The constructor passes it to contextProvider, adStateTracker and
     * adStateHolder. if__3 reads values from it directly on every call: continue__3 once,
     * transient__4 three times, then strictfp__3 and implements__3.
     */
    public final zzcru adConfig;
    /**
     * Supplied by the caller and passed as the first argument to seventeen factories in the
     * constructor. if__3 also reads it directly, viewing it as a zzddt.
     */
    public final zzdmq clientOptions;
    /**
     * Created here and used only by chapterTailFlag.
     */
    public final zzctf slotCache;
    /**
     * Created here and used only by screenDirection.
     */
    public final zzcvd signalHelper;
    /**
     * Built from adConfig alone and stored without zzgvn.implements__3. It is passed to fourteen
     * factories, from pageProvider through screenDirection, which makes it the most widely shared
     * input in the graph.
     */
    public final zzgwb contextProvider;
    public final zzgwb pageProvider;
    public final zzgwb pageFactory;
    public final zzgwb sizeProvider;
    public final zzgwb listProvider;
    public final zzgwb routeProvider;
    public final zzgwb stateProvider;
    public final zzgwb mergeProvider;
    public final zzgwb countProvider;
    public final zzgwb sortProvider;
    public final zzgwb eventHandler;
    public final zzgwb eventDispatcher;
    public final zzgwb requestProcessor;
    /**
     * Merged result of five contributions. listBuilder is the only factory that reads it.
     */
    public final zzgwb pageBinding;
    public final zzgwb listBuilder;
    public final zzgwb trackerProvider;
    public final zzgwb timerProvider;
    /**
     * Both this field and adStateHolder are built from adConfig alone. adStateTracker feeds
     * dataProvider, layoutProvider and renderProvider, while adStateHolder feeds only
     * viewStateProvider.
     */
    public final zzgwb adStateTracker;
    public final zzgwb adStateHolder;
    public final zzgwb viewStateProvider;
    public final zzgwb stateHandler;
    public final zzgwb dataProvider;
    public final zzgwb dataWrapper;
    public final zzgwb layoutProvider;
    public final zzgwb renderProvider;
    public final zzgwb renderWrapper;
    public final zzgwb bindingProvider;
    public final zzgwb bindingTracker;
    public final zzgwb flagProvider;
    public final zzgwb flagWrapper;
    public final zzgwb extraProvider;
    public final zzgwb extraWrapper;
    public final zzgwb packageProvider;
    public final zzgwb privateProvider;
    public final zzgwb abstractProvider;
    public final zzgwb coreInitializer;
    public final zzgwb activityProvider;
    public final zzgwb viewProvider;
    public final zzgwb eventProvider;
    public final zzgwb resultProvider;
    public final zzgwb memoProvider;
    public final zzgwb mapProvider;
    public final zzgwb listenerProvider;
    public final zzgwb actionProvider;
    public final zzgwb pendingProvider;
    public final zzgwb callbackProvider;
    public final zzgwb eventBindProvider;
    public final zzgwb scopeProvider;
    public final zzgwb chainProvider;
    public final zzgwb retryProvider;
    public final zzgwb gateProvider;
    public final zzgwb guardProvider;
    public final zzgwb checkProvider;
    public final zzgwb checkHolder;
    public final zzgwb selectProvider;
    public final zzgwb selectRouter;
    public final zzgwb cacheProvider;
    public final zzgwb navProvider;
    public final zzgwb navWrapper;
    public final zzgwb stateAdapter;
    public final zzgwb focusProvider;
    public final zzgwb focusBuilder;
    public final zzgwb focusCollector;
    public final zzgwb pendingCollector;
    public final zzgwb pendingWrapper;
    public final zzgwb tickProvider;
    public final zzgwb countWrapper;
    public final zzgwb hookProvider;
    public final zzgwb hookBuilder;
    public final zzgwb hookCollector;
    public final zzgwb zoomBuilder;
    public final zzgwb zoomProvider;
    public final zzgwb scaleProvider;
    public final zzgwb scaleWrapper;
    public final zzgwb scaleBuilder;
    public final zzgwb scaleCollector;
    public final zzgwb cursorProvider;
    public final zzgwb cursorWrapper;
    public final zzgwb cursorAdapter;
    public final zzgwb labelProvider;
    public final zzgwb labelWrapper;
    public final zzgwb labelBuilder;
    public final zzgwb labelCollector;
    public final zzgwb lockProvider;
    public final zzgwb lockBuilder;
    /**
     * Joins labelCollector, lockBuilder, a zzfcy value and class signals. finalProvider, new__3
     * and if__3 read it.
     */
    public final zzgwb pendingStartFlag;
    public final zzgwb idProvider;
    public final zzgwb idWrapper;
    public final zzgwb idAdapter;
    public final zzgwb idBuilder;
    public final zzgwb idCollector;
    public final zzgwb contentProvider;
    public final zzgwb keyProvider;
    public final zzgwb keyWrapper;
    public final zzgwb keyBuilder;
    public final zzgwb adapterProvider;
    public final zzgwb keyCounter;
    public final zzgwb keyHandler;
    public final zzgwb keyCollector;
    public final zzgwb sessionProvider;
    /**
     * Built from signalHelper, the volatile state, do-signals, contextProvider and screen signals.
     * chapterTailFlag and rendererProvider both take it.
     */
    public final zzgwb screenDirection;
    public final zzgwb chapterTailFlag;
    public final zzgwb pageWrapper;
    public final zzgwb pendingScreenRestore;
    public final zzgwb screenProvider;
    public final zzgwb rendererProvider;
    /**
     * End point of the graph, returned by int__3.
     */
    public final zzgwb finalProvider;

    /**
     * Wires the whole graph eagerly and assigns every field exactly once. The statements follow
     * the dependencies: each this.x is read only after the line that assigns it. Moving a line
     * above the assignment of a field it reads breaks that order.
     */
    public AdsComponentFactory(SignalComponent2 dependencyFactory,
        RendererComponent contextHolder,
        zzcru adConfig,
        zzdmq clientOptions,
        zzcko settings) {
        this.dependencyFactory = dependencyFactory;
        this.contextHolder = contextHolder;
        this.bannerCache = new zzcth();
        this.requestBuilder = new zzdnr();
        this.adConfig = adConfig;
        this.clientOptions = clientOptions;
        this.slotCache = new zzctf();
        this.signalHelper = new zzcvd();
        // Comes first because most later groups take contextProvider as an input.
        this.contextProvider = new zzcrv(this.adConfig);
        zzgwb volatileState = RendererComponent.getVolatileState(this.contextHolder);
        zzgwb pageSignals = SignalComponent2.getPageSignals(this.dependencyFactory);
        // Joins the renderer's volatile state, contextProvider and page signals. pageFactory, and
        // later navProvider, each pair it with bannerCache, through zzctv and zzctw respectively.
        this.pageProvider = zzgvn.implements__3(new zzcuj(volatileState, this.contextProvider, pageSignals));
        this.pageFactory = zzgvn.implements__3(new zzctv(this.bannerCache, this.pageProvider));
        zzgwb sizeSignals = SignalComponent2.getSizeSignals(this.dependencyFactory);
        // Starts a chain that ends in countProvider. sizeProvider and listProvider are leaves,
        // routeProvider uses listProvider, and stateProvider and mergeProvider use routeProvider.
        // countProvider then takes size, state and merge together, so these assignments must stay
        // in this order.
        this.sizeProvider = zzgvn.implements__3(new zzcoe(sizeSignals));
        this.listProvider = zzgvn.implements__3(new zzcok(this.contextProvider));
        zzgwb publicSignals = SignalComponent2.getDoSignals(this.dependencyFactory);
        zzgwb throwState = RendererComponent.getThrowState(this.contextHolder);
        this.routeProvider = zzgvn.implements__3(new zzcod(publicSignals, this.listProvider, throwState));
        zzgwb synchronizedSignals = SignalComponent2.getSynchronizedSignals(this.dependencyFactory);
        this.stateProvider = zzgvn.implements__3(new zzcnw(synchronizedSignals, this.routeProvider));
        // Fetched once and passed only to mergeProvider, unlike the zzfcy values below.
        zzfcw staticFactory = zzfcw.transient__4();
        this.mergeProvider = zzgvn.implements__3(new zzcob(this.routeProvider, this.sizeProvider, staticFactory));
        SignalComponent2 dependencyFactory1 = this.dependencyFactory;
        zzgwb finalSignals = SignalComponent2.getFinalSignals(dependencyFactory1);
        zzgwb shortSignals = SignalComponent2.getShortSignals(dependencyFactory1);
        this.countProvider = zzgvn.implements__3(new zzcoa(this.sizeProvider, this.stateProvider, finalSignals, this.mergeProvider, shortSignals));
        // zzfcy.transient__4() is called afresh before every factory that takes one, nineteen
        // times in this constructor (sharedFactory1 to sharedFactory19). No local zzfcy is handed
        // to two factories.
        zzfcy sharedFactory1 = zzfcy.transient__4();
        // countProvider is shared by four sibling factories that take listProvider and a zzfcy
        // value in the same way: sortProvider here, then packageProvider, countWrapper and
        // keyCounter. rendererProvider also takes it directly.
        this.sortProvider = zzgvn.implements__3(new zzcof(this.countProvider, sharedFactory1, this.listProvider));
        // eventHandler, eventDispatcher and requestProcessor form a straight chain, each taking
        // the previous one, and none goes through zzgvn.implements__3. dataProvider and
        // privateProvider also reuse eventHandler.
        this.eventHandler = new zzdel(this.clientOptions);
        this.eventDispatcher = new zzdnq(this.eventHandler);
        this.requestProcessor = new zzdns(this.requestBuilder, this.eventDispatcher);
        // The two counts given to zzgvz.transient__4 match, in order, the implements__3 calls and
        // the transient__4 calls made before transient__5. Here two implements__3 calls
        // (pageFactory, requestProcessor) and three transient__4 calls (this state, package state,
        // sortProvider) give (2, 3). Every builder in this constructor keeps that rule, so adding
        // or removing a contribution means changing the matching count.
        zzgvy pageBindingBuilder = zzgvz.transient__4(2, 3);
        pageBindingBuilder.transient__4(RendererComponent.getThisState(this.contextHolder));
        pageBindingBuilder.transient__4(RendererComponent.getPackageState(this.contextHolder));
        pageBindingBuilder.implements__3(this.pageFactory);
        pageBindingBuilder.transient__4(this.sortProvider);
        pageBindingBuilder.implements__3(this.requestProcessor);
        this.pageBinding = pageBindingBuilder.transient__5();
        // Read by continue__3, by if__3 for zzcre, and by idProvider.
        this.listBuilder = zzgvn.implements__3(new zzcwi(this.pageBinding));
        // Built from zzczr.transient__4(). It is paired with a freshly fetched getFinalSignals
        // result in seven factories: timerProvider, bindingProvider, bindingTracker,
        // eventBindProvider, selectProvider, tickProvider and cursorProvider. if__3 also reads it
        // directly.
        this.trackerProvider = zzgvn.implements__3(zzczr.transient__4());
        zzgwb finalSignalsTimer = SignalComponent2.getFinalSignals(this.dependencyFactory);
        this.timerProvider = zzgvn.implements__3(new zzctj(this.trackerProvider, finalSignalsTimer));
        this.adStateTracker = new zzcry(this.adConfig);
        this.adStateHolder = new zzcrx(this.adConfig);
        SignalComponent2 dependencyFactory2 = this.dependencyFactory;
        zzgwb thisSignals = SignalComponent2.getThisSignals(dependencyFactory2);
        zzgwb longSignals = SignalComponent2.getLongSignals(dependencyFactory2);
        zzgwb defaultState = RendererComponent.getDefaultContext(this.contextHolder);
        // Joins this-signals, long signals, contextProvider, adStateHolder and the renderer's
        // default context. dataProvider is its only consumer.
        this.viewStateProvider = zzgvn.implements__3(new zzfak(thisSignals, longSignals, this.contextProvider, this.adStateHolder, defaultState));
        this.stateHandler = new zzdek(this.clientOptions);
        SignalComponent2 dependencyFactory3 = this.dependencyFactory;
        zzgwb synchronizedSignals3 = SignalComponent2.getSynchronizedSignals(dependencyFactory3);
        zzfcy sharedFactory2 = zzfcy.transient__4();
        // Holds the result of getFinalSignals, not getDoSignals; go by the call, not the local
        // name.
        zzgwb doSignals3 = SignalComponent2.getFinalSignals(dependencyFactory3);
        zzgwb classSignals3 = SignalComponent2.getClassSignals(dependencyFactory3);
        RendererComponent contextHolder1 = this.contextHolder;
        zzgwb nativeState = RendererComponent.getNativeState(contextHolder1);
        zzgwb packageSignals = SignalComponent2.getPackageSignals(dependencyFactory3);
        zzgwb extendsState = RendererComponent.getAdUnitState(contextHolder1);
        zzgwb finallySignals = SignalComponent2.getFinallySignals(dependencyFactory3);
        zzgwb defaultState2 = RendererComponent.getDefaultContext(contextHolder1);
        zzgwb floatState = RendererComponent.getFloatState(contextHolder1);
        // Takes fifteen positional inputs, so each input's position decides its role. Its value
        // feeds five wrappers, each paired with a fresh zzfcy: dataWrapper, extraWrapper,
        // scopeProvider, navWrapper and cursorWrapper.
        this.dataProvider = zzgvn.implements__3(new zzcnp(synchronizedSignals3, sharedFactory2, doSignals3, classSignals3, this.adStateTracker, this.contextProvider, nativeState,
                this.viewStateProvider, this.stateHandler, this.eventHandler, packageSignals, extendsState, finallySignals, defaultState2, floatState));
        zzfcy sharedFactory3 = zzfcy.transient__4();
        this.dataWrapper = new zzcta(this.dataProvider, sharedFactory3);
        SignalComponent2 dependencyFactory4 = this.dependencyFactory;
        zzgwb synchronizedSignals4 = SignalComponent2.getSynchronizedSignals(dependencyFactory4);
        zzgwb layoutSignals = SignalComponent2.getLayoutSignals(dependencyFactory4);
        zzgwb typeSignals4 = SignalComponent2.getTypeSignals(dependencyFactory4);
        zzgwb thisSignals4 = SignalComponent2.getThisSignals(dependencyFactory4);
        // layoutProvider and renderProvider, built next, are always used together with a zzfcy
        // between them. That pairing appears in renderWrapper, callbackProvider, scaleProvider and
        // lockProvider.
        this.layoutProvider = zzgvn.implements__3(new zzdpm(synchronizedSignals4, layoutSignals, typeSignals4, this.adStateTracker, this.contextProvider, thisSignals4));
        SignalComponent2 dependencyFactory5 = this.dependencyFactory;
        zzgwb synchronizedSignals5 = SignalComponent2.getSynchronizedSignals(dependencyFactory5);
        zzgwb layoutSignals5 = SignalComponent2.getLayoutSignals(dependencyFactory5);
        zzgwb thisSignals5 = SignalComponent2.getThisSignals(dependencyFactory5);
        zzgwb constSignals = SignalComponent2.getConstSignals(dependencyFactory5);
        zzgwb shortState = RendererComponent.getShortState(this.contextHolder);
        this.renderProvider = zzgvn.implements__3(new zzdze(synchronizedSignals5, layoutSignals5, this.adStateTracker, this.contextProvider, thisSignals5,
                constSignals, shortState));
        zzfcy sharedFactory4 = zzfcy.transient__4();
        this.renderWrapper = zzgvn.implements__3(new zzctt(this.layoutProvider, sharedFactory4, this.renderProvider));
        zzgwb finalSignalsBinding = SignalComponent2.getFinalSignals(this.dependencyFactory);
        this.bindingProvider = zzgvn.implements__3(new zzctm(this.trackerProvider, finalSignalsBinding));
        zzgwb finalSignalsTracker = SignalComponent2.getFinalSignals(this.dependencyFactory);
        this.bindingTracker = zzgvn.implements__3(new zzctq(this.trackerProvider, finalSignalsTracker));
        // Gives (1, 1): the loop state goes through transient__4 and bindingTracker through
        // implements__3. The chain then runs from flagProvider to flagWrapper (with
        // contextProvider) to extraProvider, which enters coreBuilder.
        zzgvy flagBuilder = zzgvz.transient__4(1, 1);
        flagBuilder.transient__4(RendererComponent.getLoopState(this.contextHolder));
        flagBuilder.implements__3(this.bindingTracker);
        this.flagProvider = flagBuilder.transient__5();
        this.flagWrapper = zzgvn.implements__3(new zzcxs(this.flagProvider, this.contextProvider));
        zzfcy sharedFactory5 = zzfcy.transient__4();
        this.extraProvider = new zzcsb(this.flagWrapper, sharedFactory5);
        zzfcy sharedFactory6 = zzfcy.transient__4();
        this.extraWrapper = new zzctc(this.dataProvider, sharedFactory6);
        zzfcy sharedFactory7 = zzfcy.transient__4();
        this.packageProvider = zzgvn.implements__3(new zzcoc(this.countProvider, sharedFactory7, this.listProvider));
        SignalComponent2 dependencyFactory6 = this.dependencyFactory;
        zzgwb synchronizedSignals6 = SignalComponent2.getSynchronizedSignals(dependencyFactory6);
        zzgwb doSignalsPublic = SignalComponent2.getDoSignals(dependencyFactory6);
        zzgwb superState = RendererComponent.getSuperState(this.contextHolder);
        // Feeds three factories that also take clientOptions: abstractProvider here, then
        // stateAdapter and hookProvider.
        this.privateProvider = zzgvn.implements__3(new zzdfa(synchronizedSignals6, this.eventHandler, this.contextProvider, doSignalsPublic, superState));
        this.abstractProvider = new zzdea(this.clientOptions, this.privateProvider);
        // Gives (7, 3). Seven contributions go through implements__3: two renderer factories,
        // renderWrapper, bindingProvider, extraProvider, extraWrapper and abstractProvider. Three
        // go through transient__4: the return state, the frame store and packageProvider. The
        // merged result reaches callers through activityProvider.
        zzgvy coreBuilder = zzgvz.transient__4(7, 3);
        coreBuilder.implements__3(RendererComponent.getThrowsState(this.contextHolder));
        coreBuilder.implements__3(RendererComponent.getProvider(this.contextHolder));
        coreBuilder.transient__4(RendererComponent.getReturnState(this.contextHolder));
        coreBuilder.transient__4(RendererComponent.getFrameStore(this.contextHolder));
        coreBuilder.implements__3(this.renderWrapper);
        coreBuilder.implements__3(this.bindingProvider);
        coreBuilder.implements__3(this.extraProvider);
        coreBuilder.implements__3(this.extraWrapper);
        coreBuilder.transient__4(this.packageProvider);
        coreBuilder.implements__3(this.abstractProvider);
        this.coreInitializer = coreBuilder.transient__5();
        // Feeds viewProvider and finalProvider. implements__3 returns its value, and new__3 also
        // uses it.
        this.activityProvider = zzgvn.implements__3(new zzcwb(this.coreInitializer));
        zzgwb classSignals = SignalComponent2.getClassSignals(this.dependencyFactory);
        zzfcy sharedFactory8 = zzfcy.transient__4();
        // Shared by eventProvider, scaleWrapper, cursorAdapter and keyHandler. if__3 passes its
        // value to clientOptions.implements__3.
        this.viewProvider = zzgvn.implements__3(new zzcug(this.activityProvider, this.contextProvider, classSignals, sharedFactory8));
        this.eventProvider = new zzdee(this.clientOptions, this.viewProvider);
        SignalComponent2 dependencyFactory7 = this.dependencyFactory;
        zzgwb synchronizedSignals7 = SignalComponent2.getSynchronizedSignals(dependencyFactory7);
        RendererComponent contextHolder2 = this.contextHolder;
        zzgwb whileState = RendererComponent.getWhileState(contextHolder2);
        // resultProvider and memoProvider both feed mapProvider, which listenerProvider then
        // wraps. if__3 also reads mapProvider through zzddt.transient__7.
        this.resultProvider = new zzdeg(this.clientOptions, synchronizedSignals7, whileState);
        this.memoProvider = new zzddx(this.clientOptions);
        zzgwb synchronizedSignals8 = SignalComponent2.getSynchronizedSignals(dependencyFactory7);
        zzgwb throwsSignals = SignalComponent2.getThrowsSignals(dependencyFactory7);
        zzgwb superState2 = RendererComponent.getSuperState(contextHolder2);
        this.mapProvider = zzgvn.implements__3(new zzdfe(this.resultProvider, synchronizedSignals8, throwsSignals, this.memoProvider, superState2));
        zzfcy sharedFactory9 = zzfcy.transient__4();
        this.listenerProvider = new zzdeh(this.clientOptions, this.mapProvider, sharedFactory9);
        // Gives (5, 3). pendingProvider wraps the merged result and is taken by pendingCollector,
        // keyProvider, rendererProvider and finalProvider. strictfp__3 and new__3 return its
        // value.
        zzgvy actionBuilder = zzgvz.transient__4(5, 3);
        actionBuilder.implements__3(RendererComponent.getViewBinder(this.contextHolder));
        actionBuilder.transient__4(RendererComponent.getLongState(this.contextHolder));
        actionBuilder.transient__4(RendererComponent.getAdRequestLoader(this.contextHolder));
        actionBuilder.implements__3(RendererComponent.getFinallyState(this.contextHolder));
        actionBuilder.implements__3(this.timerProvider);
        actionBuilder.implements__3(this.dataWrapper);
        actionBuilder.transient__4(this.eventProvider);
        actionBuilder.implements__3(this.listenerProvider);
        this.actionProvider = actionBuilder.transient__5();
        this.pendingProvider = zzgvn.implements__3(new zzcwq(this.actionProvider));
        zzfcy sharedFactory10 = zzfcy.transient__4();
        // Repeats the layout/render pairing from renderWrapper, through zzcts instead of zzctt.
        this.callbackProvider = zzgvn.implements__3(new zzcts(this.layoutProvider, sharedFactory10, this.renderProvider));
        zzgwb finalSignalsEvent = SignalComponent2.getFinalSignals(this.dependencyFactory);
        this.eventBindProvider = zzgvn.implements__3(new zzcti(this.trackerProvider, finalSignalsEvent));
        zzfcy sharedFactory11 = zzfcy.transient__4();
        this.scopeProvider = new zzcsz(this.dataProvider, sharedFactory11);
        // Gives (5, 2). The static state, config, callbackProvider, eventBindProvider and
        // scopeProvider go through implements__3; the view state and data source go through
        // transient__4. retryProvider wraps the result and is the first argument of both
        // rendererProvider and finalProvider.
        zzgvy chainBuilder = zzgvz.transient__4(5, 2);
        chainBuilder.implements__3(RendererComponent.getStaticState(this.contextHolder));
        chainBuilder.implements__3(RendererComponent.getConfig(this.contextHolder));
        chainBuilder.transient__4(RendererComponent.getViewState(this.contextHolder));
        chainBuilder.transient__4(RendererComponent.getDataSource(this.contextHolder));
        chainBuilder.implements__3(this.callbackProvider);
        chainBuilder.implements__3(this.eventBindProvider);
        chainBuilder.implements__3(this.scopeProvider);
        this.chainProvider = chainBuilder.transient__5();
        this.retryProvider = zzgvn.implements__3(new zzcvh(this.chainProvider));
        // gateProvider, guardProvider, checkProvider and checkHolder form a straight chain.
        // checkBuilder gives (1, 1): the renderer's final state through transient__4 and
        // guardProvider through implements__3.
        zzgwb longSignalsGate = SignalComponent2.getLongSignals(this.dependencyFactory);
        this.gateProvider = zzgvn.implements__3(new zzddb(this.contextProvider, longSignalsGate));
        zzfcy sharedFactory12 = zzfcy.transient__4();
        this.guardProvider = new zzcsy(this.gateProvider, sharedFactory12);
        zzgvy checkBuilder = zzgvz.transient__4(1, 1);
        checkBuilder.transient__4(RendererComponent.getFinalState(this.contextHolder));
        checkBuilder.implements__3(this.guardProvider);
        this.checkProvider = checkBuilder.transient__5();
        this.checkHolder = zzgvn.implements__3(new zzdcz(this.checkProvider));
        // selectProvider joins the renderer's int state in selectBuilder (1, 1), and cacheProvider
        // wraps the merged result. rendererProvider, finalProvider and new__3 take cacheProvider.
        zzgwb finalSignalsSelect = SignalComponent2.getFinalSignals(this.dependencyFactory);
        this.selectProvider = zzgvn.implements__3(new zzctu(this.trackerProvider, finalSignalsSelect));
        zzgvy selectBuilder = zzgvz.transient__4(1, 1);
        selectBuilder.transient__4(RendererComponent.getIntState(this.contextHolder));
        selectBuilder.implements__3(this.selectProvider);
        this.selectRouter = selectBuilder.transient__5();
        this.cacheProvider = zzgvn.implements__3(new zzdcv(this.selectRouter));
        // Takes the same two inputs as pageFactory but builds them through zzctw.
        this.navProvider = zzgvn.implements__3(new zzctw(this.bannerCache, this.pageProvider));
        zzfcy sharedFactory13 = zzfcy.transient__4();
        this.navWrapper = new zzctd(this.dataProvider, sharedFactory13);
        this.stateAdapter = new zzdeb(this.clientOptions, this.privateProvider);
        RendererComponent contextHolder3 = this.contextHolder;
        zzgwb volatileState3 = RendererComponent.getVolatileState(contextHolder3);
        zzgwb publicSignals3 = SignalComponent2.getDoSignals(this.dependencyFactory);
        zzgwb whileState3 = RendererComponent.getWhileState(contextHolder3);
        this.focusProvider = new zzddz(this.clientOptions, volatileState3, publicSignals3, this.contextProvider, whileState3);
        // The largest builder, giving (8, 3). Four renderer factories plus navProvider,
        // navWrapper, stateAdapter and focusProvider go through implements__3; the void, if and
        // private states go through transient__4. focusCollector wraps the result for
        // finalProvider, new__3 and if__3.
        zzgvy focusListBuilder = zzgvz.transient__4(8, 3);
        focusListBuilder.implements__3(RendererComponent.getSignalState(this.contextHolder));
        focusListBuilder.implements__3(RendererComponent.getStrictState(this.contextHolder));
        focusListBuilder.implements__3(RendererComponent.getContextHolder(this.contextHolder));
        focusListBuilder.transient__4(RendererComponent.getVoidState(this.contextHolder));
        focusListBuilder.transient__4(RendererComponent.getIfState(this.contextHolder));
        focusListBuilder.transient__4(RendererComponent.getPrivateState(this.contextHolder));
        focusListBuilder.implements__3(RendererComponent.getSlotState(this.contextHolder));
        focusListBuilder.implements__3(this.navProvider);
        focusListBuilder.implements__3(this.navWrapper);
        focusListBuilder.implements__3(this.stateAdapter);
        focusListBuilder.implements__3(this.focusProvider);
        this.focusBuilder = focusListBuilder.transient__5();
        this.focusCollector = zzgvn.implements__3(new zzcwv(this.focusBuilder));
        // pendingCollector wraps pendingProvider. pendingWrapper pairs it with bannerCache for
        // hookListBuilder, and if__3 reads pendingCollector directly.
        this.pendingCollector = zzgvn.implements__3(new zzcsa(this.pendingProvider));
        this.pendingWrapper = new zzctp(this.bannerCache, this.pendingCollector);
        zzgwb finalSignalsTick = SignalComponent2.getFinalSignals(this.dependencyFactory);
        this.tickProvider = zzgvn.implements__3(new zzcto(this.trackerProvider, finalSignalsTick));
        zzfcy sharedFactory14 = zzfcy.transient__4();
        this.countWrapper = zzgvn.implements__3(new zzcoh(this.countProvider, sharedFactory14, this.listProvider));
        this.hookProvider = new zzdec(this.clientOptions, this.privateProvider);
        // Gives (3, 2). hookCollector wraps the result; contentProvider, rendererProvider and
        // finalProvider take it, and instanceof__4 and new__3 read it.
        zzgvy hookListBuilder = zzgvz.transient__4(3, 2);
        hookListBuilder.transient__4(RendererComponent.getAdRequestState(this.contextHolder));
        hookListBuilder.implements__3(this.pendingWrapper);
        hookListBuilder.implements__3(this.tickProvider);
        hookListBuilder.transient__4(this.countWrapper);
        hookListBuilder.implements__3(this.hookProvider);
        this.hookBuilder = hookListBuilder.transient__5();
        this.hookCollector = zzgvn.implements__3(new zzcxp(this.hookBuilder));
        // Gives (0, 1). The only contribution is the renderer's double state through transient__4,
        // so the first count is zero.
        zzgvy zoomLocalBuilder = zzgvz.transient__4(0, 1);
        zoomLocalBuilder.transient__4(RendererComponent.getDoubleState(this.contextHolder));
        this.zoomBuilder = zoomLocalBuilder.transient__5();
        this.zoomProvider = zzgvn.implements__3(new zzddn(this.zoomBuilder));
        zzfcy sharedFactory15 = zzfcy.transient__4();
        this.scaleProvider = zzgvn.implements__3(new zzctr(this.layoutProvider, sharedFactory15, this.renderProvider));
        this.scaleWrapper = new zzddy(this.clientOptions, this.viewProvider);
        // Gives (1, 1): scaleProvider through implements__3 and scaleWrapper through transient__4.
        // scaleCollector wraps the result for finalProvider and new__3.
        zzgvy scaleListBuilder = zzgvz.transient__4(1, 1);
        scaleListBuilder.implements__3(this.scaleProvider);
        scaleListBuilder.transient__4(this.scaleWrapper);
        this.scaleBuilder = scaleListBuilder.transient__5();
        this.scaleCollector = zzgvn.implements__3(new zzczz(this.scaleBuilder));
        zzgwb finalSignalsCursor = SignalComponent2.getFinalSignals(this.dependencyFactory);
        this.cursorProvider = zzgvn.implements__3(new zzctl(this.trackerProvider, finalSignalsCursor));
        zzfcy sharedFactory16 = zzfcy.transient__4();
        this.cursorWrapper = new zzctb(this.dataProvider, sharedFactory16);
        this.cursorAdapter = new zzddu(this.clientOptions, this.viewProvider);
        // Joins synchronized signals with the default context. labelWrapper, idAdapter and if__3
        // (through zzddt.transient__6) all read it.
        zzgwb synchronizedSignals9 = SignalComponent2.getSynchronizedSignals(this.dependencyFactory);
        zzgwb defaultState3 = RendererComponent.getDefaultContext(this.contextHolder);
        this.labelProvider = zzgvn.implements__3(new zzffd(synchronizedSignals9, defaultState3));
        this.labelWrapper = new zzddv(this.clientOptions, this.labelProvider);
        // Gives (3, 2). labelCollector is stored without zzgvn.implements__3 and goes into
        // pendingStartFlag together with lockBuilder.
        zzgvy labelListBuilder = zzgvz.transient__4(3, 2);
        labelListBuilder.transient__4(RendererComponent.getNullEventSource(this.contextHolder));
        labelListBuilder.implements__3(this.cursorProvider);
        labelListBuilder.implements__3(this.cursorWrapper);
        labelListBuilder.transient__4(this.cursorAdapter);
        labelListBuilder.implements__3(this.labelWrapper);
        this.labelBuilder = labelListBuilder.transient__5();
        this.labelCollector = new zzcvw(this.labelBuilder);
        zzfcy sharedFactory17 = zzfcy.transient__4();
        this.lockProvider = zzgvn.implements__3(new zzctk(this.layoutProvider, sharedFactory17, this.renderProvider));
        // Gives (1, 0): lockProvider is the only contribution, through implements__3.
        zzgvy lockListBuilder = zzgvz.transient__4(1, 0);
        lockListBuilder.implements__3(this.lockProvider);
        this.lockBuilder = lockListBuilder.transient__5();
        zzfcy sharedFactory18 = zzfcy.transient__4();
        zzgwb classSignalsPending = SignalComponent2.getClassSignals(this.dependencyFactory);
        this.pendingStartFlag = zzgvn.implements__3(new zzcvx(this.labelCollector, this.lockBuilder, sharedFactory18, classSignalsPending));
        // Starts the id branch. idProvider wraps listBuilder, idWrapper and idAdapter merge in
        // idBuilder (1, 1), and idCollector wraps that. contentProvider then joins hookCollector
        // with idCollector, and do23 returns its value.
        this.idProvider = zzgvn.implements__3(new zzdfc(this.listBuilder));
        this.idWrapper = new zzdei(this.idProvider);
        this.idAdapter = new zzddw(this.clientOptions, this.labelProvider);
        zzgvy idListBuilder = zzgvz.transient__4(1, 1);
        idListBuilder.transient__4(this.idWrapper);
        idListBuilder.implements__3(this.idAdapter);
        this.idBuilder = idListBuilder.transient__5();
        this.idCollector = zzgvn.implements__3(new zzdcn(this.idBuilder));
        this.contentProvider = zzgvn.implements__3(new zzdeo(this.hookCollector, this.idCollector));
        // Pairs pendingProvider with contextProvider. keyWrapper feeds keyBuilder (1, 0), whose
        // wrapper adapterProvider is returned by synchronized__3 and passed to finalProvider.
        this.keyProvider = zzgvn.implements__3(new zzdmm(this.pendingProvider, this.contextProvider));
        this.keyWrapper = new zzded(this.clientOptions, this.keyProvider);
        zzgvy keyListBuilder = zzgvz.transient__4(1, 0);
        keyListBuilder.implements__3(this.keyWrapper);
        this.keyBuilder = keyListBuilder.transient__5();
        this.adapterProvider = zzgvn.implements__3(new zzddg(this.keyBuilder));
        zzfcy sharedFactory19 = zzfcy.transient__4();
        this.keyCounter = zzgvn.implements__3(new zzcog(this.countProvider, sharedFactory19, this.listProvider));
        this.keyHandler = new zzdef(this.clientOptions, this.viewProvider);
        // Gives (0, 3): all three contributions, the constants, keyCounter and keyHandler, go
        // through transient__4. sessionProvider then joins the merged keyCollector with the
        // volatile state and contextProvider for rendererProvider.
        zzgvy keyCollectorBuilder = zzgvz.transient__4(0, 3);
        keyCollectorBuilder.transient__4(RendererComponent.getConstants(this.contextHolder));
        keyCollectorBuilder.transient__4(this.keyCounter);
        keyCollectorBuilder.transient__4(this.keyHandler);
        this.keyCollector = keyCollectorBuilder.transient__5();
        zzgwb volatileState4 = RendererComponent.getVolatileState(this.contextHolder);
        this.sessionProvider = zzgvn.implements__3(new zzdcr(volatileState4, this.keyCollector, this.contextProvider));
        zzgwb volatileState5 = RendererComponent.getVolatileState(this.contextHolder);
        SignalComponent2 dependencyFactory8 = this.dependencyFactory;
        zzgwb publicSignals8 = SignalComponent2.getDoSignals(dependencyFactory8);
        zzgwb screenSignals = SignalComponent2.getScreenSignals(dependencyFactory8);
        // screenDirection uses signalHelper. chapterTailFlag then pairs slotCache with a freshly
        // fetched volatile state and screenDirection, and both reach rendererProvider.
        this.screenDirection = zzgvn.implements__3(new zzcve(this.signalHelper, volatileState5, publicSignals8, this.contextProvider, screenSignals));
        zzgwb volatileState6 = RendererComponent.getVolatileState(this.contextHolder);
        this.chapterTailFlag = zzgvn.implements__3(new zzctg(this.slotCache, volatileState6, this.screenDirection));
        zzgwb finalSignalsPage = SignalComponent2.getFinalSignals(this.dependencyFactory);
        this.pageWrapper = new zzdej(this.clientOptions, finalSignalsPage);
        // Gives (1, 1): the last component through transient__4 and pageWrapper through
        // implements__3. screenProvider wraps the result for rendererProvider.
        zzgvy pendingBuilder = zzgvz.transient__4(1, 1);
        pendingBuilder.transient__4(RendererComponent.getLastComponent(this.contextHolder));
        pendingBuilder.implements__3(this.pageWrapper);
        this.pendingScreenRestore = pendingBuilder.transient__5();
        this.screenProvider = zzgvn.implements__3(new zzczu(this.pendingScreenRestore));
        RendererComponent contextHolder4 = this.contextHolder;
        zzgwb elseState = RendererComponent.getElseState(contextHolder4);
        zzgwb gotoState = RendererComponent.getGotoState(contextHolder4);
        SignalComponent2 dependencyFactory9 = this.dependencyFactory;
        zzgwb finalSignalsRenderer = SignalComponent2.getFinalSignals(dependencyFactory9);
        zzgwb packageSignals9 = SignalComponent2.getPackageSignals(dependencyFactory9);
        zzgwb thisSignals9 = SignalComponent2.getThisSignals(dependencyFactory9);
        zzgwb longSignals9 = SignalComponent2.getLongSignals(dependencyFactory9);
        zzgwb typeSignals9 = SignalComponent2.getTypeSignals(dependencyFactory9);
        zzgwb constSignals9 = SignalComponent2.getConstSignals(dependencyFactory9);
        // Takes seventeen positional inputs. The else and goto states come from contextHolder4,
        // and six signal groups come from dependencyFactory9. for__3 returns its value.
        this.rendererProvider = zzgvn.implements__3(new zzdnl(this.retryProvider, this.pendingProvider, elseState, this.hookCollector, gotoState, finalSignalsRenderer,
                this.sessionProvider, this.countProvider, this.chapterTailFlag, this.screenDirection, packageSignals9, this.screenProvider,
                thisSignals9, longSignals9, typeSignals9, constSignals9, this.cacheProvider));
        zzgwb gotoState2 = RendererComponent.getGotoState(this.contextHolder);
        // Takes eleven inputs in the same order new__3 passes its resolved values to zzegv, with a
        // freshly fetched goto state in the seventh position. Keep the two lists in step when
        // changing either.
        this.finalProvider = zzgvn.implements__3(new zzegc(this.retryProvider, this.cacheProvider, this.activityProvider, this.pendingProvider,
                this.focusCollector, this.pendingStartFlag, gotoState2, this.zoomProvider,
                this.hookCollector, this.adapterProvider, this.scaleCollector));
    }

    /**
     * Returns listBuilder's value cast to zzcwh. if__3 reads the same factory for the third
     * argument of zzcre.
     */
    @Override
    public final zzcwh continue__3() {
        return (zzcwh) this.listBuilder.zzb();
    }

    /**
     * Returns contentProvider's value, which joins the hook and id branches.
     */
    @Override
    public final zzden do23() {
        return (zzden) this.contentProvider.zzb();
    }

    /**
     * Returns rendererProvider's value, the widest join in the graph.
     */
    @Override
    public final zzdnj for__3() {
        return (zzdnj) this.rendererProvider.zzb();
    }

    /**
     * Assembles a new result on every call instead of reading one stored factory. It resolves
     * values from adConfig, clientOptions, both parent components and many fields, builds new
     * zzcvb, zzcre and zzdce objects, and passes eleven arguments to zzdmr.transient__4.
     */
    @Override
    public final zzdmo if__3() {
        // Each zzezr or zzezf value read from adConfig goes to zzgvw.transient__5 right after it
        // is read; adUnitId and schemeInfo do not.
        zzezr hostInfo = this.adConfig.continue__3();
        zzgvw.transient__5(hostInfo);
        zzezf pathInfo = this.adConfig.transient__4();
        zzgvw.transient__5(pathInfo);
        zzcwh listBuilderValue = (zzcwh) this.listBuilder.zzb();
        zzcwu footerValue = (zzcwu) this.focusCollector.zzb();
        // Calls transient__5 on the publisher config factory itself. The same factory is later
        // handed to zzdbh.transient__4 for urlBuilder.
        zzewt networkInfo = RendererComponent.getPublisherConfig(this.contextHolder).transient__5();
        // adConfig.transient__4() is read three times: for zzcre, for zzcvb and for the final
        // argument. Each read goes to zzgvw.transient__5, and the method does not reuse pathInfo
        // for the later two.
        zzezf pathInfoCopy = this.adConfig.transient__4();
        zzgvw.transient__5(pathInfoCopy);
        String adUnitId = this.adConfig.strictfp__3();
        zzeca adUnitRecord = (zzeca) RendererComponent.getAdUnitRecordState(this.contextHolder).zzb();
        zzezi schemeInfo = this.adConfig.implements__3();
        // The String cast requires getNewState's factory to yield a String or null; any other type
        // throws ClassCastException here.
        String adType = (String) RendererComponent.getNewState(this.contextHolder).zzb();
        // Bundles the second transient__4 read with the ad unit id, ad unit record, scheme and ad
        // type into the sixth argument of zzcre.
        zzcvb requestParams = new zzcvb(pathInfoCopy, adUnitId, adUnitRecord, schemeInfo, adType);
        zzczp trackerValue = (zzczp) this.trackerProvider.zzb();
        // The size passed to zzfrw.interface__4 matches the additions that follow. Here one
        // collection through implements__4 plus one element through continue__3 gives 2. builder4
        // below gets one collection and two elements, giving 3.
        zzfrv urlBuilder = zzfrw.interface__4(2);
        urlBuilder.implements__4(zzdbh.transient__4(RendererComponent.getPublisherConfig(this.contextHolder)));
        urlBuilder.continue__3(RendererComponent.getSessionHandler(this.contextHolder));
        // Wraps the collection built from the publisher config (through zzdbh) and the session
        // handler.
        zzcwy urlKey = zzcwz.transient__4(urlBuilder.transient__8());
        // Takes eight positional values, so each value's position decides its role.
        zzcre requestData = new zzcre(hostInfo, pathInfo, listBuilderValue, footerValue, networkInfo, requestParams, trackerValue, urlKey);
        // The cast requires the volatile state factory to yield an android Context. The same
        // factory feeds pageProvider, focusProvider, sessionProvider, screenDirection and
        // chapterTailFlag.
        Context context = (Context) RendererComponent.getVolatileState(this.contextHolder).zzb();
        // Assigning clientOptions to a zzddt local compiles because zzdmq is assignable to zzddt.
        // continue__3 and strictfp__3 are read through that type, and only sessionInfo goes to
        // zzgvw.transient__5.
        zzddt options = this.clientOptions;
        zzcfb adFormat = options.continue__3();
        zzdey sessionInfo = options.strictfp__3();
        zzgvw.transient__5(sessionInfo);
        zzfrv builder4 = zzfrw.interface__4(3);
        // clientOptions.implements__3 turns the viewProvider value into a raw Set. The set goes to
        // zzgvw.transient__5 before being added as a whole.
        Set set = this.clientOptions.implements__3((zzcuf) this.viewProvider.zzb());
        zzgvw.transient__5(set);
        builder4.implements__4(set);
        // zzddt's static transient__7 and transient__6 turn the mapProvider and labelProvider
        // values into the two single elements added after the set.
        builder4.continue__3(zzddt.transient__7((zzdfd) this.mapProvider.zzb()));
        builder4.continue__3(zzddt.transient__6((zzffc) this.labelProvider.zzb()));
        zzfrw builtValues = builder4.transient__8();
        zzdce pathResult = new zzdce(builtValues);
        // pendingStartFlag, the renderer's else state and pendingCollector are resolved only after
        // both collections are built.
        zzcvv pendingFlagValue = (zzcvv) this.pendingStartFlag.zzb();
        zzcxc elseValue = (zzcxc) RendererComponent.getElseState(this.contextHolder).zzb();
        zzcrz collectorValue = (zzcrz) this.pendingCollector.zzb();
        zzezf pathInfoFinal = this.adConfig.transient__4();
        zzgvw.transient__5(pathInfoFinal);
        // The last two of the eleven arguments come from the tracker signals and the renderer's
        // import state, both resolved at call time.
        return zzdmr.transient__4(requestData, context, adFormat, sessionInfo, pathResult, pendingFlagValue, elseValue, collectorValue,
                pathInfoFinal, (zzfje) SignalComponent2.getTrackerSignals(this.dependencyFactory).zzb(), (zzezt) RendererComponent.getImportState(this.contextHolder).zzb());
    }

    /**
     * Returns activityProvider's value, the factory built over coreInitializer.
     */
    @Override
    public final zzcwa implements__3() {
        return (zzcwa) this.activityProvider.zzb();
    }

    /**
     * Returns hookCollector's value.
     */
    @Override
    public final zzcxo instanceof__4() {
        return (zzcxo) this.hookCollector.zzb();
    }

    /**
     * Returns finalProvider's value, which takes the same inputs that new__3 resolves one by one.
     */
    @Override
    public final zzegb int__3() {
        return (zzegb) this.finalProvider.zzb();
    }

    /**
     * Builds a new zzegv on every call from eleven values resolved now, in the same order that
     * finalProvider's zzegc receives the matching factories. Only the goto state is fetched from
     * the renderer component instead of from a field.
     */
    @Override
    public final zzegv new__3() {
        return new zzegv((zzcvg) this.retryProvider.zzb(),
                (zzdcu) this.cacheProvider.zzb(),
                (zzcwa) this.activityProvider.zzb(),
                (zzcwp) this.pendingProvider.zzb(),
                (zzcwu) this.focusCollector.zzb(),
                (zzcvv) this.pendingStartFlag.zzb(),
                (zzdac) RendererComponent.getGotoState(this.contextHolder).zzb(),
                (zzddm) this.zoomProvider.zzb(),
                (zzcxo) this.hookCollector.zzb(),
                (zzddf) this.adapterProvider.zzb(),
                (zzczy) this.scaleCollector.zzb());
    }

    /**
     * Returns pendingProvider's value.
     */
    @Override
    public final zzcwp strictfp__3() {
        return (zzcwp) this.pendingProvider.zzb();
    }

    /**
     * Returns adapterProvider's value, the end of the key branch.
     */
    @Override
    public final zzddf synchronized__3() {
        return (zzddf) this.adapterProvider.zzb();
    }

    /**
     * Returns retryProvider's value, the wrapper over the chain builder.
     */
    @Override
    public final zzcvg transient__4() {
        return (zzcvg) this.retryProvider.zzb();
    }

    /**
     * throw null raises a NullPointerException, so a call never returns a zzegw.
     */
    @Override
    public final zzegw interface__4() {
        throw null;
    }

    /**
     * Like interface__4, a call ends in a NullPointerException.
     */
    @Override
    public final zzehc protected__4() {
        throw null;
    }

    /**
     * Like interface__4, a call ends in a NullPointerException instead of returning.
     */
    @Override
    public final zzdcy volatile__4() {
        throw null;
    }
}
