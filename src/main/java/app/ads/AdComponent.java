/*
 * Wires together, for one request, a graph of objects that come from provider fields and feed ad
 * loading, tracking, output and rendering. The constructor creates every provider in dependency
 * order. Its inputs come from the two module objects, the request config and the request factory,
 * and many providers are first gathered into zzgvz-built sets that feed aggregate providers such
 * as sourceProvider, outputProvider and trackingProvider. The overridden getters either return one
 * provider's zzb() value or assemble a composite from several providers. Some of them also build a
 * fresh event source through createEventSource. Four objects created inside the component
 * (signalHolderInstance, eventBus, stateHolder, cacheStore) are shared by every provider that
 * receives them, and the loader and auction providers form a cycle that is closed through a
 * placeholder.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.zzbzz;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcjc;
import com.google.android.gms.internal.ads.zzcno;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzcnw;
import com.google.android.gms.internal.ads.zzcnz;
import com.google.android.gms.internal.ads.zzcoa;
import com.google.android.gms.internal.ads.zzcob;
import com.google.android.gms.internal.ads.zzcoc;
import com.google.android.gms.internal.ads.zzcod;
import com.google.android.gms.internal.ads.zzcoe;
import com.google.android.gms.internal.ads.zzcof;
import com.google.android.gms.internal.ads.zzcog;
import com.google.android.gms.internal.ads.zzcok;
import com.google.android.gms.internal.ads.zzcpd;
import com.google.android.gms.internal.ads.zzcpe;
import com.google.android.gms.internal.ads.zzcph;
import com.google.android.gms.internal.ads.zzcpk;
import com.google.android.gms.internal.ads.zzcpl;
import com.google.android.gms.internal.ads.zzcpm;
import com.google.android.gms.internal.ads.zzcpn;
import com.google.android.gms.internal.ads.zzcpo;
import com.google.android.gms.internal.ads.zzcpp;
import com.google.android.gms.internal.ads.zzcpq;
import com.google.android.gms.internal.ads.zzcpr;
import com.google.android.gms.internal.ads.zzcps;
import com.google.android.gms.internal.ads.zzcpt;
import com.google.android.gms.internal.ads.zzcpu;
import com.google.android.gms.internal.ads.zzcpv;
import com.google.android.gms.internal.ads.zzcpw;
import com.google.android.gms.internal.ads.zzcpx;
import com.google.android.gms.internal.ads.zzcpy;
import com.google.android.gms.internal.ads.zzcqg;
import com.google.android.gms.internal.ads.zzcqs;
import com.google.android.gms.internal.ads.zzcqt;
import com.google.android.gms.internal.ads.zzcqu;
import com.google.android.gms.internal.ads.zzcqv;
import com.google.android.gms.internal.ads.zzcrc;
import com.google.android.gms.internal.ads.zzcrd;
import com.google.android.gms.internal.ads.zzcre;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcrv;
import com.google.android.gms.internal.ads.zzcrw;
import com.google.android.gms.internal.ads.zzcrx;
import com.google.android.gms.internal.ads.zzcry;
import com.google.android.gms.internal.ads.zzcsa;
import com.google.android.gms.internal.ads.zzcsb;
import com.google.android.gms.internal.ads.zzcsc;
import com.google.android.gms.internal.ads.zzcsy;
import com.google.android.gms.internal.ads.zzcsz;
import com.google.android.gms.internal.ads.zzcta;
import com.google.android.gms.internal.ads.zzctb;
import com.google.android.gms.internal.ads.zzctc;
import com.google.android.gms.internal.ads.zzctd;
import com.google.android.gms.internal.ads.zzcte;
import com.google.android.gms.internal.ads.zzctf;
import com.google.android.gms.internal.ads.zzctg;
import com.google.android.gms.internal.ads.zzcth;
import com.google.android.gms.internal.ads.zzcti;
import com.google.android.gms.internal.ads.zzctj;
import com.google.android.gms.internal.ads.zzctk;
import com.google.android.gms.internal.ads.zzctl;
import com.google.android.gms.internal.ads.zzctm;
import com.google.android.gms.internal.ads.zzctn;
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
import com.google.android.gms.internal.ads.zzcuz;
import com.google.android.gms.internal.ads.zzcvb;
import com.google.android.gms.internal.ads.zzcvc;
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
import com.google.android.gms.internal.ads.zzcwy;
import com.google.android.gms.internal.ads.zzcwz;
import com.google.android.gms.internal.ads.zzcxg;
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
import com.google.android.gms.internal.ads.zzdco;
import com.google.android.gms.internal.ads.zzdcq;
import com.google.android.gms.internal.ads.zzdcr;
import com.google.android.gms.internal.ads.zzdcu;
import com.google.android.gms.internal.ads.zzdcv;
import com.google.android.gms.internal.ads.zzdcy;
import com.google.android.gms.internal.ads.zzdcz;
import com.google.android.gms.internal.ads.zzddb;
import com.google.android.gms.internal.ads.zzddm;
import com.google.android.gms.internal.ads.zzddn;
import com.google.android.gms.internal.ads.zzdhn;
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
import com.google.android.gms.internal.ads.zzehg;
import com.google.android.gms.internal.ads.zzehi;
import com.google.android.gms.internal.ads.zzeih;
import com.google.android.gms.internal.ads.zzewt;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezg;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfak;
import com.google.android.gms.internal.ads.zzfcw;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfrv;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvm;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class AdComponent extends zzcpe {
  public final AdComponent selfComponent = this;
  public final SignalComponent2 dependencyModule;
  public final AdComponentFactory2 contextModule;
  /**
   * One instance per component, created at declaration. It is shared by holderSourceProvider,
   * versionProvider and alphaResponseProvider, so all three see the same holder object.
   */
  public final zzcth signalHolderInstance = new zzcth();
  /**
   * Created here and passed only to eventBusSourceProvider, which pairs it with
   * eventSourceProvider.
   */
  public final zzdnr eventBus = new zzdnr();
  public final zzcpk requestFactory;
  public final zzcru requestConfig;
  /**
   * Created in the constructor and handed only to holderStateProvider, so holder state lives as
   * long as this component.
   */
  public final zzctf stateHolder;
  /**
   * Created in the constructor and handed only to storeProvider, which holderStateProvider and
   * pairProvider then reach.
   */
  public final zzcvd cacheStore;
  /**
   * Every provider field below is assigned exactly once in the constructor. A field can only be
   * passed on after its own assignment, which is why the constructor's order follows the
   * dependencies.
   */
  public final zzgwb configProvider;
  public final zzgwb holderInputProvider;
  public final zzgwb holderSourceProvider;
  public final zzgwb baseStateProvider;
  public final zzgwb configStateProvider;
  public final zzgwb stateProvider;
  public final zzgwb stateWrapperProvider;
  public final zzgwb stateCombinerProvider;
  public final zzgwb viewProvider;
  public final zzgwb viewSourceProvider;
  public final zzgwb factorySourceProvider;
  public final zzgwb eventSourceProvider;
  public final zzgwb eventBusSourceProvider;
  public final zzgwb sourceSetProvider;
  public final zzgwb sourceProvider;
  public final zzgwb tokenProvider;
  public final zzgwb tokenSourceProvider;
  public final zzgwb configValueProvider;
  public final zzgwb configExtraProvider;
  public final zzgwb requestBuilderProvider;
  public final zzgwb factoryStateProvider;
  public final zzgwb loggerProvider;
  public final zzgwb loggerSourceProvider;
  public final zzgwb resultSetProvider;
  public final zzgwb resultProvider;
  public final zzgwb handlerProvider;
  public final zzgwb gateProvider;
  public final zzgwb outputHandlerProvider;
  public final zzgwb outputTokenProvider;
  public final zzgwb outputLoggerProvider;
  public final zzgwb outputSetProvider;
  public final zzgwb outputProvider;
  public final zzgwb packageProvider;
  public final zzgwb trackingPackageProvider;
  public final zzgwb trackingHandlerProvider;
  public final zzgwb trackingTokenProvider;
  public final zzgwb parserTokenProvider;
  public final zzgwb parserSetProvider;
  public final zzgwb parserProvider;
  public final zzgwb trackingParserProvider;
  public final zzgwb trackingLoggerProvider;
  public final zzgwb trackingViewProvider;
  public final zzgwb trackingSetProvider;
  public final zzgwb trackingProvider;
  public final zzgwb loadStateProvider;
  public final zzgwb loadSourceProvider;
  public final zzgwb loadSetProvider;
  public final zzgwb loadProvider;
  public final zzgwb paramTokenProvider;
  public final zzgwb paramSetProvider;
  public final zzgwb paramProvider;
  public final zzgwb userTokenProvider;
  public final zzgwb userParserProvider;
  public final zzgwb userSetProvider;
  public final zzgwb userSourceProvider;
  public final zzgwb userProvider;
  public final zzgwb versionProvider;
  public final zzgwb responseProvider;
  public final zzgwb alphaResponseProvider;
  public final zzgwb alphaTokenProvider;
  public final zzgwb alphaSetProvider;
  public final zzgwb alphaProvider;
  public final zzgwb cacheSetProvider;
  public final zzgwb cacheProvider;
  public final zzgwb frameHandlerProvider;
  public final zzgwb frameSetProvider;
  public final zzgwb frameProvider;
  public final zzgwb bannerTokenProvider;
  public final zzgwb bannerLoggerProvider;
  public final zzgwb bannerSetProvider;
  public final zzgwb bannerProvider;
  public final zzgwb schemaHandlerProvider;
  public final zzgwb schemaSetProvider;
  public final zzgwb rendererProvider;
  public final zzgwb userFactoryProvider;
  public final zzgwb packageFactoryProvider;
  public final zzgwb contextFactoryProvider;
  public final zzgwb listenerLoggerProvider;
  public final zzgwb listenerSetProvider;
  public final zzgwb listenerProvider;
  public final zzgwb configListenerProvider;
  public final zzgwb infoProvider;
  public final zzgwb webSetProvider;
  public final zzgwb webProvider;
  public final zzgwb loaderStateProvider;
  public final zzgwb factoryViewProvider;
  public final zzgwb factoryExtraProvider;
  public final zzgwb auctionProvider;
  public final zzgwb loaderProvider;
  public final zzgwb factoryLoaderProvider;
  public final zzgwb userSignalProvider;
  public final zzgwb factoryContextProvider;
  public final zzgwb contextStateProvider;
  public final zzgwb contextSignalProvider;
  public final zzgwb viewSignalProvider;
  public final zzgwb joinSetProvider;
  public final zzgwb joinProvider;
  public final zzgwb storeProvider;
  public final zzgwb holderStateProvider;
  public final zzgwb queueFactoryProvider;
  public final zzgwb queueSetProvider;
  public final zzgwb queueProvider;
  public final zzgwb pairProvider;

  /**
   * Assigns the five inputs first, then builds each provider after the providers it takes as
   * arguments. Because the fields are final and read through this, moving an assignment below its
   * first read would not compile. The last argument is not stored.
   */
  public AdComponent(SignalComponent2 dependencyModule, AdComponentFactory2 contextModule, zzcru requestConfig,
        zzcpk requestFactory, zzcjc unusedDependency) {
        this.dependencyModule = dependencyModule;
        this.contextModule = contextModule;
        this.requestFactory = requestFactory;
        this.requestConfig = requestConfig;
        this.stateHolder = new zzctf();
        this.cacheStore = new zzcvd();
        // A plain zzcrv over requestConfig, not passed through zzgvn.implements__3. It is the most
        // widely shared input and reaches the holder, state, request builder, logger, handler,
        // gate, package, parser, load, user, info, loader state, join and store providers.
        this.configProvider = new zzcrv(requestConfig);
        // The same holderInputProvider feeds both holderSourceProvider and versionProvider, and
        // each pairs it with signalHolderInstance.
        this.holderInputProvider = zzgvn.implements__3(new zzcuj(AdComponentFactory2.contextProvider(this.contextModule),
                this.configProvider, SignalComponent2.holderConfigProvider(this.dependencyModule)));
        this.holderSourceProvider = zzgvn.implements__3(new zzctv(this.signalHolderInstance, this.holderInputProvider));
        // State chain. baseStateProvider, configStateProvider and stateProvider are combined by
        // stateWrapperProvider and stateCombinerProvider into viewProvider, so each link must
        // exist before the next is built.
        this.baseStateProvider = zzgvn.implements__3(new zzcoe(SignalComponent2.stateSeedProvider(this.dependencyModule)));
        this.configStateProvider = zzgvn.implements__3(new zzcok(this.configProvider));
        this.stateProvider = zzgvn.implements__3(new zzcod(SignalComponent2.sharedStateProvider(this.dependencyModule),
                this.configStateProvider, zzcqg.transient__4()));
        this.stateWrapperProvider = zzgvn.implements__3(new zzcnw(
                SignalComponent2.sharedContextProvider(this.dependencyModule), this.stateProvider));
        this.stateCombinerProvider = zzgvn.implements__3(new zzcob(this.stateProvider, this.baseStateProvider,
                zzfcw.transient__4()));
        // viewProvider is reused by viewSourceProvider, trackingViewProvider, viewSignalProvider,
        // pairProvider and if__3. Changing its inputs therefore affects source, tracking, join and
        // pair results alike.
        this.viewProvider = zzgvn.implements__3(new zzcoa(this.baseStateProvider, this.stateWrapperProvider,
                SignalComponent2.getFinalSignals(this.dependencyModule), this.stateCombinerProvider,
                SignalComponent2.viewConfigProvider(this.dependencyModule)));
        this.viewSourceProvider = zzgvn.implements__3(new zzcof(this.viewProvider, zzfcy.transient__4(),
                this.configStateProvider));
        // These three wrap requestFactory directly without zzgvn.implements__3.
        // factorySourceProvider also reaches the logger, package and loader providers.
        this.factorySourceProvider = new zzcpy(requestFactory);
        this.eventSourceProvider = new zzdnq(this.factorySourceProvider);
        this.eventBusSourceProvider = new zzdns(this.eventBus, this.eventSourceProvider);
        // The two builder arguments match the additions that follow: 2 implements__3 calls
        // (holderSourceProvider, eventBusSourceProvider) and 3 transient__4 calls. Every set in
        // this constructor keeps that pattern, so adding or removing an entry means updating the
        // matching number.
        zzgvy sourceSet = zzgvz.transient__4(2, 3);
        sourceSet.transient__4(AdComponentFactory2.sourceSignalsProvider(this.contextModule));
        sourceSet.transient__4(AdComponentFactory2.sourceExtrasProvider(this.contextModule));
        sourceSet.implements__3(this.holderSourceProvider);
        sourceSet.transient__4(this.viewSourceProvider);
        sourceSet.implements__3(this.eventBusSourceProvider);
        // transient__5 ends the builder. Its result is the only thing kept, and sourceProvider
        // wraps it in a zzcwi, which continue__3 returns.
        this.sourceSetProvider = sourceSet.transient__5();
        this.sourceProvider = zzgvn.implements__3(new zzcwi(this.sourceSetProvider));
        // The single tokenProvider is wrapped eight times below, once per set, each time with
        // getFinalSignals. It is also read directly by loaderStateProvider and instanceof__4.
        this.tokenProvider = zzgvn.implements__3(zzczr.transient__4());
        this.tokenSourceProvider = zzgvn.implements__3(new zzctj(this.tokenProvider,
                SignalComponent2.getFinalSignals(this.dependencyModule)));
        this.configValueProvider = new zzcry(requestConfig);
        this.configExtraProvider = new zzcrx(requestConfig);
        // The request builder mixes request and load settings from dependencyModule with the
        // config, its extra, and the request extras from contextModule. It is consumed only by
        // loggerProvider.
        this.requestBuilderProvider = zzgvn.implements__3(new zzfak(
                SignalComponent2.requestSettingsProvider(this.dependencyModule),
                SignalComponent2.loadSettingsProvider(this.dependencyModule), this.configProvider,
                this.configExtraProvider, AdComponentFactory2.requestExtrasProvider(this.contextModule)));
        this.factoryStateProvider = new zzcpm(requestFactory);
        // Takes 15 inputs. The one loggerProvider is shared by the logger wrappers of the result,
        // output, tracking, banner and listener sets, and createEventSource also reads it.
        this.loggerProvider = zzgvn.implements__3(new zzcnp(
                SignalComponent2.sharedContextProvider(this.dependencyModule), zzfcy.transient__4(),
                SignalComponent2.getFinalSignals(this.dependencyModule),
                SignalComponent2.renderSettingsProvider(this.dependencyModule), this.configValueProvider,
                this.configProvider, AdComponentFactory2.loggerContextProvider(this.contextModule),
                this.requestBuilderProvider, this.factoryStateProvider, this.factorySourceProvider,
                SignalComponent2.loggerSettingsProvider(this.dependencyModule),
                AdComponentFactory2.loggerOptionsProvider(this.contextModule),
                SignalComponent2.loggerExtrasProvider(this.dependencyModule),
                AdComponentFactory2.requestExtrasProvider(this.contextModule),
                AdComponentFactory2.loggerSinkProvider(this.contextModule)));
        this.loggerSourceProvider = new zzcta(this.loggerProvider, zzfcy.transient__4());
        // 3 implements__3 additions (result signals, tokenSourceProvider, loggerSourceProvider)
        // and 2 transient__4 additions (extras, options) match the arguments (3, 2).
        zzgvy resultSet = zzgvz.transient__4(3, 2);
        resultSet.implements__3(AdComponentFactory2.resultSignalsProvider(this.contextModule));
        resultSet.transient__4(AdComponentFactory2.resultExtrasProvider(this.contextModule));
        resultSet.transient__4(AdComponentFactory2.resultOptionsProvider(this.contextModule));
        resultSet.implements__3(this.tokenSourceProvider);
        resultSet.implements__3(this.loggerSourceProvider);
        this.resultSetProvider = resultSet.transient__5();
        this.resultProvider = zzgvn.implements__3(new zzcwq(this.resultSetProvider));
        // handlerProvider and gateProvider share most of their inputs. They are always used
        // together, in the output, tracking, frame and schema handler wrappers.
        this.handlerProvider = zzgvn.implements__3(new zzdpm(
                SignalComponent2.sharedContextProvider(this.dependencyModule),
                SignalComponent2.handlerSettingsProvider(this.dependencyModule),
                SignalComponent2.sharedSettingsProvider(this.dependencyModule), this.configValueProvider,
                this.configProvider, SignalComponent2.requestSettingsProvider(this.dependencyModule)));
        this.gateProvider = zzgvn.implements__3(new zzdze(
                SignalComponent2.sharedContextProvider(this.dependencyModule),
                SignalComponent2.handlerSettingsProvider(this.dependencyModule), this.configValueProvider,
                this.configProvider, SignalComponent2.requestSettingsProvider(this.dependencyModule),
                SignalComponent2.gateSettingsProvider(this.dependencyModule),
                AdComponentFactory2.gateOptionsProvider(this.contextModule)));
        this.outputHandlerProvider = zzgvn.implements__3(new zzcts(this.handlerProvider, zzfcy.transient__4(),
                this.gateProvider));
        this.outputTokenProvider = zzgvn.implements__3(new zzcti(this.tokenProvider,
                SignalComponent2.getFinalSignals(this.dependencyModule)));
        this.outputLoggerProvider = new zzcsz(this.loggerProvider, zzfcy.transient__4());
        // Arguments (5, 2): five implements__3 entries (signals, extras, handler, token, logger)
        // and two transient__4 entries (options, listeners).
        zzgvy outputSet = zzgvz.transient__4(5, 2);
        outputSet.implements__3(AdComponentFactory2.outputSignalsProvider(this.contextModule));
        outputSet.implements__3(AdComponentFactory2.outputExtrasProvider(this.contextModule));
        outputSet.transient__4(AdComponentFactory2.outputOptionsProvider(this.contextModule));
        outputSet.transient__4(AdComponentFactory2.outputListenersProvider(this.contextModule));
        outputSet.implements__3(this.outputHandlerProvider);
        outputSet.implements__3(this.outputTokenProvider);
        outputSet.implements__3(this.outputLoggerProvider);
        this.outputSetProvider = outputSet.transient__5();
        // outputProvider feeds pairProvider, if__3, interface__4 and protected__4.
        this.outputProvider = zzgvn.implements__3(new zzcvh(this.outputSetProvider));
        // packageProvider is reused by trackingPackageProvider, packageFactoryProvider and
        // createEventSource, so they all work from the same package value source.
        this.packageProvider = zzgvn.implements__3(new zzcqt(
                SignalComponent2.sharedContextProvider(this.dependencyModule), this.factorySourceProvider,
                this.configProvider, SignalComponent2.sharedStateProvider(this.dependencyModule)));
        this.trackingPackageProvider = new zzcps(requestFactory, this.packageProvider);
        this.trackingHandlerProvider = zzgvn.implements__3(new zzctt(this.handlerProvider, zzfcy.transient__4(),
                this.gateProvider));
        this.trackingTokenProvider = zzgvn.implements__3(new zzctm(this.tokenProvider,
                SignalComponent2.getFinalSignals(this.dependencyModule)));
        this.parserTokenProvider = zzgvn.implements__3(new zzctq(this.tokenProvider,
                SignalComponent2.getFinalSignals(this.dependencyModule)));
        // One implements__3 (parserTokenProvider) and one transient__4 (parser signals) give (1,
        // 1).
        zzgvy parserSet = zzgvz.transient__4(1, 1);
        parserSet.transient__4(AdComponentFactory2.parserSignalsProvider(this.contextModule));
        parserSet.implements__3(this.parserTokenProvider);
        this.parserSetProvider = parserSet.transient__5();
        // parserProvider is wrapped twice, once for the tracking set and once for the user set.
        this.parserProvider = zzgvn.implements__3(new zzcxs(this.parserSetProvider, this.configProvider));
        this.trackingParserProvider = new zzcsb(this.parserProvider, zzfcy.transient__4());
        this.trackingLoggerProvider = new zzctc(this.loggerProvider, zzfcy.transient__4());
        this.trackingViewProvider = zzgvn.implements__3(new zzcoc(this.viewProvider, zzfcy.transient__4(),
                this.configStateProvider));
        // Arguments (7, 3): seven implements__3 entries (signals, extras, package, handler, token,
        // parser, logger) and three transient__4 entries (options, listeners,
        // trackingViewProvider).
        zzgvy trackingSet = zzgvz.transient__4(7, 3);
        trackingSet.implements__3(AdComponentFactory2.trackingSignalsProvider(this.contextModule));
        trackingSet.implements__3(AdComponentFactory2.trackingExtrasProvider(this.contextModule));
        trackingSet.transient__4(AdComponentFactory2.trackingOptionsProvider(this.contextModule));
        trackingSet.transient__4(AdComponentFactory2.trackingListenersProvider(this.contextModule));
        trackingSet.implements__3(this.trackingPackageProvider);
        trackingSet.implements__3(this.trackingHandlerProvider);
        trackingSet.implements__3(this.trackingTokenProvider);
        trackingSet.implements__3(this.trackingParserProvider);
        trackingSet.implements__3(this.trackingLoggerProvider);
        trackingSet.transient__4(this.trackingViewProvider);
        this.trackingSetProvider = trackingSet.transient__5();
        // trackingProvider has to exist before userProvider, which takes it as an input.
        this.trackingProvider = zzgvn.implements__3(new zzcwb(this.trackingSetProvider));
        this.loadStateProvider = zzgvn.implements__3(new zzddb(this.configProvider,
                SignalComponent2.loadSettingsProvider(this.dependencyModule)));
        this.loadSourceProvider = new zzcsy(this.loadStateProvider, zzfcy.transient__4());
        // Each of the load, param and queue sets holds one entry from contextModule plus one built
        // here, hence (1, 1).
        zzgvy loadSet = zzgvz.transient__4(1, 1);
        loadSet.transient__4(AdComponentFactory2.loadSignalsProvider(this.contextModule));
        loadSet.implements__3(this.loadSourceProvider);
        this.loadSetProvider = loadSet.transient__5();
        this.loadProvider = zzgvn.implements__3(new zzdcz(this.loadSetProvider));
        this.paramTokenProvider = zzgvn.implements__3(new zzctu(this.tokenProvider,
                SignalComponent2.getFinalSignals(this.dependencyModule)));
        zzgvy paramSet = zzgvz.transient__4(1, 1);
        paramSet.transient__4(AdComponentFactory2.paramSignalsProvider(this.contextModule));
        paramSet.implements__3(this.paramTokenProvider);
        this.paramSetProvider = paramSet.transient__5();
        this.paramProvider = zzgvn.implements__3(new zzdcv(this.paramSetProvider));
        this.userTokenProvider = zzgvn.implements__3(new zzctn(this.tokenProvider,
                SignalComponent2.getFinalSignals(this.dependencyModule)));
        this.userParserProvider = new zzcsc(this.parserProvider, zzfcy.transient__4());
        // (2, 1): userTokenProvider and userParserProvider go through implements__3, and the user
        // signals go through transient__4.
        zzgvy userSet = zzgvz.transient__4(2, 1);
        userSet.transient__4(AdComponentFactory2.userSignalsProvider(this.contextModule));
        userSet.implements__3(this.userTokenProvider);
        userSet.implements__3(this.userParserProvider);
        this.userSetProvider = userSet.transient__5();
        this.userSourceProvider = zzgvn.implements__3(new zzcxg(this.userSetProvider));
        // userProvider combines the config, the whole tracking provider and the user set. It is
        // reused by userFactoryProvider, userSignalProvider and createEventSource.
        this.userProvider = zzgvn.implements__3(new zzcqv(this.configProvider, this.trackingProvider,
                this.userSourceProvider));
        this.versionProvider = zzgvn.implements__3(new zzctw(this.signalHolderInstance, this.holderInputProvider));
        // responseProvider reuses resultProvider rather than rebuilding the result set.
        // alphaResponseProvider then pairs it with signalHolderInstance.
        this.responseProvider = zzgvn.implements__3(new zzcsa(this.resultProvider));
        this.alphaResponseProvider = new zzctp(this.signalHolderInstance, this.responseProvider);
        this.alphaTokenProvider = zzgvn.implements__3(new zzcto(this.tokenProvider,
                SignalComponent2.getFinalSignals(this.dependencyModule)));
        zzgvy alphaSet = zzgvz.transient__4(2, 1);
        alphaSet.transient__4(AdComponentFactory2.alphaSignalsProvider(this.contextModule));
        alphaSet.implements__3(this.alphaResponseProvider);
        alphaSet.implements__3(this.alphaTokenProvider);
        this.alphaSetProvider = alphaSet.transient__5();
        this.alphaProvider = zzgvn.implements__3(new zzcxp(this.alphaSetProvider));
        // The cache set holds a single transient__4 entry and nothing built here, giving (0, 1).
        zzgvy cacheSet = zzgvz.transient__4(0, 1);
        cacheSet.transient__4(AdComponentFactory2.cacheSignalsProvider(this.contextModule));
        this.cacheSetProvider = cacheSet.transient__5();
        this.cacheProvider = zzgvn.implements__3(new zzddn(this.cacheSetProvider));
        this.frameHandlerProvider = zzgvn.implements__3(new zzctr(this.handlerProvider, zzfcy.transient__4(),
                this.gateProvider));
        // The frame set and the schema set each hold only one handler wrapper added through
        // implements__3, giving (1, 0).
        zzgvy frameSet = zzgvz.transient__4(1, 0);
        frameSet.implements__3(this.frameHandlerProvider);
        this.frameSetProvider = frameSet.transient__5();
        this.frameProvider = zzgvn.implements__3(new zzczz(this.frameSetProvider));
        this.bannerTokenProvider = zzgvn.implements__3(new zzctl(this.tokenProvider,
                SignalComponent2.getFinalSignals(this.dependencyModule)));
        this.bannerLoggerProvider = new zzctb(this.loggerProvider, zzfcy.transient__4());
        zzgvy bannerSet = zzgvz.transient__4(2, 1);
        bannerSet.transient__4(AdComponentFactory2.bannerSignalsProvider(this.contextModule));
        bannerSet.implements__3(this.bannerTokenProvider);
        bannerSet.implements__3(this.bannerLoggerProvider);
        this.bannerSetProvider = bannerSet.transient__5();
        // bannerProvider is passed to rendererProvider without zzgvn.implements__3, unlike the
        // schema set, which rendererProvider receives as well.
        this.bannerProvider = new zzcvw(this.bannerSetProvider);
        this.schemaHandlerProvider = zzgvn.implements__3(new zzctk(this.handlerProvider, zzfcy.transient__4(),
                this.gateProvider));
        zzgvy schemaSet = zzgvz.transient__4(1, 0);
        schemaSet.implements__3(this.schemaHandlerProvider);
        this.schemaSetProvider = schemaSet.transient__5();
        this.rendererProvider = zzgvn.implements__3(new zzcvx(this.bannerProvider, this.schemaSetProvider,
                zzfcy.transient__4(), SignalComponent2.renderSettingsProvider(this.dependencyModule)));
        this.userFactoryProvider = new zzcpr(requestFactory, this.userProvider);
        this.packageFactoryProvider = new zzcpt(requestFactory, this.packageProvider);
        this.contextFactoryProvider = new zzcpq(requestFactory, AdComponentFactory2.contextProvider(this.contextModule),
                SignalComponent2.sharedStateProvider(this.dependencyModule), this.configProvider,
                AdComponentFactory2.sharedOptionsProvider(this.contextModule));
        this.listenerLoggerProvider = new zzctd(this.loggerProvider, zzfcy.transient__4());
        // Arguments (8, 4): eight implements__3 entries (cue, protected, sync, while, package
        // factory, context factory, version, listener logger) and four transient__4 entries
        // (signals, extras, options, user factory).
        zzgvy listenerSet = zzgvz.transient__4(8, 4);
        listenerSet.implements__3(AdComponentFactory2.cueProvider(this.contextModule));
        listenerSet.implements__3(AdComponentFactory2.protectedProvider(this.contextModule));
        listenerSet.implements__3(AdComponentFactory2.syncProvider(this.contextModule));
        listenerSet.transient__4(AdComponentFactory2.listenerSignalsProvider(this.contextModule));
        listenerSet.transient__4(AdComponentFactory2.listenerExtrasProvider(this.contextModule));
        listenerSet.transient__4(AdComponentFactory2.listenerOptionsProvider(this.contextModule));
        listenerSet.implements__3(AdComponentFactory2.whileProvider(this.contextModule));
        listenerSet.transient__4(this.userFactoryProvider);
        listenerSet.implements__3(this.packageFactoryProvider);
        listenerSet.implements__3(this.contextFactoryProvider);
        listenerSet.implements__3(this.versionProvider);
        listenerSet.implements__3(this.listenerLoggerProvider);
        this.listenerSetProvider = listenerSet.transient__5();
        // listenerProvider pairs requestFactory with the listener set and is one of the eight
        // inputs of loaderStateProvider.
        this.listenerProvider = new zzcpl(requestFactory, this.listenerSetProvider);
        this.configListenerProvider = new zzcrw(requestConfig);
        // Built from the config, its listener and extra, and the style and super providers.
        // instanceof__4 assembles a zzcvb from the same style and super providers without using
        // this object.
        this.infoProvider = new zzcvc(this.configProvider, this.configListenerProvider,
                AdComponentFactory2.styleProvider(this.contextModule), this.configExtraProvider,
                AdComponentFactory2.superProvider(this.contextModule));
        zzgvy webSet = zzgvz.transient__4(1, 1);
        webSet.transient__4(AdComponentFactory2.webSignalsProvider(this.contextModule));
        webSet.implements__3(AdComponentFactory2.webListenerProvider(this.contextModule));
        this.webSetProvider = webSet.transient__5();
        this.webProvider = new zzcwz(this.webSetProvider);
        // Eight inputs: config value, config, source, listener, loader options, info, token and
        // web. Everything except the loader options must already be assigned at this point.
        this.loaderStateProvider = new zzcte(this.configValueProvider, this.configProvider, this.sourceProvider,
                this.listenerProvider, AdComponentFactory2.loaderOptionsProvider(this.contextModule), this.infoProvider,
                this.tokenProvider, this.webProvider);
        this.factoryViewProvider = new zzcpn(requestFactory);
        this.factoryExtraProvider = new zzcpo(requestFactory);
        // The loader and the auction depend on each other, so the auction is filled in once the loader exists.
        this.auctionProvider = new zzgvm();
        // Takes auctionProvider while it is still empty. The zzgvm placeholder object is what gets
        // stored, so the later fill reaches loaderProvider as well.
        this.loaderProvider = new zzcph(this.loaderStateProvider, AdComponentFactory2.contextProvider(this.contextModule),
                this.factoryViewProvider, this.factoryStateProvider, this.factorySourceProvider,
                this.factoryExtraProvider, AdComponentFactory2.loaderExtrasProvider(this.contextModule),
                this.loadProvider, this.auctionProvider, SignalComponent2.getFinalSignals(this.dependencyModule));
        this.factoryLoaderProvider = new zzcpp(requestFactory, this.loaderProvider);
        // Closes the cycle: zzeih needs factoryLoaderProvider, which wraps loaderProvider, which
        // already holds auctionProvider. Creating the auction before the loader would have no
        // loader to pass in.
        zzgvm.transient__4(this.auctionProvider, new zzeih(AdComponentFactory2.contextProvider(this.contextModule),
                AdComponentFactory2.auctionOptionsProvider(this.contextModule),
                AdComponentFactory2.sharedOptionsProvider(this.contextModule), this.factoryLoaderProvider,
                SignalComponent2.sharedSettingsProvider(this.dependencyModule)));
        this.userSignalProvider = new zzcpu(requestFactory, this.userProvider);
        this.factoryContextProvider = new zzcpv(requestFactory,
                SignalComponent2.sharedContextProvider(this.dependencyModule),
                AdComponentFactory2.sharedOptionsProvider(this.contextModule));
        // contextStateProvider wraps factoryContextProvider, and contextSignalProvider then
        // combines it with requestFactory and an executor-like value from zzfcy.
        this.contextStateProvider = zzgvn.implements__3(new zzcrc(this.factoryContextProvider));
        this.contextSignalProvider = new zzcpw(requestFactory, this.contextStateProvider, zzfcy.transient__4());
        this.viewSignalProvider = zzgvn.implements__3(new zzcog(this.viewProvider, zzfcy.transient__4(),
                this.configStateProvider));
        // (1, 3): contextSignalProvider is the single implements__3 entry, and the join signals,
        // userSignalProvider and viewSignalProvider are the three transient__4 entries.
        zzgvy joinSet = zzgvz.transient__4(1, 3);
        joinSet.transient__4(AdComponentFactory2.joinSignalsProvider(this.contextModule));
        joinSet.transient__4(this.userSignalProvider);
        joinSet.implements__3(this.contextSignalProvider);
        joinSet.transient__4(this.viewSignalProvider);
        this.joinSetProvider = joinSet.transient__5();
        this.joinProvider = zzgvn.implements__3(new zzdcr(AdComponentFactory2.contextProvider(this.contextModule),
                this.joinSetProvider, this.configProvider));
        // storeProvider must precede holderStateProvider, which takes it together with
        // stateHolder. pairProvider receives both.
        this.storeProvider = zzgvn.implements__3(new zzcve(this.cacheStore,
                AdComponentFactory2.contextProvider(this.contextModule),
                SignalComponent2.sharedStateProvider(this.dependencyModule), this.configProvider,
                SignalComponent2.storeSettingsProvider(this.dependencyModule)));
        this.holderStateProvider = zzgvn.implements__3(new zzctg(this.stateHolder,
                AdComponentFactory2.contextProvider(this.contextModule), this.storeProvider));
        this.queueFactoryProvider = new zzcpx(requestFactory, AdComponentFactory2.queueOptionsProvider(this.contextModule));
        zzgvy queueSet = zzgvz.transient__4(1, 1);
        queueSet.transient__4(AdComponentFactory2.queueSignalsProvider(this.contextModule));
        queueSet.implements__3(this.queueFactoryProvider);
        this.queueSetProvider = queueSet.transient__5();
        this.queueProvider = zzgvn.implements__3(new zzczu(this.queueSetProvider));
        // The widest consumer, with 17 inputs: the output, result, alpha, join, view, holder
        // state, store, queue and param providers plus settings from both modules. It is therefore
        // built last, and do23 returns its value.
        this.pairProvider = zzgvn.implements__3(new zzdnl(this.outputProvider, this.resultProvider,
                AdComponentFactory2.pairOptionsProvider(this.contextModule), this.alphaProvider,
                AdComponentFactory2.booleanProvider(this.contextModule),
                SignalComponent2.getFinalSignals(this.dependencyModule), this.joinProvider, this.viewProvider,
                this.holderStateProvider, this.storeProvider,
                SignalComponent2.loggerSettingsProvider(this.dependencyModule), this.queueProvider,
                SignalComponent2.requestSettingsProvider(this.dependencyModule),
                SignalComponent2.loadSettingsProvider(this.dependencyModule),
                SignalComponent2.sharedSettingsProvider(this.dependencyModule),
                SignalComponent2.gateSettingsProvider(this.dependencyModule), this.paramProvider));
    }

  /**
   * Builds a new listener list and event source on every call, reading each source directly rather
   * than through listenerProvider. instanceof__4, interface__4 and protected__4 each get their own
   * instance.
   */
  private final zzcwu createEventSource() {
        zzcpk factory = this.requestFactory;
        // The size 12 equals the additions below: eight single-item continue__3 calls and four
        // implements__4 calls that add collections.
        zzfrv listeners = zzfrw.interface__4(12);
        listeners.continue__3((zzdco) AdComponentFactory2.cueProvider(this.contextModule).zzb());
        listeners.continue__3((zzdco) AdComponentFactory2.protectedProvider(this.contextModule).zzb());
        listeners.continue__3((zzdco) AdComponentFactory2.syncProvider(this.contextModule).zzb());
        listeners.implements__4(AdComponentFactory2.switchProvider(this.contextModule));
        listeners.implements__4(AdComponentFactory2.breakProvider(this.contextModule).instanceof__4());
        // An empty set is checked with zzgvw.transient__5 and added like the other collections. It
        // takes one of the 12 additions, so removing it means changing the size.
        Set emptySet = Collections.emptySet();
        zzgvw.transient__5(emptySet);
        listeners.implements__4(emptySet);
        listeners.continue__3((zzdco) AdComponentFactory2.whileProvider(this.contextModule).zzb());
        // The user listeners are derived from userProvider's current value through
        // zzcpk.transient__6, then checked before they are added.
        Set userListeners = zzcpk.transient__6((zzcqu) this.userProvider.zzb());
        zzgvw.transient__5(userListeners);
        listeners.implements__4(userListeners);
        listeners.continue__3(zzcpk.transient__7((zzcqs) this.packageProvider.zzb()));
        // Context, ad info and config are each fetched and checked here and combined through
        // zzcpk.transient__5 with the void provider's value into one listener.
        Context context = (Context) AdComponentFactory2.contextProvider(this.contextModule).zzb();
        zzbzz adInfo = SignalComponent2.getImplementsProvider(this.dependencyModule).strictfp__3();
        zzgvw.transient__5(adInfo);
        zzezf config = this.requestConfig.transient__4();
        zzgvw.transient__5(config);
        listeners.continue__3(zzcpk.transient__5(context, adInfo, config,
                zzcuz.transient__5(AdComponentFactory2.voidProvider(this.contextModule))));
        listeners.continue__3((zzdco) this.versionProvider.zzb());
        // Pairs the shared logger with the executor held in zzcag.transient__4 to form the final
        // zzdco entry, the twelfth addition.
        zzcno logger = (zzcno) this.loggerProvider.zzb();
        zzfwc executor = zzcag.transient__4;
        zzgvw.transient__5(executor);
        listeners.continue__3(new zzdco(logger, executor));
        // transient__8 finishes the list. requestFactory then turns it into the returned zzcwu.
        return factory.transient__4(listeners.transient__8());
    }

  @Override
  public final zzcwh continue__3() {
        // Returns the value of sourceProvider, which aggregates the source set built in the
        // constructor.
        return (zzcwh) sourceProvider.zzb();
    }

  @Override
  public final zzdnj do23() {
        // Returns pairProvider's value, which pulls in most other aggregates as shown by its 17
        // inputs.
        return (zzdnj) pairProvider.zzb();
    }

  @Override
  public final zzehg if__3() {
        // Combines, in this order, the output, tracking, load, join and view values through
        // zzehi.transient__4. Each is obtained from its provider at the time of the call.
        return zzehi.transient__4((zzcvg) outputProvider.zzb(), (zzcwa) trackingProvider.zzb(), (zzdcy) loadProvider.zzb(), (zzdcq) joinProvider.zzb(), (zzcnz) viewProvider.zzb());
    }

  @Override
  public final zzcwa implements__3() {
        // Returns the same tracking value that userProvider and if__3 also use.
        return (zzcwa) trackingProvider.zzb();
    }

  @Override
  public final zzcpd instanceof__4() {
        // Assembles a loader directly through zzcph.transient__4 rather than through
        // loaderProvider. Every input is fetched anew, and most fetched values are passed to
        // zzgvw.transient__5 before use.
        zzezr requestInfo = this.requestConfig.continue__3();
        zzgvw.transient__5(requestInfo);
        zzezf config = this.requestConfig.transient__4();
        zzgvw.transient__5(config);
        zzcwh signalSource = (zzcwh) this.sourceProvider.zzb();
        // A fresh event source is built for this call only; it is not shared with interface__4 or
        // protected__4.
        zzcwu eventSource = createEventSource();
        zzewt requestDetails = AdComponentFactory2.breakProvider(this.contextModule).transient__5();
        // requestConfig.transient__4() is called a second time so that the info object gets its
        // own checked config value.
        zzezf infoConfig = this.requestConfig.transient__4();
        zzgvw.transient__5(infoConfig);
        String configName = this.requestConfig.strictfp__3();
        zzeca infoState = (zzeca) AdComponentFactory2.styleProvider(this.contextModule).zzb();
        zzezi configDetails = this.requestConfig.implements__3();
        String infoName = (String) AdComponentFactory2.superProvider(this.contextModule).zzb();
        // The info object combines the config, its name and details from requestConfig with the
        // style and super values from contextModule, the same two providers that infoProvider
        // takes.
        zzcvb info = new zzcvb(infoConfig, configName, infoState, configDetails, infoName);
        zzczp token = (zzczp) this.tokenProvider.zzb();
        // The size 2 matches the two additions: one collection derived from breakProvider and one
        // single return value from contextModule.
        zzfrv webListeners = zzfrw.interface__4(2);
        webListeners.implements__4(zzdbh.transient__4(AdComponentFactory2.breakProvider(this.contextModule)));
        webListeners.continue__3(AdComponentFactory2.returnProvider(this.contextModule));
        zzcwy webSource = zzcwz.transient__4(webListeners.transient__8());
        // The eight parts follow the constructor's zzcre argument order: request info, config,
        // signal source, event source, request details, info, token, web source.
        zzcre loaderState = new zzcre(requestInfo, config, signalSource, eventSource, requestDetails, info, token, webSource);
        Context context = (Context) AdComponentFactory2.contextProvider(this.contextModule).zzb();
        zzezg factoryConfig = this.requestFactory.strictfp__3();
        zzgvw.transient__5(factoryConfig);
        View view = this.requestFactory.transient__8();
        zzgvw.transient__5(view);
        zzcpk factory = this.requestFactory;
        zzcfb viewState = factory.implements__3();
        zzcrd factoryListener = factory.continue__3();
        zzgvw.transient__5(factoryListener);
        zzdhn renderState = AdComponentFactory2.staticProvider(this.contextModule).implements__3();
        zzgvw.transient__5(renderState);
        // Ten arguments. The auction is read through zzgvn.transient__4 from the same placeholder
        // that the constructor fills after loaderProvider exists.
        return zzcph.transient__4(loaderState, context, factoryConfig, view, viewState, factoryListener, renderState, (zzdcy) this.loadProvider.zzb(), zzgvn.transient__4(this.auctionProvider), (Executor) SignalComponent2.getFinalSignals(this.dependencyModule).zzb());
    }

  @Override
  public final zzegw interface__4() {
        // Ten inputs in a fixed order, nine from providers plus a fresh event source. protected__4
        // passes the identical list to zzehc, so changes here should be mirrored there.
        return new zzegw((zzcvg) this.outputProvider.zzb(), (zzdcu) this.paramProvider.zzb(), (zzcwa) this.trackingProvider.zzb(), (zzcwp) this.resultProvider.zzb(), createEventSource(), (zzdac) AdComponentFactory2.booleanProvider(this.contextModule).zzb(), (zzcxo) this.alphaProvider.zzb(), (zzddm) this.cacheProvider.zzb(), (zzczy) this.frameProvider.zzb(), (zzcvv) this.rendererProvider.zzb());
    }

  @Override
  public final zzehc protected__4() {
        // Same ten inputs in the same order as interface__4, but it builds a zzehc. Each call gets
        // its own event source from createEventSource.
        return new zzehc((zzcvg) this.outputProvider.zzb(), (zzdcu) this.paramProvider.zzb(), (zzcwa) this.trackingProvider.zzb(), (zzcwp) this.resultProvider.zzb(), createEventSource(), (zzdac) AdComponentFactory2.booleanProvider(this.contextModule).zzb(), (zzcxo) this.alphaProvider.zzb(), (zzddm) this.cacheProvider.zzb(), (zzczy) this.frameProvider.zzb(), (zzcvv) this.rendererProvider.zzb());
    }

  @Override
  public final zzdcq synchronized__3() {
        // Returns the join value that also feeds pairProvider and if__3.
        return (zzdcq) joinProvider.zzb();
    }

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
