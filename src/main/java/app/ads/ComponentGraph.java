/*
 * Wires a fixed graph of providers inside one constructor and exposes a few of its end products
 * through overrides of zzdhd. The constructor starts from a SignalComponent2 context, a
 * RendererComponent2 config, a zzcru factory holder, a listener and a store. It derives the
 * remaining fields from these in dependency order, and many nodes feed several later ones. Groups
 * of nodes are gathered through zzgvz builders into sets, and each set then feeds a single
 * consumer such as pipelineSource, timeoutSource or disposerSource. graphDelegate is created
 * unbound and bound near the end, so nodes built before its target can already hold it.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcjq;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzcnw;
import com.google.android.gms.internal.ads.zzcoa;
import com.google.android.gms.internal.ads.zzcob;
import com.google.android.gms.internal.ads.zzcoc;
import com.google.android.gms.internal.ads.zzcod;
import com.google.android.gms.internal.ads.zzcoe;
import com.google.android.gms.internal.ads.zzcof;
import com.google.android.gms.internal.ads.zzcog;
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
import com.google.android.gms.internal.ads.zzcvw;
import com.google.android.gms.internal.ads.zzcvx;
import com.google.android.gms.internal.ads.zzcwa;
import com.google.android.gms.internal.ads.zzcwb;
import com.google.android.gms.internal.ads.zzcwh;
import com.google.android.gms.internal.ads.zzcwi;
import com.google.android.gms.internal.ads.zzcwp;
import com.google.android.gms.internal.ads.zzcwq;
import com.google.android.gms.internal.ads.zzcwv;
import com.google.android.gms.internal.ads.zzcwz;
import com.google.android.gms.internal.ads.zzcxp;
import com.google.android.gms.internal.ads.zzcxs;
import com.google.android.gms.internal.ads.zzczr;
import com.google.android.gms.internal.ads.zzczz;
import com.google.android.gms.internal.ads.zzdcr;
import com.google.android.gms.internal.ads.zzdcv;
import com.google.android.gms.internal.ads.zzdcy;
import com.google.android.gms.internal.ads.zzdcz;
import com.google.android.gms.internal.ads.zzddb;
import com.google.android.gms.internal.ads.zzddn;
import com.google.android.gms.internal.ads.zzdfr;
import com.google.android.gms.internal.ads.zzdga;
import com.google.android.gms.internal.ads.zzdgb;
import com.google.android.gms.internal.ads.zzdgc;
import com.google.android.gms.internal.ads.zzdgd;
import com.google.android.gms.internal.ads.zzdge;
import com.google.android.gms.internal.ads.zzdgf;
import com.google.android.gms.internal.ads.zzdgg;
import com.google.android.gms.internal.ads.zzdgh;
import com.google.android.gms.internal.ads.zzdgi;
import com.google.android.gms.internal.ads.zzdgj;
import com.google.android.gms.internal.ads.zzdgk;
import com.google.android.gms.internal.ads.zzdgm;
import com.google.android.gms.internal.ads.zzdgx;
import com.google.android.gms.internal.ads.zzdgy;
import com.google.android.gms.internal.ads.zzdha;
import com.google.android.gms.internal.ads.zzdhc;
import com.google.android.gms.internal.ads.zzdhd;
import com.google.android.gms.internal.ads.zzdhj;
import com.google.android.gms.internal.ads.zzdhn;
import com.google.android.gms.internal.ads.zzdho;
import com.google.android.gms.internal.ads.zzdhp;
import com.google.android.gms.internal.ads.zzdhr;
import com.google.android.gms.internal.ads.zzdhs;
import com.google.android.gms.internal.ads.zzdht;
import com.google.android.gms.internal.ads.zzdhu;
import com.google.android.gms.internal.ads.zzdhv;
import com.google.android.gms.internal.ads.zzdid;
import com.google.android.gms.internal.ads.zzdih;
import com.google.android.gms.internal.ads.zzdip;
import com.google.android.gms.internal.ads.zzdix;
import com.google.android.gms.internal.ads.zzdja;
import com.google.android.gms.internal.ads.zzdku;
import com.google.android.gms.internal.ads.zzdkw;
import com.google.android.gms.internal.ads.zzdlb;
import com.google.android.gms.internal.ads.zzdld;
import com.google.android.gms.internal.ads.zzdlf;
import com.google.android.gms.internal.ads.zzdli;
import com.google.android.gms.internal.ads.zzdlk;
import com.google.android.gms.internal.ads.zzdll;
import com.google.android.gms.internal.ads.zzdlv;
import com.google.android.gms.internal.ads.zzdlz;
import com.google.android.gms.internal.ads.zzdma;
import com.google.android.gms.internal.ads.zzdme;
import com.google.android.gms.internal.ads.zzdmg;
import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdze;
import com.google.android.gms.internal.ads.zzegw;
import com.google.android.gms.internal.ads.zzehc;
import com.google.android.gms.internal.ads.zzfak;
import com.google.android.gms.internal.ads.zzfcw;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzgvi;
import com.google.android.gms.internal.ads.zzgvm;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

/**
 * Explicit dependency graph.
 */
public final class ComponentGraph extends zzdhd {

    public final ComponentGraph self = this;
    public final SignalComponent2 context;
    public final RendererComponent2 config;
    /**
     * Created here rather than passed in, and shared by tokenFilter, tokenWatcher and rootWatcher,
     * so all three receive this same zzcth instance.
     */
    public final zzcth memo;
    /**
     * Feeds firstStep, secondStep, listenerSource and listenerTracker during construction, and
     * do23 also reads it directly through transient__4 on each call.
     */
    public final zzdho listener;
    /**
     * Wrapped by sessionStore, profileSource, profileHolder, storeAdapter, storeSource and
     * storeConfig; do23 also reads it directly through transient__4 on each call.
     */
    public final zzdgb store;

    public final zzgwb tokenSource;
    /**
     * Passed to sessionProvider, tokenFlow, retryPolicy, combined, headSource, tailSource,
     * stateSource, cacheLoader, sessionClient, requestRouter, fingerprintSource, loaderConfig,
     * renderSource and requestChecker, so changing this node reaches almost every path in the
     * graph.
     */
    public final zzgwb requestFactory;
    public final zzgwb sessionStore;
    public final zzgwb sessionProvider;
    public final zzgwb profileSource;
    public final zzgwb profileHolder;
    public final zzgwb cookieSource;
    public final zzgwb headerSource;
    public final zzgwb authSource;
    /**
     * Read by signer, credentialLink and fingerprintStep, each built as (credentials,
     * zzfcy.transient__4(), profileHolder), and also by loaderConfig.
     */
    public final zzgwb credentials;
    public final zzgwb signer;
    public final zzgwb tokenFlow;
    public final zzgwb tokenFilter;
    public final zzgwb filterChain;
    public final zzgwb errorHandler;
    /**
     * Shared input of seven mapper nodes: baseMapper, baseChain, pipelineMapper, stateMapper,
     * warmupMapper, disposerMapper and lifecycleMapper. Each of them also takes the base signals
     * from context, and requestRouter reads it as well.
     */
    public final zzgwb baseSource;
    public final zzgwb baseMapper;
    public final zzgwb clientFactory;
    public final zzgwb clientBuilder;
    public final zzgwb retryPolicy;
    public final zzgwb firstStep;
    public final zzgwb secondStep;
    /**
     * Read by entryPoint, combinedChain, combinedAdapter, timeoutAdapter and lifecycleAdapter,
     * each built as (combined, zzfcy.transient__4()), so those five routes all start from this one
     * node.
     */
    public final zzgwb combined;
    public final zzgwb entryPoint;
    public final zzgwb exitPoint;
    public final zzgwb rootSource;
    /**
     * Together with tailSource, this is the input of headChain, headLink, linkStep and
     * validatorStep, each built as (headSource, zzfcy.transient__4(), tailSource).
     */
    public final zzgwb headSource;
    public final zzgwb tailSource;
    public final zzgwb headChain;
    public final zzgwb baseChain;
    public final zzgwb combinedChain;
    public final zzgwb chainRoot;
    public final zzgwb fallback;
    public final zzgwb credentialLink;
    public final zzgwb headLink;
    public final zzgwb pipelineMapper;
    public final zzgwb stateMapper;
    public final zzgwb seed;
    public final zzgwb seedAdapter;
    public final zzgwb stateSet;
    public final zzgwb stateSource;
    public final zzgwb stateAdapter;
    public final zzgwb combinedAdapter;
    public final zzgwb listenerSource;
    public final zzgwb listenerProfile;
    public final zzgwb storeAdapter;
    public final zzgwb pipelineSet;
    public final zzgwb pipelineSource;
    public final zzgwb cacheLoader;
    public final zzgwb cacheAdapter;
    public final zzgwb cacheSet;
    public final zzgwb cacheSource;
    public final zzgwb warmupMapper;
    public final zzgwb warmupSet;
    public final zzgwb warmupSource;
    public final zzgwb tokenWatcher;
    public final zzgwb timeoutAdapter;
    public final zzgwb timeoutSet;
    public final zzgwb timeoutSource;
    public final zzgwb rootAdapter;
    public final zzgwb rootWatcher;
    public final zzgwb disposerMapper;
    public final zzgwb disposerSet;
    public final zzgwb disposerSource;
    public final zzgwb shutdownSet;
    public final zzgwb shutdownSource;
    public final zzgwb linkStep;
    public final zzgwb linkSet;
    public final zzgwb linkSource;
    public final zzgwb lifecycleMapper;
    public final zzgwb lifecycleAdapter;
    public final zzgwb lifecycleSet;
    public final zzgwb lifecycleSource;
    public final zzgwb validatorStep;
    public final zzgwb validatorSet;
    public final zzgwb validatorSource;
    public final zzgwb sessionFactory;
    public final zzgwb sessionClient;
    public final zzgwb tokenSet;
    public final zzgwb tokenCollector;
    public final zzgwb requestRouter;
    public final zzgwb storeSource;
    public final zzgwb storeHolder;
    public final zzgwb fingerprintStep;
    public final zzgwb fingerprintSet;
    public final zzgwb fingerprintSource;
    public final zzgwb loaderConfig;
    public final zzgwb storeConfig;
    public final zzgwb signalReader;
    public final zzgwb signalSource;
    public final zzgwb primaryLoader;
    public final zzgwb secondaryLoader;
    public final zzgwb listenerMonitor;
    public final zzgwb monitorSource;
    public final zzgwb loaderSource;
    /**
     * Handed to delegateLoader, delegateListener, delegateRenderer, delegateMonitor and
     * delegateManager before it has a target. That target, the zzdgy node, takes those same five
     * nodes, and instanceof__4 reads the node back through this field.
     */
    public final zzgwb graphDelegate;
    public final zzgwb delegateLoader;
    public final zzgwb delegateListener;
    public final zzgwb delegateRenderer;
    public final zzgwb delegateMonitor;
    public final zzgwb delegateManager;
    public final zzgwb listenerTracker;
    public final zzgwb renderSource;
    public final zzgwb requestChecker;
    public final zzgwb signalCollector;
    public final zzgwb secondaryRenderer;

    /**
     * A final field cannot be read before it is definitely assigned, so each node can only be
     * passed to a constructor below its own assignment. Moving a line above the lines that assign
     * its inputs stops the class from compiling.
     */
    public ComponentGraph(SignalComponent2 context, RendererComponent2 config, zzcru factories, zzdho listener, zzdgb store, zzcjq contextRenderer) {
        this.context = context;
        this.config = config;
        this.memo = new zzcth();
        this.listener = listener;
        this.store = store;

        // Token signals feed tokenSource, which authSource and credentials read next. credentials
        // also needs headerSource and authSource, so the cookie, header and auth lines must run
        // first.
        tokenSource = zzgvn.implements__3(new zzcoe(SignalComponent2.getTokenSignals(context)));
        requestFactory = new zzcrv(factories);
        // The chain runs sessionStore to sessionProvider (with requestFactory), then to
        // profileSource and then to profileHolder, and each step wraps the same store. These lines
        // must keep this order, and cookieSource below needs profileHolder.
        sessionStore = new zzdgd(store);
        sessionProvider = zzgvn.implements__3(new zzdhj(requestFactory, sessionStore));
        profileSource = new zzdge(store, sessionProvider);
        profileHolder = zzgvn.implements__3(new zzdgc(store, profileSource));
        cookieSource = zzgvn.implements__3(new zzcod(SignalComponent2.getCookieSignals(context), profileHolder, zzdfr.transient__4()));
        headerSource = zzgvn.implements__3(new zzcnw(SignalComponent2.getHeaderSignals(context), cookieSource));
        authSource = zzgvn.implements__3(new zzcob(cookieSource, tokenSource, zzfcw.transient__4()));
        credentials = zzgvn.implements__3(new zzcoa(tokenSource, headerSource, SignalComponent2.getBaseSignals(context), authSource, SignalComponent2.getCredentialSignals(context)));
        signer = zzgvn.implements__3(new zzcof(credentials, zzfcy.transient__4(), profileHolder));
        tokenFlow = zzgvn.implements__3(new zzcuj(RendererComponent2.getRequestProvider(config), requestFactory, SignalComponent2.getTokenFlowSignals(context)));
        tokenFilter = zzgvn.implements__3(new zzctv(memo, tokenFlow));
        // The two numbers given to zzgvz.transient__4 match the number of implements__3 and
        // transient__4 calls that follow, here one and three. Every builder in this constructor
        // keeps that pairing, for example (7, 3) for wsBuilder and (0, 2) for fpBuilder. Adding or
        // removing an entry means changing the matching count.
        zzgvy filterBuilder = zzgvz.transient__4(1, 3);
        filterBuilder.transient__4(RendererComponent2.getFilterSetProvider(config));
        filterBuilder.transient__4(RendererComponent2.getExtraFilterSetProvider(config));
        filterBuilder.transient__4(signer);
        filterBuilder.implements__3(tokenFilter);
        // transient__5 closes the builder. filterChain is the only input to errorHandler, which
        // requestRouter takes later.
        filterChain = filterBuilder.transient__5();
        errorHandler = zzgvn.implements__3(new zzcwi(filterChain));
        baseSource = zzgvn.implements__3(zzczr.transient__4());
        baseMapper = zzgvn.implements__3(new zzctj(baseSource, SignalComponent2.getBaseSignals(context)));
        clientFactory = new zzcry(factories);
        clientBuilder = new zzcrx(factories);
        // Needs clientBuilder, so clientFactory and clientBuilder are created just above.
        // retryPolicy then goes into combined.
        retryPolicy = zzgvn.implements__3(new zzfak(SignalComponent2.getRetrySignals(context), SignalComponent2.getRetryLimitSignals(context), requestFactory, clientBuilder, RendererComponent2.getRetryProvider(config)));
        firstStep = new zzdhu(listener);
        secondStep = new zzdhp(listener);
        // Takes fifteen inputs, among them retryPolicy, firstStep and secondStep from the lines
        // just above. Every node that reads combined has to come after this line.
        combined = zzgvn.implements__3(new zzcnp(
            SignalComponent2.getHeaderSignals(context),
            zzfcy.transient__4(),
            SignalComponent2.getBaseSignals(context),
            SignalComponent2.getValidatorSignals(context),
            clientFactory,
            requestFactory,
            RendererComponent2.getCombinedProvider(config),
            retryPolicy,
            firstStep,
            secondStep,
            SignalComponent2.getCombinedSignals(context),
            RendererComponent2.getCombinedOptionsProvider(config),
            SignalComponent2.getCombinedExtraSignals(context),
            RendererComponent2.getRetryProvider(config),
            RendererComponent2.getCombinedFlagsProvider(config)));
        entryPoint = new zzcta(combined, zzfcy.transient__4());
        // The (3, 2) pairing means three entries come through implements__3 (the handler provider,
        // baseMapper and entryPoint) and two come through transient__4. The result, exitPoint,
        // feeds rootSource, which renderSource, secondaryRenderer and rootAdapter all read.
        zzgvy handlerBuilder = zzgvz.transient__4(3, 2);
        handlerBuilder.implements__3(RendererComponent2.getHandlerProvider(config));
        handlerBuilder.transient__4(RendererComponent2.getHandlerSetProvider(config));
        handlerBuilder.transient__4(RendererComponent2.getExtraHandlerSetProvider(config));
        handlerBuilder.implements__3(baseMapper);
        handlerBuilder.implements__3(entryPoint);
        exitPoint = handlerBuilder.transient__5();
        rootSource = zzgvn.implements__3(new zzcwq(exitPoint));
        // headSource and tailSource share the header, head and retry signals along with
        // clientFactory and requestFactory. tailSource also takes the tail signals and the tail
        // provider, and headSource also takes the renderer signals.
        headSource = zzgvn.implements__3(new zzdpm(
            SignalComponent2.getHeaderSignals(context),
            SignalComponent2.getHeadSignals(context),
            SignalComponent2.getRendererSignals(context),
            clientFactory,
            requestFactory,
            SignalComponent2.getRetrySignals(context)));
        tailSource = zzgvn.implements__3(new zzdze(
            SignalComponent2.getHeaderSignals(context),
            SignalComponent2.getHeadSignals(context),
            clientFactory,
            requestFactory,
            SignalComponent2.getRetrySignals(context),
            SignalComponent2.getTailSignals(context),
            RendererComponent2.getTailProvider(config)));
        // headChain, headLink, linkStep and validatorStep are built from the same (headSource,
        // zzfcy.transient__4(), tailSource) triple, each with a different class.
        headChain = zzgvn.implements__3(new zzcts(headSource, zzfcy.transient__4(), tailSource));
        baseChain = zzgvn.implements__3(new zzcti(baseSource, SignalComponent2.getBaseSignals(context)));
        combinedChain = new zzcsz(combined, zzfcy.transient__4());
        // The (5, 2) pairing gathers two config providers, two config set providers, headChain,
        // baseChain and combinedChain into chainRoot. Through fallback, this set reaches
        // loaderConfig, renderSource and secondaryRenderer.
        zzgvy chainBuilder = zzgvz.transient__4(5, 2);
        chainBuilder.implements__3(RendererComponent2.getChainProvider(config));
        chainBuilder.implements__3(RendererComponent2.getExtraChainProvider(config));
        chainBuilder.transient__4(RendererComponent2.getChainSetProvider(config));
        chainBuilder.transient__4(RendererComponent2.getExtraChainSetProvider(config));
        chainBuilder.implements__3(headChain);
        chainBuilder.implements__3(baseChain);
        chainBuilder.implements__3(combinedChain);
        chainRoot = chainBuilder.transient__5();
        fallback = zzgvn.implements__3(new zzcvh(chainRoot));
        credentialLink = zzgvn.implements__3(new zzcoc(credentials, zzfcy.transient__4(), profileHolder));
        headLink = zzgvn.implements__3(new zzctt(headSource, zzfcy.transient__4(), tailSource));
        pipelineMapper = zzgvn.implements__3(new zzctm(baseSource, SignalComponent2.getBaseSignals(context)));
        stateMapper = zzgvn.implements__3(new zzctq(baseSource, SignalComponent2.getBaseSignals(context)));
        // seed has two readers: seedAdapter goes into stateBuilder, and the zzdgy node bound to
        // graphDelegate takes seed directly.
        seed = zzgvn.implements__3(zzdhr.transient__4());
        seedAdapter = new zzdhs(seed, zzfcy.transient__4());
        // The (2, 1) pairing combines stateMapper and seedAdapter with the config set. The result
        // passes through stateSource and stateAdapter before it lands in wsBuilder below.
        zzgvy stateBuilder = zzgvz.transient__4(2, 1);
        stateBuilder.transient__4(RendererComponent2.getStateSetProvider(config));
        stateBuilder.implements__3(stateMapper);
        stateBuilder.implements__3(seedAdapter);
        stateSet = stateBuilder.transient__5();
        stateSource = zzgvn.implements__3(new zzcxs(stateSet, requestFactory));
        stateAdapter = new zzcsb(stateSource, zzfcy.transient__4());
        combinedAdapter = new zzctc(combined, zzfcy.transient__4());
        // listenerSource is read by listenerProfile, listenerMonitor, loaderConfig, loaderSource,
        // all five delegate nodes and the zzdgy node.
        listenerSource = new zzdhv(listener);
        listenerProfile = zzgvn.implements__3(new zzdja(listenerSource, profileSource));
        storeAdapter = new zzdgj(store, listenerProfile);
        // The (7, 3) pairing collects credentialLink, headLink, pipelineMapper, stateAdapter,
        // combinedAdapter and storeAdapter, which is why those nodes are built just above. The set
        // then flows through pipelineSource into loaderConfig.
        zzgvy wsBuilder = zzgvz.transient__4(7, 3);
        wsBuilder.implements__3(RendererComponent2.getPipelineProvider(config));
        wsBuilder.implements__3(RendererComponent2.getExtraPipelineProvider(config));
        wsBuilder.transient__4(RendererComponent2.getPipelineSetProvider(config));
        wsBuilder.transient__4(RendererComponent2.getExtraPipelineSetProvider(config));
        wsBuilder.transient__4(credentialLink);
        wsBuilder.implements__3(headLink);
        wsBuilder.implements__3(pipelineMapper);
        wsBuilder.implements__3(stateAdapter);
        wsBuilder.implements__3(combinedAdapter);
        wsBuilder.implements__3(storeAdapter);
        pipelineSet = wsBuilder.transient__5();
        pipelineSource = zzgvn.implements__3(new zzcwb(pipelineSet));
        cacheLoader = zzgvn.implements__3(new zzddb(requestFactory, SignalComponent2.getRetryLimitSignals(context)));
        cacheAdapter = new zzcsy(cacheLoader, zzfcy.transient__4());
        zzgvy cacheBuilder = zzgvz.transient__4(1, 1);
        cacheBuilder.transient__4(RendererComponent2.getCacheSetProvider(config));
        cacheBuilder.implements__3(cacheAdapter);
        cacheSet = cacheBuilder.transient__5();
        cacheSource = zzgvn.implements__3(new zzdcz(cacheSet));
        // warmupSource is built from the config set and warmupMapper, and it is read by both
        // loaderConfig and secondaryRenderer.
        warmupMapper = zzgvn.implements__3(new zzctu(baseSource, SignalComponent2.getBaseSignals(context)));
        zzgvy warmupBuilder = zzgvz.transient__4(1, 1);
        warmupBuilder.transient__4(RendererComponent2.getWarmupSetProvider(config));
        warmupBuilder.implements__3(warmupMapper);
        warmupSet = warmupBuilder.transient__5();
        warmupSource = zzgvn.implements__3(new zzdcv(warmupSet));
        // Built from the same memo and tokenFlow as tokenFilter. It then enters the timeout set
        // instead of the filter set.
        tokenWatcher = zzgvn.implements__3(new zzctw(memo, tokenFlow));
        timeoutAdapter = new zzctd(combined, zzfcy.transient__4());
        // The (6, 3) pairing adds tokenWatcher, timeoutAdapter and four single config providers
        // through implements__3, and three config sets through transient__4. The result,
        // timeoutSource, is an input of requestRouter.
        zzgvy timeoutBuilder = zzgvz.transient__4(6, 3);
        timeoutBuilder.implements__3(RendererComponent2.getTimeoutProvider(config));
        timeoutBuilder.implements__3(RendererComponent2.getTimeoutLimitProvider(config));
        timeoutBuilder.implements__3(RendererComponent2.getTimeoutClockProvider(config));
        timeoutBuilder.transient__4(RendererComponent2.getTimeoutSetProvider(config));
        timeoutBuilder.transient__4(RendererComponent2.getTimeoutListenerSetProvider(config));
        timeoutBuilder.transient__4(RendererComponent2.getTimeoutHandlerSetProvider(config));
        timeoutBuilder.implements__3(RendererComponent2.getTimeoutHandlerProvider(config));
        timeoutBuilder.implements__3(tokenWatcher);
        timeoutBuilder.implements__3(timeoutAdapter);
        timeoutSet = timeoutBuilder.transient__5();
        timeoutSource = zzgvn.implements__3(new zzcwv(timeoutSet));
        // rootAdapter wraps rootSource, and rootWatcher pairs it with memo. rootWatcher and
        // disposerMapper then form the disposer set, whose source is read by renderSource and
        // secondaryRenderer.
        rootAdapter = zzgvn.implements__3(new zzcsa(rootSource));
        rootWatcher = new zzctp(memo, rootAdapter);
        disposerMapper = zzgvn.implements__3(new zzcto(baseSource, SignalComponent2.getBaseSignals(context)));
        zzgvy disposerBuilder = zzgvz.transient__4(2, 1);
        disposerBuilder.transient__4(RendererComponent2.getDisposerSetProvider(config));
        disposerBuilder.implements__3(rootWatcher);
        disposerBuilder.implements__3(disposerMapper);
        disposerSet = disposerBuilder.transient__5();
        disposerSource = zzgvn.implements__3(new zzcxp(disposerSet));
        zzgvy shutdownBuilder = zzgvz.transient__4(0, 1);
        shutdownBuilder.transient__4(RendererComponent2.getShutdownSetProvider(config));
        shutdownSet = shutdownBuilder.transient__5();
        shutdownSource = zzgvn.implements__3(new zzddn(shutdownSet));
        linkStep = zzgvn.implements__3(new zzctr(headSource, zzfcy.transient__4(), tailSource));
        zzgvy linkBuilder = zzgvz.transient__4(1, 0);
        linkBuilder.implements__3(linkStep);
        linkSet = linkBuilder.transient__5();
        linkSource = zzgvn.implements__3(new zzczz(linkSet));
        lifecycleMapper = zzgvn.implements__3(new zzctl(baseSource, SignalComponent2.getBaseSignals(context)));
        lifecycleAdapter = new zzctb(combined, zzfcy.transient__4());
        zzgvy lifecycleBuilder = zzgvz.transient__4(2, 1);
        lifecycleBuilder.transient__4(RendererComponent2.getLifecycleSetProvider(config));
        lifecycleBuilder.implements__3(lifecycleMapper);
        lifecycleBuilder.implements__3(lifecycleAdapter);
        lifecycleSet = lifecycleBuilder.transient__5();
        lifecycleSource = new zzcvw(lifecycleSet);
        validatorStep = zzgvn.implements__3(new zzctk(headSource, zzfcy.transient__4(), tailSource));
        zzgvy validatorBuilder = zzgvz.transient__4(1, 0);
        validatorBuilder.implements__3(validatorStep);
        validatorSet = validatorBuilder.transient__5();
        validatorSource = zzgvn.implements__3(new zzcvx(lifecycleSource, validatorSet, zzfcy.transient__4(), SignalComponent2.getValidatorSignals(context)));
        // sessionFactory is read by sessionClient and by delegateLoader, delegateListener and
        // delegateRenderer.
        sessionFactory = new zzcrw(factories);
        sessionClient = new zzcvc(
            requestFactory,
            sessionFactory,
            RendererComponent2.getClientOptionsProvider(config),
            clientBuilder,
            RendererComponent2.getCookieSource(config));
        zzgvy tokenBuilder = zzgvz.transient__4(1, 1);
        tokenBuilder.transient__4(RendererComponent2.getTokenSetProvider(config));
        tokenBuilder.implements__3(RendererComponent2.getTokenProvider(config));
        tokenSet = tokenBuilder.transient__5();
        tokenCollector = new zzcwz(tokenSet);
        // Needs errorHandler, timeoutSource, sessionClient, baseSource and tokenCollector to exist
        // already. requestRouter is the first argument of the zzdgy node bound to graphDelegate.
        requestRouter = new zzcte(
            clientFactory,
            requestFactory,
            errorHandler,
            timeoutSource,
            RendererComponent2.getRouterProvider(config),
            sessionClient,
            baseSource,
            tokenCollector);
        // storeSource is read by storeHolder, loaderConfig, primaryLoader and secondaryLoader.
        storeSource = new zzdgg(store);
        storeHolder = zzgvn.implements__3(new zzdih(storeSource, SignalComponent2.getCredentialSignals(context)));
        fingerprintStep = zzgvn.implements__3(new zzcog(credentials, zzfcy.transient__4(), profileHolder));
        // The (0, 2) pairing means both entries, the config set and fingerprintStep, are added
        // through transient__4.
        zzgvy fpBuilder = zzgvz.transient__4(0, 2);
        fpBuilder.transient__4(RendererComponent2.getFingerprintSetProvider(config));
        fpBuilder.transient__4(fingerprintStep);
        fingerprintSet = fpBuilder.transient__5();
        fingerprintSource = zzgvn.implements__3(new zzdcr(RendererComponent2.getRequestProvider(config), fingerprintSet, requestFactory));
        // Takes eighteen inputs, so it must follow pipelineSource, fallback, warmupSource,
        // storeHolder and fingerprintSource. storeConfig pairs it with store and is read by
        // primaryLoader and the zzdgy node.
        loaderConfig = zzgvn.implements__3(new zzdga(
            RendererComponent2.getRequestProvider(config),
            RendererComponent2.getLoaderProvider(config),
            sessionStore,
            storeSource,
            listenerSource,
            SignalComponent2.getCombinedSignals(context),
            pipelineSource,
            fallback,
            warmupSource,
            requestFactory,
            SignalComponent2.getCookieSignals(context),
            RendererComponent2.getListenerOptionsProvider(config),
            credentials,
            storeHolder,
            SignalComponent2.getCredentialSignals(context),
            fingerprintSource,
            SignalComponent2.getRetryLimitSignals(context),
            RendererComponent2.getRetryProvider(config)));
        storeConfig = new zzdgf(store, loaderConfig);
        // signalReader feeds signalSource, which has two readers: primaryLoader and
        // signalCollector.
        signalReader = zzgvn.implements__3(new zzdgi(
            SignalComponent2.getCookieSignals(context),
            zzdfr.transient__4()));
        signalSource = zzgvn.implements__3(new zzdgk(
            signalReader,
            SignalComponent2.getBaseSignals(context),
            RendererComponent2.getRequestProvider(config),
            SignalComponent2.getCredentialSignals(context)));
        // Both loaders read the store provider and storeSource, and primaryLoader also reads
        // signalSource and storeConfig. loaderSource combines both loaders with monitorSource and
        // is read by delegateManager and the zzdgy node.
        primaryLoader = new zzdip(RendererComponent2.getStoreProvider(config), storeSource, signalSource, storeConfig);
        secondaryLoader = new zzdix(RendererComponent2.getStoreProvider(config), storeSource);
        listenerMonitor = new zzdgm(listenerSource);
        monitorSource = zzgvn.implements__3(new zzdha(listenerMonitor));
        loaderSource = new zzdid(
            SignalComponent2.getLoaderSignals(context),
            RendererComponent2.getListenerOptionsProvider(config),
            profileSource,
            listenerSource,
            primaryLoader,
            secondaryLoader,
            SignalComponent2.getBaseSignals(context),
            zzfcy.transient__4(),
            monitorSource);
        // Bound below, once the providers that depend on it exist.
        graphDelegate = new zzgvm();
        // graphDelegate is still unbound when these five nodes are constructed. It receives its
        // target only at the zzgvm.transient__4 call below.
        delegateLoader = zzgvn.implements__3(new zzdlf(sessionFactory, graphDelegate, listenerSource));
        delegateListener = zzgvn.implements__3(new zzdld(sessionFactory, graphDelegate, listenerSource));
        delegateRenderer = zzgvn.implements__3(new zzdlk(sessionFactory, graphDelegate, listenerSource, SignalComponent2.getRendererSignals(context)));
        delegateMonitor = zzgvn.implements__3(new zzdlb(graphDelegate, listenerSource));
        delegateManager = zzgvn.implements__3(new zzdli(SignalComponent2.getHeaderSignals(context), listenerSource, loaderSource, graphDelegate));
        listenerTracker = new zzdht(
            listener,
            SignalComponent2.getHeaderSignals(context),
            RendererComponent2.getListenerOptionsProvider(config));
        // Binds graphDelegate to the zzdgy node. That node takes the five delegate nodes and
        // listenerTracker, and those delegate nodes already hold graphDelegate, so this binding is
        // where the cycle closes. The call has to follow every one of its inputs.
        zzgvm.transient__4(graphDelegate, zzgvn.implements__3(new zzdgy(
            requestRouter,
            SignalComponent2.getBaseSignals(context),
            listenerSource,
            storeConfig,
            loaderSource,
            profileSource,
            RendererComponent2.getLoaderProvider(config),
            delegateLoader,
            delegateListener,
            delegateRenderer,
            delegateMonitor,
            delegateManager,
            listenerTracker,
            SignalComponent2.getCombinedSignals(context),
            SignalComponent2.getCookieSignals(context),
            SignalComponent2.getHeaderSignals(context),
            monitorSource,
            seed,
            SignalComponent2.getRouterSignals(context))));
        // renderSource and secondaryRenderer share fallback, rootSource, the render provider,
        // disposerSource and the render options. renderSource also takes requestFactory and
        // clientBuilder, and secondaryRenderer also takes warmupSource.
        renderSource = zzgvn.implements__3(new zzdma(
            fallback,
            rootSource,
            RendererComponent2.getRenderProvider(config),
            disposerSource,
            RendererComponent2.getRenderOptionsProvider(config),
            requestFactory,
            clientBuilder));
        // requestChecker and signalSource are both inputs of signalCollector, which
        // synchronized__3 reads.
        requestChecker = zzgvn.implements__3(new zzdgh(RendererComponent2.getRequestProvider(config), requestFactory));
        signalCollector = zzgvn.implements__3(new zzdkw(SignalComponent2.getBaseSignals(context), signalSource, requestChecker));
        secondaryRenderer = zzgvn.implements__3(new zzdmg(
            fallback,
            rootSource,
            RendererComponent2.getRenderProvider(config),
            disposerSource,
            RendererComponent2.getRenderOptionsProvider(config),
            warmupSource));
    }

    /**
     * Obtains the value through renderSource.zzb and casts it to zzdlv; the cast throws
     * ClassCastException if that node yields another type.
     */
    @Override
    public final zzdlv if__3() {
        return (zzdlv) renderSource.zzb();
    }

    /**
     * Obtains the value through signalCollector.zzb and casts it to zzdku; signalCollector
     * combines base signals, signalSource and requestChecker.
     */
    @Override
    public final zzdku synchronized__3() {
        return (zzdku) signalCollector.zzb();
    }

    /**
     * Obtains the value through secondaryRenderer.zzb and casts it to zzdme; this path uses
     * warmupSource where if__3 uses requestFactory and clientBuilder.
     */
    @Override
    public final zzdme for__3() {
        return (zzdme) secondaryRenderer.zzb();
    }

    @Override
    public final zzcwp strictfp__3() {
        throw null;
    }

    /**
     * Builds a new zzdll on every call instead of reading a stored node. It asks the import
     * provider, the listener and the store for a value, and passes each one through
     * zzgvw.transient__5 before use. delegateManager is handed over wrapped by zzgvn.transient__4
     * rather than read through zzb.
     */
    @Override
    public final zzdll do23() {
        zzdhn importer = RendererComponent2.getImportProvider(config).implements__3();
        zzgvw.transient__5(importer);
        zzdhc listenerState = listener.transient__4();
        zzgvw.transient__5(listenerState);
        zzdlz storeState = store.transient__4();
        zzgvw.transient__5(storeState);
        zzgvi lazyManager = zzgvn.transient__4(delegateManager);
        return new zzdll(importer, listenerState, storeState, lazyManager);
    }

    @Override
    public final zzcwa implements__3() {
        throw null;
    }

    @Override
    public final zzdcy volatile__4() {
        throw null;
    }

    @Override
    public final zzcwh continue__3() {
        throw null;
    }

    @Override
    public final zzcvg transient__4() {
        throw null;
    }

    /**
     * graphDelegate was bound in the constructor to the zzdgy node, so this call returns whatever
     * that node yields, cast to zzdgx.
     */
    @Override
    public final zzdgx instanceof__4() {
        return (zzdgx) graphDelegate.zzb();
    }

    @Override
    public final zzegw interface__4() {
        throw null;
    }

    @Override
    public final zzehc protected__4() {
        throw null;
    }
}
