/*
 * Builds, in one constructor, a fixed graph of provider objects for ad loading from a shared
 * SignalComponent2 and a set of module objects, and stores each node in a public final field.
 * Later nodes take earlier fields as inputs, so the constructor runs in dependency order, and
 * groups of nodes are collected into sets and string-keyed maps before being passed on. Three
 * overrides return values read through zzb() from chosen providers, and transient__5 creates a new
 * AdSessionComponent for each session and listener module pair, handing it this container. Static
 * accessors return single fields, and buildSignalsEntry builds a zzdco from whileProvider's value
 * and a shared executor.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbcn;
import com.google.android.gms.internal.ads.zzbim;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcke;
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
import com.google.android.gms.internal.ads.zzdci;
import com.google.android.gms.internal.ads.zzdco;
import com.google.android.gms.internal.ads.zzddq;
import com.google.android.gms.internal.ads.zzddt;
import com.google.android.gms.internal.ads.zzdeq;
import com.google.android.gms.internal.ads.zzder;
import com.google.android.gms.internal.ads.zzdet;
import com.google.android.gms.internal.ads.zzdev;
import com.google.android.gms.internal.ads.zzdew;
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
import com.google.android.gms.internal.ads.zzedl;
import com.google.android.gms.internal.ads.zzedz;
import com.google.android.gms.internal.ads.zzeed;
import com.google.android.gms.internal.ads.zzeeh;
import com.google.android.gms.internal.ads.zzefg;
import com.google.android.gms.internal.ads.zzefm;
import com.google.android.gms.internal.ads.zzefq;
import com.google.android.gms.internal.ads.zzefr;
import com.google.android.gms.internal.ads.zzefs;
import com.google.android.gms.internal.ads.zzegu;
import com.google.android.gms.internal.ads.zzehb;
import com.google.android.gms.internal.ads.zzehn;
import com.google.android.gms.internal.ads.zzeho;
import com.google.android.gms.internal.ads.zzehp;
import com.google.android.gms.internal.ads.zzehq;
import com.google.android.gms.internal.ads.zzehw;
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
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzezv;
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

// Wires the providers of the ad loading graph and hands out session components.
public final class AdsModuleContainer extends zzdeq {
    /**
     * Assigned by the field initializer, which runs before the constructor body, so it already
     * refers to this object when the constructor passes it to zzgvp.transient__4 for
     * adSessionHolder and when transient__5 passes it to each AdSessionComponent.
     */
    public final AdsModuleContainer container = this;
    /**
     * Supplies most shared inputs: the constructor reads dozens of values from it through static
     * SignalComponent2 getters, and transient__5 passes the same object to every session component
     * it creates.
     */
    public final SignalComponent2 signal;
    /**
     * Kept as a field and also used as the single input of many wrapper nodes (zzdbc, zzdbo and
     * the other zzdb* and zzda* classes); sessionSupplier pairs it with the listener set, and
     * getLoader returns it as is.
     */
    public final zzdav loader;
    /**
     * Combines the default and request signals; wrappedSource and signalList both take it, so it
     * is assigned before either of them.
     */
    public final zzgwb pairedSource;
    public final zzgwb wrappedSource;
    public final zzgwb formatSource;
    /**
     * Built with no inputs and read by rendererProvider, schedulerHolder, keyStore and
     * rendererFactory, so it is one of the first fields the constructor fills.
     */
    public final zzgwb schedulerProvider;
    public final zzgwb rendererProvider;
    public final zzgwb configProvider;
    public final zzgwb pageProvider;
    public final zzgwb signalsProvider;
    /**
     * Built from adModule alone and passed to more nodes than almost any other field, including
     * queueSource, gatewayProvider, rendererFactory and signalsSource.
     */
    public final zzgwb contextHolder;
    public final zzgwb timeHolder;
    public final zzgwb queueSource;
    public final zzgwb queueProvider;
    public final zzgwb schedulerHolder;
    public final zzgwb finalProvider;
    public final zzgwb floatProvider;
    public final zzgwb shortProvider;
    public final zzgwb superProvider;
    public final zzgwb throwHolder;
    public final zzgwb whileProvider;
    public final zzgwb doubleProvider;
    public final zzgwb importProvider;
    public final zzgwb nativeProvider;
    /**
     * Map with two entries, keyed by zzfdx.SIGNALS and zzfdx.RENDERER; charProvider is the only
     * node that reads it.
     */
    public final zzgwb serviceMap;
    public final zzgwb charProvider;
    public final zzgwb elseProvider;
    public final zzgwb handlerList;
    public final zzgwb longProvider;
    public final zzgwb thisList;
    public final zzgwb voidProvider;
    public final zzgwb breakProvider;
    public final zzgwb returnProvider;
    public final zzgwb staticProvider;
    public final zzgwb switchProvider;
    public final zzgwb throwsProvider;
    public final zzgwb booleanProvider;
    public final zzgwb defaultProvider;
    public final zzgwb extendsProvider;
    public final zzgwb finallyList;
    public final zzgwb packageProvider;
    public final zzgwb privateProvider;
    /**
     * Built from adModule and the default signals; tokenProvider, tokenCacheProvider,
     * clickProvider, bundleMap and the renderer nodes all take it, and getAbstractProvider returns
     * it.
     */
    public final zzgwb abstractProvider;
    public final zzgwb tokenProvider;
    public final zzgwb tokenCacheProvider;
    public final zzgwb clickProvider;
    public final zzgwb clockProvider;
    public final zzgwb clockHolder2;
    public final zzgwb timeZoneProvider;
    public final zzgwb signalHolder;
    public final zzgwb signalProvider2;
    public final zzgwb signalList;
    public final zzgwb signalSource;
    public final zzgwb signalSupplier;
    public final zzgwb timerList;
    public final zzgwb signalListProvider;
    public final zzgwb bundleProvider;
    public final zzgwb bundleMap;
    public final zzgwb signalSource2;
    public final zzgwb signalsHolder;
    public final zzgwb signalsList2;
    public final zzgwb bundleHolder;
    public final zzgwb interstitialHolder;
    public final zzgwb clockProvider2;
    public final zzgwb clockHolder;
    public final zzgwb eventSource2;
    public final zzgwb packageInfo;
    public final zzgwb packageInfo2;
    public final zzgwb clockHolder3;
    public final zzgwb clockSource;
    public final zzgwb deviceClockProvider;
    public final zzgwb timeHolder2;
    public final zzgwb timeValueHolder;
    public final zzgwb timeProvider;
    public final zzgwb eventHandler2;
    public final zzgwb gestureProvider;
    public final zzgwb gestureHandler;
    public final zzgwb keyProvider;
    public final zzgwb keySource;
    public final zzgwb keyHolder;
    public final zzgwb keyStore;
    public final zzgwb keyCache;
    public final zzgwb keyListProvider;
    public final zzgwb tokenListProvider;
    public final zzgwb tokenHolder;
    public final zzgwb tokenSupplier;
    public final zzgwb tokenCache;
    public final zzgwb tokenValueProvider;
    public final zzgwb signalsHolder2;
    /**
     * Collects the 36 signal nodes gathered in the constructor; renderingHolder is the only node
     * built from the whole set.
     */
    public final zzgwb signalsList;
    /**
     * Built from the extends signals alone; continue__3 returns its value, and renderingHolder,
     * gatewayProvider, adFormatProvider, signalProvider, monitorHolder and sourceProvider all take
     * it.
     */
    public final zzgwb renderingProvider;
    public final zzgwb renderingHolder;
    public final zzgwb rendererFactory;
    public final zzgwb loaderProvider;
    public final zzgwb loaderHolder2;
    public final zzgwb loaderSupplier;
    /**
     * Set of seven listener nodes that sessionSupplier pairs with the loader.
     */
    public final zzgwb sessionListenerSet;
    /**
     * implements__3 returns the value this node yields; signalProvider also takes it, so session
     * creation and signal building share the same node.
     */
    public final zzgwb sessionSupplier;
    public final zzgwb gatewayProvider;
    public final zzgwb npaSettingProvider;
    public final zzgwb inspectorProvider;
    /**
     * Two-entry map from setting name to provider; settingsHolder combines it with settingsMap.
     */
    public final zzgwb settingsList;
    public final zzgwb cookieProvider;
    public final zzgwb renderInBrowserProvider;
    public final zzgwb contentOptOutProvider;
    public final zzgwb contentVerticalOptOut;
    public final zzgwb consentProvider;
    public final zzgwb gestureSettingsProvider;
    public final zzgwb testModeProvider;
    public final zzgwb settingsMap;
    public final zzgwb settingsHolder;
    public final zzgwb localeList;
    public final zzgwb localeSource;
    public final zzgwb localeBuilder;
    public final zzgwb localeHolder2;
    public final zzgwb localeHolder;
    public final zzgwb timeZoneHolder;
    /**
     * Wraps this container, so each node built from it (eventHandler, trackingProvider,
     * interstitialProvider, customRendererHolder, customTabsProvider) receives a path back to the
     * component that built it.
     */
    public final zzgwb adSessionHolder;
    public final zzgwb eventHandler;
    public final zzgwb gestureEventHandler;
    public final zzgwb renderHandler;
    public final zzgwb trackingProvider;
    public final zzgwb renderProvider2;
    public final zzgwb adFormatProvider;
    public final zzgwb viewabilityProvider;
    public final zzgwb pageCountProvider;
    public final zzgwb interstitialProvider;
    public final zzgwb interstitialHandler;
    public final zzgwb customRendererHolder;
    public final zzgwb customRendererProvider;
    public final zzgwb customTabsProvider;
    public final zzgwb recursiveProvider;
    public final zzgwb recursiveHandler;
    public final zzgwb recursiveSupplier;
    public final zzgwb recursiveRenderer;
    /**
     * Six-entry map from renderer name to renderer node; rendererHolder wraps it for
     * signalProvider.
     */
    public final zzgwb rendererMap;
    public final zzgwb rendererHolder;
    public final zzgwb signalProvider;
    public final zzgwb clientSignalSupplier;
    public final zzgwb pageSignalSource;
    public final zzgwb signalSourceSet;
    public final zzgwb signalAggregator;
    public final zzgwb dataProvider3;
    public final zzgwb clockUpdater;
    public final zzgwb fetchClockHolder;
    public final zzgwb dataProvider;
    public final zzgwb dataProvider2;
    public final zzgwb dataHolder3;
    public final zzgwb dataSource6;
    public final zzgwb monitorHolder;
    public final zzgwb bundleSource2;
    public final zzgwb bundleHolder2;
    public final zzgwb bundleProvider2;
    public final zzgwb monitorSource2;
    public final zzgwb clockHolder4;
    public final zzgwb timerProvider;
    public final zzgwb gestureHandler3;
    public final zzgwb timerHandler;
    public final zzgwb dataReporter;
    public final zzgwb clockSource2;
    public final zzgwb sourceHandler;
    public final zzgwb sessionHolder;
    public final zzgwb sessionSource;
    public final zzgwb loggerSource;
    public final zzgwb sessionSource2;
    public final zzgwb sessionHolder2;
    public final zzgwb eventSource3;
    public final zzgwb clockSource3;
    public final zzgwb urlHolder;
    public final zzgwb urlSource;
    public final zzgwb sourceProvider;
    /**
     * Widest node in the graph, taking fourteen inputs; transient__4 returns its value.
     */
    public final zzgwb signalsSource;
    public final zzgwb shortEventSource;
    public final zzgwb monitorHolder2;
    public final zzgwb clientDataHolder;
    public final zzgwb monitorProvider3;
    public final zzgwb timerHandler2;
    public final zzgwb monitorHandler;
    public final zzgwb sourceSource4;
    public final zzgwb bundleProvider3;
    public final zzgwb providerProvider2;
    public final zzgwb serviceHolder2;
    public final zzgwb providerHolder;
    public final zzgwb handlerProvider;
    public final zzgwb providerHandler;
    public final zzgwb timerHolder2;
    public final zzgwb versionList;
    public final zzgwb clockHolder5;
    public final zzgwb loggerHandler;
    public final zzgwb loaderEventSource;
    public final zzgwb sourceProvider2;
    public final zzgwb versionHandler;
    public final zzgwb loggerSource2;
    public final zzgwb serviceHandler;
    public final zzgwb loaderHolder3;
    public final zzgwb monitorHandler2;
    public final zzgwb monitorHolder3;
    public final zzgwb timerHolder;
    public final zzgwb holderSource;
    public final zzgwb countSource2;
    public final zzgwb countList;
    public final zzgwb packageHandler;
    public final zzgwb handlerHandler;
    public final zzgwb loggerHolder2;
    public final zzgwb providerSource2;
    public final zzgwb serviceProvider2;
    public final zzgwb dataList;
    public final zzgwb sessionSource5;
    public final zzgwb handlerSource2;
    public final zzgwb sourceHolder2;

    /**
     * settingsModule and taskModule are not read in this body; every other argument is stored or
     * passed into at least one node. Because the fields are final, Java rejects reading one before
     * it is assigned, so each statement here may only use fields set by the statements above it;
     * when a node gains an input, its line has to move below the line that builds that input.
     */
    public AdsModuleContainer(final SignalComponent2 signal, final zzcso signalsModule, final zzfbe requestModule, final zzctz adContext, final zzdqp eventModule, final zzdav loader, final zzcus adModule, final zzefr rendererModule, final zzeho customRendererModule, final zzezr taskModule, final zzexa requestOptions, final zzewd extraOptions, final zzcke settingsModule) {
        // Assigned first because later statements read this.signal as well as the parameter; both
        // refer to the same object from here on.
        this.signal = signal;
        this.loader = loader;
        // The default signals getter is called again for almost every node below, so the getter is
        // called once per node rather than once for the whole constructor.
        this.pairedSource = zzgvn.implements__3(new zzfbh(SignalComponent2.getDefaultSignals(signal), SignalComponent2.getRequestSignals(signal)));
        this.wrappedSource = new zzfbf(requestModule, this.pairedSource);
        this.formatSource = new zzdur(SignalComponent2.getDefaultSignals(signal));
        this.schedulerProvider = zzgvn.implements__3(zzduu.transient__4());
        // Takes formatSource and schedulerProvider, which are why those two are built just above.
        this.rendererProvider = zzgvn.implements__3(new zzdog(SignalComponent2.getDefaultSignals(signal), this.formatSource, SignalComponent2.getPublicSignals(signal), zzdet.transient__4(), this.schedulerProvider));
        // Built from the requestOptions argument rather than from the signal component;
        // pageProvider and clockProvider2 both read it.
        this.configProvider = zzgvp.implements__3(requestOptions);
        // pageProvider feeds signalsProvider here and later pageSignalSource, bundleProvider2,
        // serviceHolder2, versionList and loggerSource2, each paired with a zzfcy.transient__4()
        // result.
        this.pageProvider = zzgvn.implements__3(new zzdox(this.rendererProvider, this.configProvider));
        this.signalsProvider = zzgvn.implements__3(new zzdoi(this.pageProvider, zzfcy.transient__4()));
        this.contextHolder = new zzcuz(adModule);
        this.timeHolder = zzgvn.implements__3(zzdup.transient__4());
        // Combines the char and request signals with contextHolder and timeHolder, which is why
        // those two are assigned just before; queueProvider, longProvider, signalList and
        // gatewayProvider all read it.
        this.queueSource = zzgvn.implements__3(new zzdpy(SignalComponent2.getCharSignals(signal), SignalComponent2.getRequestSignals(signal), this.contextHolder, this.timeHolder, zzdev.transient__4()));
        this.queueProvider = zzgvn.implements__3(new zzdpo(this.queueSource, SignalComponent2.getCharSignals(signal)));
        this.schedulerHolder = zzgvn.implements__3(new zzduv(this.schedulerProvider));
        // Built from schedulerHolder, which in turn wraps schedulerProvider, so this chain depends
        // on the scheduler built near the top.
        this.finalProvider = zzgvn.implements__3(new zzdzg(this.schedulerHolder, SignalComponent2.getConstSignals(signal), SignalComponent2.getRequestSignals(signal)));
        this.floatProvider = zzgvn.implements__3(new zzdpq(this.queueProvider, zzfcy.transient__4(), this.finalProvider));
        this.shortProvider = zzgvn.implements__3(new zzdra(SignalComponent2.getFinalSignals(signal), SignalComponent2.getInterfaceSignals(signal)));
        // First of nine nodes built the same way from eventModule, shortProvider and a
        // zzfcy.transient__4() result (zzdqr, zzdqy, zzdqu, zzdqs, zzdqq, zzdqx, zzdqw, zzdqt,
        // zzdqv); they differ only in class, so shortProvider must exist before any of them.
        this.superProvider = new zzdqr(eventModule, this.shortProvider, zzfcy.transient__4());
        // First of many nodes built from the loader argument alone; this one joins the listener
        // set, while most of the others are reached only through the static getters.
        this.throwHolder = new zzdbc(loader);
        this.whileProvider = zzgvn.implements__3(new zzdsr(SignalComponent2.getPrivateSignals(signal), this.contextHolder, this.timeHolder));
        this.doubleProvider = new zzdsq(this.whileProvider, zzfcy.transient__4());
        this.importProvider = zzgvn.implements__3(zzdoo.transient__4());
        this.nativeProvider = zzgvn.implements__3(zzdoq.transient__4());
        // Sized for two entries, matching the two keys added next.
        final zzgvr taskMapBuilder = zzgvs.transient__5(2);
        taskMapBuilder.implements__3(zzfdx.SIGNALS, this.importProvider);
        taskMapBuilder.implements__3(zzfdx.RENDERER, this.nativeProvider);
        this.serviceMap = taskMapBuilder.transient__5();
        // Reads both rendererProvider and the task map, so it waits until serviceMap is built.
        this.charProvider = new zzdpk(this.rendererProvider, this.serviceMap);
        this.elseProvider = zzgvn.implements__3(new zzdor(zzfcy.transient__4(), this.charProvider));
        // Each zzgvz builder here is created with two counts that equal the number of
        // implements__3 and transient__4 calls made on it afterwards: two and zero for this set.
        // Keep them equal when adding or removing an entry.
        final zzgvy handlerSetBuilder = zzgvz.transient__4(2, 0);
        handlerSetBuilder.implements__3(zzdpu.transient__4());
        handlerSetBuilder.implements__3(zzdpw.transient__4());
        this.handlerList = handlerSetBuilder.transient__5();
        // Combines queueSource with the two-entry handler set and the short signals.
        this.longProvider = zzgvn.implements__3(new zzdqg(this.queueSource, this.handlerList, SignalComponent2.getShortSignals(signal)));
        // One implements__3 entry, so the counts are one and zero.
        final zzgvy thisSetBuilder = zzgvz.transient__4(1, 0);
        thisSetBuilder.implements__3(zzdzk.transient__4());
        this.thisList = thisSetBuilder.transient__5();
        this.voidProvider = zzgvn.implements__3(new zzdzn(this.thisList, this.schedulerHolder));
        this.breakProvider = zzgvn.implements__3(new zzdps(this.longProvider, zzfcy.transient__4(), this.voidProvider));
        this.returnProvider = new zzdqy(eventModule, this.shortProvider, zzfcy.transient__4());
        this.staticProvider = zzgvn.implements__3(zzeab.transient__4());
        // Start of a chain: switchProvider feeds throwsProvider, which feeds booleanProvider,
        // which defaultProvider joins with staticProvider before extendsProvider wraps the result.
        // throwsProvider is also reused by loaderProvider.
        this.switchProvider = new zzdzs(SignalComponent2.getDefaultSignals(signal));
        this.throwsProvider = new zzdzw(this.switchProvider, SignalComponent2.getFloatSignals(signal));
        this.booleanProvider = new zzeae(this.throwsProvider, SignalComponent2.getContinuationSignals(signal));
        this.defaultProvider = new zzeam(this.staticProvider, this.booleanProvider);
        this.extendsProvider = zzgvn.implements__3(new zzdzq(this.defaultProvider, zzfcy.transient__4()));
        // Counts of two and two: elseProvider and returnProvider are added through transient__4,
        // breakProvider and extendsProvider through implements__3, so moving an entry between the
        // two calls changes which count must be adjusted.
        final zzgvy finallySetBuilder = zzgvz.transient__4(2, 2);
        finallySetBuilder.transient__4(this.elseProvider);
        finallySetBuilder.implements__3(this.breakProvider);
        finallySetBuilder.transient__4(this.returnProvider);
        finallySetBuilder.implements__3(this.extendsProvider);
        this.finallyList = finallySetBuilder.transient__5();
        // packageProvider wraps the four-entry set, and privateProvider then adds the identity
        // signals; privateProvider is passed to more than a dozen later nodes.
        this.packageProvider = new zzfeg(this.finallyList);
        this.privateProvider = zzgvn.implements__3(new zzfef(zzfcy.transient__4(), SignalComponent2.getIdentitySignals(signal), this.packageProvider));
        this.abstractProvider = zzgvn.implements__3(new zzcuu(adModule, SignalComponent2.getDefaultSignals(signal)));
        // tokenProvider, tokenCacheProvider and clickProvider all read abstractProvider, and
        // tokenCacheProvider also reads tokenProvider, so these lines keep that order.
        this.tokenProvider = new zzdul(this.abstractProvider);
        this.tokenCacheProvider = zzgvn.implements__3(new zzduq(this.abstractProvider, this.tokenProvider));
        this.clickProvider = zzgvn.implements__3(new zzduj(this.privateProvider, this.abstractProvider));
        this.clockProvider = new zzemr(zzfcy.transient__4());
        // clockHolder2 is the only entry in the 36-entry signal set that is added through
        // transient__4.
        this.clockHolder2 = new zzemz(this.clockProvider, SignalComponent2.getIdentitySignals(signal));
        // timeZoneProvider feeds signalHolder, and signalHolder feeds signalProvider2 and every
        // signalsModule node built further down (zzcsu, zzcst, zzcsq, zzcsr, zzcsp, zzcss).
        this.timeZoneProvider = zzgvn.implements__3(new zzcsv(SignalComponent2.getShortSignals(signal), SignalComponent2.getRequestSignals(signal), this.contextHolder));
        this.signalHolder = zzgvn.implements__3(new zzcsx(SignalComponent2.getShortSignals(signal), this.timeZoneProvider));
        this.signalProvider2 = new zzcux(adModule, this.signalHolder);
        // Reads six fields, including pairedSource, signalHolder, contextHolder and queueSource,
        // so it can only come after all of them.
        this.signalList = new zzema(this.signalProvider2, SignalComponent2.getNativeSignals(signal), this.signalHolder, this.pairedSource, this.contextHolder, this.queueSource);
        this.signalSource = new zzekz(SignalComponent2.getSynchronizedSignals(signal), this.contextHolder, SignalComponent2.getDefaultSignals(signal), SignalComponent2.getSwitchSignals(signal));
        this.signalSupplier = new zzekn(SignalComponent2.getShortSignals(signal), this.contextHolder);
        // One-entry set reused by both signalListProvider and signalSource2.
        final zzgvy timerSetBuilder = zzgvz.transient__4(1, 0);
        timerSetBuilder.implements__3(zzdev.transient__4());
        this.timerList = timerSetBuilder.transient__5();
        this.signalListProvider = new zzeou(zzfcy.transient__4(), SignalComponent2.getDefaultSignals(signal), this.timerList);
        this.bundleProvider = new zzelj(zzfcy.transient__4(), SignalComponent2.getMetricsSignals(signal), SignalComponent2.getStrictSignals(signal), SignalComponent2.getVolatileSignals(signal));
        this.bundleMap = new zzeni(this.abstractProvider, zzfcy.transient__4());
        this.signalSource2 = new zzelc(this.timerList);
        this.signalsHolder = new zzcuv(adModule);
        this.signalsList2 = new zzepc(zzfcy.transient__4(), this.signalsHolder);
        this.bundleHolder = new zzene(SignalComponent2.getDefaultSignals(signal), zzfcy.transient__4());
        // Built from tokenProvider and tokenCacheProvider, which were built earlier from
        // abstractProvider.
        this.interstitialHolder = new zzeoy(this.tokenProvider, this.tokenCacheProvider);
        this.clockProvider2 = new zzeqk(this.configProvider);
        this.clockHolder = new zzeln(zzfcy.transient__4(), this.contextHolder, SignalComponent2.getPublicSignals(signal), SignalComponent2.getRequestSignals(signal));
        this.eventSource2 = new zzeme(zzfcy.transient__4(), SignalComponent2.getDefaultSignals(signal));
        this.packageInfo = zzgvn.implements__3(new zzdui(SignalComponent2.getPackageSignals(signal), SignalComponent2.getDefaultSignals(signal), zzfcy.transient__4()));
        this.packageInfo2 = new zzekv(this.packageInfo, zzfcy.transient__4());
        this.clockHolder3 = new zzeqh(zzfcy.transient__4(), SignalComponent2.getDefaultSignals(signal), SignalComponent2.getPublicSignals(signal));
        this.clockSource = new zzerc(zzfcy.transient__4(), SignalComponent2.getDefaultSignals(signal));
        this.deviceClockProvider = new zzeoc(zzfcy.transient__4());
        this.timeHolder2 = new zzeqd(SignalComponent2.getJobSignals(signal), zzfcy.transient__4(), SignalComponent2.getDefaultSignals(signal));
        this.timeValueHolder = new zzenm(zzfcy.transient__4());
        this.timeProvider = new zzeog(zzfcy.transient__4(), SignalComponent2.getEnvironmentSignals(signal));
        this.eventHandler2 = new zzelr(zzfcy.transient__4(), SignalComponent2.getSwitchSignals(signal));
        this.gestureProvider = zzgvn.implements__3(new zzehy(SignalComponent2.getMetricsSignals(signal)));
        this.gestureHandler = new zzeps(zzfcy.transient__4(), SignalComponent2.getIdentitySignals(signal), zzdev.transient__4(), SignalComponent2.getAlternateSignals(signal), this.abstractProvider, this.contextHolder, this.gestureProvider, SignalComponent2.getMetricsSignals(signal), SignalComponent2.getThisSignals(signal));
        this.keyProvider = new zzeqo(zzfcy.transient__4(), SignalComponent2.getDefaultSignals(signal));
        // Built from the extraOptions argument; keyHolder is its only reader.
        this.keySource = zzgvp.implements__3(extraOptions);
        this.keyHolder = new zzeml(this.keySource);
        // Reuses schedulerProvider and timeHolder from the top of the constructor rather than
        // building new ones.
        this.keyStore = new zzepj(this.schedulerProvider, this.timeHolder);
        this.keyCache = new zzemv(zzfcy.transient__4(), SignalComponent2.getIterationSignals(signal), this.contextHolder, zzdev.transient__4());
        this.keyListProvider = new zzeny(zzfcy.transient__4(), SignalComponent2.getPrivateSignals(signal));
        this.tokenListProvider = new zzepz(zzfcy.transient__4(), SignalComponent2.getIdentitySignals(signal), zzdev.transient__4(), this.abstractProvider, this.contextHolder, SignalComponent2.getInterfaceSignals(signal));
        this.tokenHolder = new zzenq(zzfcy.transient__4(), this.contextHolder);
        this.tokenSupplier = new zzelx(SignalComponent2.getDefaultSignals(signal), SignalComponent2.getSwitchSignals(signal), SignalComponent2.getIdentitySignals(signal), zzfcy.transient__4());
        this.tokenCache = new zzekr(zzfcy.transient__4(), this.contextHolder, SignalComponent2.getNewSignals(signal));
        this.tokenValueProvider = new zzekf(SignalComponent2.getDefaultSignals(signal));
        this.signalsHolder2 = new zzepg(SignalComponent2.getDefaultSignals(signal), zzfcy.transient__4(), this.contextHolder, SignalComponent2.getPublicSignals(signal));
        // Counts of 35 and 1: thirty-five implements__3 calls follow, plus the single transient__4
        // call for clockHolder2. Adding a signal node means adding its call here and raising the
        // first count by one.
        final zzgvy signalsSetBuilder = zzgvz.transient__4(35, 1);
        signalsSetBuilder.transient__4(this.clockHolder2);
        signalsSetBuilder.implements__3(this.signalList);
        signalsSetBuilder.implements__3(this.signalSource);
        signalsSetBuilder.implements__3(this.signalSupplier);
        signalsSetBuilder.implements__3(this.signalListProvider);
        signalsSetBuilder.implements__3(this.bundleProvider);
        signalsSetBuilder.implements__3(this.bundleMap);
        signalsSetBuilder.implements__3(this.signalSource2);
        signalsSetBuilder.implements__3(this.signalsList2);
        signalsSetBuilder.implements__3(this.bundleHolder);
        signalsSetBuilder.implements__3(this.interstitialHolder);
        signalsSetBuilder.implements__3(this.clockProvider2);
        signalsSetBuilder.implements__3(this.clockHolder);
        signalsSetBuilder.implements__3(this.eventSource2);
        signalsSetBuilder.implements__3(this.packageInfo2);
        signalsSetBuilder.implements__3(this.clockHolder3);
        // Two entries come straight from the signal component (synchronized and instance signals)
        // instead of from fields built in this constructor.
        signalsSetBuilder.implements__3(SignalComponent2.getSynchronizedSignals(this.signal));
        signalsSetBuilder.implements__3(this.clockSource);
        signalsSetBuilder.implements__3(SignalComponent2.getInstanceSignals(this.signal));
        signalsSetBuilder.implements__3(this.deviceClockProvider);
        signalsSetBuilder.implements__3(this.timeHolder2);
        signalsSetBuilder.implements__3(this.timeValueHolder);
        signalsSetBuilder.implements__3(this.timeProvider);
        signalsSetBuilder.implements__3(this.eventHandler2);
        signalsSetBuilder.implements__3(this.gestureHandler);
        signalsSetBuilder.implements__3(this.keyProvider);
        signalsSetBuilder.implements__3(this.keyHolder);
        signalsSetBuilder.implements__3(this.keyStore);
        signalsSetBuilder.implements__3(this.keyCache);
        signalsSetBuilder.implements__3(this.keyListProvider);
        signalsSetBuilder.implements__3(this.tokenListProvider);
        signalsSetBuilder.implements__3(this.tokenHolder);
        signalsSetBuilder.implements__3(this.tokenSupplier);
        signalsSetBuilder.implements__3(this.tokenCache);
        signalsSetBuilder.implements__3(this.tokenValueProvider);
        signalsSetBuilder.implements__3(this.signalsHolder2);
        this.signalsList = signalsSetBuilder.transient__5();
        this.renderingProvider = zzgvn.implements__3(new zzffr(SignalComponent2.getExtendsSignals(signal)));
        // Takes the whole 36-entry signal set, so it can only be built once every entry above has
        // been assigned.
        this.renderingHolder = new zzequ(SignalComponent2.getDefaultSignals(signal), zzfcy.transient__4(), this.signalsList, this.renderingProvider, SignalComponent2.getClassSignals(signal));
        // Reads eleven inputs; signalsSource and loaderProvider both take this node as well.
        this.rendererFactory = new zzcun(this.privateProvider, SignalComponent2.getPublicSignals(signal), this.tokenProvider, this.formatSource, zzdun.transient__4(), this.tokenCacheProvider, this.clickProvider, SignalComponent2.getContinuationSignals(signal), this.schedulerProvider, this.renderingHolder, this.contextHolder);
        // loaderProvider feeds loaderHolder2, which feeds loaderSupplier here and timerHolder
        // later.
        this.loaderProvider = new zzeaj(SignalComponent2.getDefaultSignals(signal), this.rendererFactory, this.staticProvider, this.throwsProvider, SignalComponent2.getContinuationSignals(signal));
        this.loaderHolder2 = zzgvn.implements__3(new zzdzy(this.loaderProvider, SignalComponent2.getContinuationSignals(signal)));
        this.loaderSupplier = zzgvn.implements__3(new zzdzo(this.loaderHolder2, zzfcy.transient__4()));
        // Counts of five and two: superProvider and throwHolder go through transient__4, the other
        // five through implements__3.
        final zzgvy listenerSetBuilder = zzgvz.transient__4(5, 2);
        listenerSetBuilder.implements__3(this.wrappedSource);
        listenerSetBuilder.implements__3(this.signalsProvider);
        listenerSetBuilder.implements__3(this.floatProvider);
        listenerSetBuilder.transient__4(this.superProvider);
        listenerSetBuilder.transient__4(this.throwHolder);
        listenerSetBuilder.implements__3(this.doubleProvider);
        listenerSetBuilder.implements__3(this.loaderSupplier);
        this.sessionListenerSet = listenerSetBuilder.transient__5();
        // Pairs the loader argument with the seven-entry listener set.
        this.sessionSupplier = zzgvn.implements__3(new zzdaw(loader, this.sessionListenerSet));
        this.gatewayProvider = new zzdvj(SignalComponent2.getInterfaceSignals(signal), SignalComponent2.getDefaultSignals(signal), SignalComponent2.getPublicSignals(signal), this.contextHolder, zzfcy.transient__4(), zzdev.transient__4(), this.renderingProvider, this.queueSource);
        this.npaSettingProvider = new zzcna(SignalComponent2.getProtectedSignals(signal));
        this.inspectorProvider = new zzcmu(SignalComponent2.getPrivateSignals(signal));
        // Two-entry map from setting names to providers built from the protected and private
        // signals; settingsHolder joins it with the seven-entry map built below.
        final zzgvr settingsListBuilder = zzgvs.transient__5(2);
        settingsListBuilder.implements__3("setAppMeasurementNPA", this.npaSettingProvider);
        settingsListBuilder.implements__3("setInspectorServerData", this.inspectorProvider);
        this.settingsList = settingsListBuilder.transient__5();
        this.cookieProvider = new zzcnc(this.abstractProvider);
        this.renderInBrowserProvider = new zzcmy(SignalComponent2.getEnvironmentSignals(signal));
        this.contentOptOutProvider = zzgvn.implements__3(new zzcmo(SignalComponent2.getContinuationSignals(signal)));
        this.contentVerticalOptOut = new zzcmq(SignalComponent2.getContinuationSignals(signal));
        this.consentProvider = new zzcmw(SignalComponent2.getDefaultSignals(signal));
        this.gestureSettingsProvider = new zzcms(SignalComponent2.getPrivateSignals(signal));
        this.testModeProvider = new zzcne(SignalComponent2.getPrivateSignals(signal));
        // Sized for seven entries, matching the seven setting names added next.
        final zzgvr settingsMapBuilder = zzgvs.transient__5(7);
        settingsMapBuilder.implements__3("setCookie", this.cookieProvider);
        settingsMapBuilder.implements__3("setRenderInBrowser", this.renderInBrowserProvider);
        settingsMapBuilder.implements__3("contentUrlOptedOutSetting", this.contentOptOutProvider);
        settingsMapBuilder.implements__3("contentVerticalOptedOutSetting", this.contentVerticalOptOut);
        settingsMapBuilder.implements__3("setAppMeasurementConsentConfig", this.consentProvider);
        settingsMapBuilder.implements__3("setInspectorGesture", this.gestureSettingsProvider);
        settingsMapBuilder.implements__3("setTestMode", this.testModeProvider);
        this.settingsMap = settingsMapBuilder.transient__5();
        this.settingsHolder = new zzcmk(this.settingsList, this.settingsMap);
        // localeList gathers four signal values; localeBuilder then joins it with rendererModule,
        // localeSource and the short and long signals.
        this.localeList = new zzefm(SignalComponent2.getCompactSignals(signal), SignalComponent2.getIfSignals(signal), SignalComponent2.getClassSignals(signal), SignalComponent2.getConstSignals(signal));
        this.localeSource = zzgvn.implements__3(new zzcut(adModule, this.timeHolder));
        this.localeBuilder = zzgvn.implements__3(new zzefs(rendererModule, SignalComponent2.getShortSignals(signal), this.localeList, this.localeSource, SignalComponent2.getLongSignals(signal)));
        this.localeHolder2 = new zzcuy(adModule);
        this.localeHolder = zzgvn.implements__3(zzezv.transient__4());
        // Takes nine inputs, including localeBuilder and signalProvider2; signalProvider reads it
        // and getTimeZoneHolder returns it.
        this.timeZoneHolder = zzgvn.implements__3(new zzfgg(this.localeBuilder, SignalComponent2.getPublicSignals(signal), this.signalProvider2, SignalComponent2.getNativeSignals(signal), this.abstractProvider, this.localeHolder2, this.localeHolder, SignalComponent2.getShortSignals(signal), SignalComponent2.getPackageSignals(signal)));
        // Built from the container field, which already refers to this object, so this graph node
        // holds the component while the component is still being constructed.
        this.adSessionHolder = zzgvp.transient__4(this.container);
        this.eventHandler = new zzeeh(this.abstractProvider, this.adSessionHolder);
        this.gestureEventHandler = new zzegu(this.gestureProvider);
        // renderHandler, renderProvider2, customRendererProvider, interstitialProvider,
        // customTabsProvider and recursiveRenderer are the six values placed in rendererMap below.
        this.renderHandler = new zzdew(this.privateProvider, SignalComponent2.getPrimarySignals(signal), this.eventHandler, this.gestureEventHandler);
        this.trackingProvider = new zzeed(this.abstractProvider, SignalComponent2.getPublicSignals(signal), this.adSessionHolder, zzfcy.transient__4());
        this.renderProvider2 = new zzehb(this.privateProvider, SignalComponent2.getPrimarySignals(signal), SignalComponent2.getSecondarySignals(signal), this.trackingProvider);
        this.adFormatProvider = zzgvn.implements__3(new zzbcn(SignalComponent2.getDefaultSignals(signal), SignalComponent2.getIdentitySignals(signal), SignalComponent2.getFinallySignals(signal), this.renderingProvider));
        this.viewabilityProvider = new zzcuh(SignalComponent2.getViewSignals(signal));
        // SharedInstanceHolder3.getInstance() is called here as one of eight inputs;
        // adFormatProvider and rendererProvider are read from earlier fields.
        this.pageCountProvider = zzgvn.implements__3(new zzdnm(SharedInstanceHolder3.getInstance(), this.abstractProvider, SignalComponent2.getPackageSignals(signal), this.adFormatProvider, SignalComponent2.getPublicSignals(signal), SignalComponent2.getStaticSignals(signal), this.rendererProvider, this.viewabilityProvider));
        this.interstitialProvider = new zzedz(this.abstractProvider, SignalComponent2.getPublicSignals(signal), this.contextHolder, SignalComponent2.getDoSignals(signal), this.adSessionHolder, this.pageCountProvider, zzbim.transient__4());
        // customRendererModule is read twice, here and by recursiveHandler, each time by a
        // different node class.
        this.interstitialHandler = new zzehp(customRendererModule);
        this.customRendererHolder = new zzehw(this.adSessionHolder);
        this.customRendererProvider = new zzehn(this.privateProvider, SignalComponent2.getPrimarySignals(signal), this.interstitialHandler, this.customRendererHolder);
        this.customTabsProvider = new zzedl(this.abstractProvider, SignalComponent2.getDoSignals(signal), this.adSessionHolder, SignalComponent2.getEnvironmentSignals(signal));
        this.recursiveProvider = new zzcva(adModule);
        this.recursiveHandler = new zzehq(customRendererModule);
        this.recursiveSupplier = new zzdbo(loader);
        this.recursiveRenderer = new zzefg(SignalComponent2.getInterfaceSignals(signal), this.recursiveProvider, this.recursiveHandler, this.recursiveSupplier, this.localeBuilder, this.localeSource);
        // Sized for six entries; each key names one renderer and maps to the node built just above
        // for it.
        final zzgvr rendererMapBuilder = zzgvs.transient__5(6);
        rendererMapBuilder.implements__3("RtbRendererInterstitial", this.renderHandler);
        rendererMapBuilder.implements__3("ThirdPartyRenderer", this.renderProvider2);
        rendererMapBuilder.implements__3("FirstPartyRenderer", this.interstitialProvider);
        rendererMapBuilder.implements__3("CustomRenderer", this.customRendererProvider);
        rendererMapBuilder.implements__3("CustomTabsRenderer", this.customTabsProvider);
        rendererMapBuilder.implements__3("RecursiveRenderer", this.recursiveRenderer);
        this.rendererMap = rendererMapBuilder.transient__5();
        this.rendererHolder = zzgvn.implements__3(new zzcrj(this.rendererMap));
        // Takes eleven inputs, including sessionSupplier, timeZoneHolder and rendererHolder, so it
        // comes after the renderer map is complete.
        this.signalProvider = new zzefq(SignalComponent2.getDefaultSignals(signal), this.privateProvider, this.localeBuilder, this.sessionSupplier, this.timeZoneHolder, SignalComponent2.getLongSignals(signal), this.rendererHolder, zzfcy.transient__4(), SignalComponent2.getIdentitySignals(signal), this.localeSource, this.renderingProvider);
        this.clientSignalSupplier = new zzcsu(signalsModule, this.signalHolder);
        this.pageSignalSource = zzgvn.implements__3(new zzdok(this.pageProvider, zzfcy.transient__4()));
        // Two implements__3 entries, one from signalsModule and one from pageProvider;
        // signalAggregator wraps the set.
        final zzgvy signalSourceSetBuilder = zzgvz.transient__4(2, 0);
        signalSourceSetBuilder.implements__3(this.clientSignalSupplier);
        signalSourceSetBuilder.implements__3(this.pageSignalSource);
        this.signalSourceSet = signalSourceSetBuilder.transient__5();
        this.signalAggregator = zzgvn.implements__3(new zzdao(this.signalSourceSet));
        // Built from a literal null rather than from a constructor argument, and passed to
        // signalsSource as it stands.
        this.dataProvider3 = zzgvp.implements__3(null);
        this.clockUpdater = new zzdvu(SignalComponent2.getDefaultSignals(signal));
        this.fetchClockHolder = new zzdzc(SignalComponent2.getAbstractSignals(signal));
        // ClockFactory.create() is called here and again for urlHolder, so each node receives the
        // result of its own call; fetchClockHolder is shared by both nodes.
        this.dataProvider = new zzdyk(SignalComponent2.getDefaultSignals(signal), zzfcy.transient__4(), ClockFactory.create(), SignalComponent2.getLocalSignals(signal), this.fetchClockHolder, SignalComponent2.getThrowsSignals(signal), DefaultInstanceHolder.getSharedInstance(), SignalComponent2.getExtendsSignals(signal));
        // Joins clockUpdater and dataProvider with the extends, default and public signals;
        // signalsSource takes it directly.
        this.dataProvider2 = new zzdwo(zzfcy.transient__4(), this.clockUpdater, this.dataProvider, SignalComponent2.getExtendsSignals(signal), SignalComponent2.getDefaultSignals(signal), SignalComponent2.getPublicSignals(signal));
        this.dataHolder3 = new zzdus(this.abstractProvider);
        this.dataSource6 = new zzdue(zzfdc.transient__4(), zzfcy.transient__4(), this.dataHolder3, this.dataProvider);
        this.monitorHolder = new zzdve(SignalComponent2.getDefaultSignals(signal), this.contextHolder, this.dataSource6, zzfcy.transient__4(), SignalComponent2.getIdentitySignals(signal), this.staticProvider, this.renderingProvider);
        // A one-entry map keyed "Network", built with zzgvv rather than zzgvs; loggerSource takes
        // it together with sessionSource.
        final zzgvu networkMapBuilder = zzgvv.transient__5(1);
        networkMapBuilder.implements__3("Network", this.monitorHolder);
        this.bundleSource2 = networkMapBuilder.transient__5();
        this.bundleHolder2 = new zzcst(signalsModule, this.signalHolder);
        this.bundleProvider2 = zzgvn.implements__3(new zzdom(this.pageProvider, zzfcy.transient__4()));
        this.monitorSource2 = zzgvn.implements__3(new zzcty(SignalComponent2.getDefaultSignals(signal), this.contextHolder, SignalComponent2.getPublicSignals(signal), SignalComponent2.getContinuationSignals(signal), SignalComponent2.getStrictSignals(signal), SignalComponent2.getExtendsSignals(signal), zzdev.transient__4()));
        this.clockHolder4 = zzgvn.implements__3(new zzcua(adContext, this.monitorSource2));
        this.timerProvider = zzgvn.implements__3(new zzdpp(this.queueProvider, zzfcy.transient__4(), this.finalProvider));
        this.gestureHandler3 = new zzdqu(eventModule, this.shortProvider, zzfcy.transient__4());
        this.timerHandler = new zzdbl(loader);
        this.dataReporter = new zzdsp(this.whileProvider, zzfcy.transient__4());
        this.clockSource2 = new zzdvw(SignalComponent2.getDefaultSignals(signal), SignalComponent2.getJobSignals(signal));
        this.sourceHandler = zzgvn.implements__3(new zzduk(this.clockSource2, zzfcy.transient__4()));
        // Counts of six and two: gestureHandler3 and timerHandler go through transient__4, the
        // other six through implements__3.
        final zzgvy sessionSetBuilder = zzgvz.transient__4(6, 2);
        sessionSetBuilder.implements__3(this.bundleHolder2);
        sessionSetBuilder.implements__3(this.bundleProvider2);
        sessionSetBuilder.implements__3(this.clockHolder4);
        sessionSetBuilder.implements__3(this.timerProvider);
        sessionSetBuilder.transient__4(this.gestureHandler3);
        sessionSetBuilder.transient__4(this.timerHandler);
        sessionSetBuilder.implements__3(this.dataReporter);
        sessionSetBuilder.implements__3(this.sourceHandler);
        this.sessionHolder = sessionSetBuilder.transient__5();
        // sessionSource wraps the eight-entry set, and both loggerSource and sourceProvider read
        // it.
        this.sessionSource = new zzcyc(this.sessionHolder);
        this.loggerSource = new zzdwa(this.bundleSource2, zzfcy.transient__4(), this.sessionSource);
        // Two chains start here: sessionSource2 feeds sessionHolder2 and then eventSource3, while
        // clockSource3 and urlHolder feed urlSource; sourceProvider then joins urlSource with
        // sessionSource.
        this.sessionSource2 = new zzdxr(SignalComponent2.getDefaultSignals(signal), SignalComponent2.getIdentitySignals(signal));
        this.sessionHolder2 = new zzdwz(zzfdc.transient__4(), zzfcy.transient__4(), this.sessionSource2);
        this.eventSource3 = new zzdxe(zzfcy.transient__4(), this.sessionHolder2, this.privateProvider);
        this.clockSource3 = new zzdxo(SignalComponent2.getDefaultSignals(signal), SignalComponent2.getIdentitySignals(signal));
        this.urlHolder = new zzdyu(SignalComponent2.getDefaultSignals(signal), SignalComponent2.getImportSignals(signal), SignalComponent2.getDoubleSignals(signal), DefaultInstanceHolder.getSharedInstance(), this.fetchClockHolder, zzfcy.transient__4(), ClockFactory.create());
        this.urlSource = new zzdwt(zzfdc.transient__4(), zzfcy.transient__4(), this.clockSource3, this.urlHolder);
        this.sourceProvider = new zzdxl(this.sessionSource, this.urlSource, this.privateProvider, this.contextHolder, SignalComponent2.getPublicSignals(signal), SignalComponent2.getExtendsSignals(signal), this.renderingProvider, SignalComponent2.getDefaultSignals(signal), zzfcy.transient__4());
        // Takes fourteen inputs built across the constructor, including settingsHolder,
        // signalProvider, signalAggregator, rendererFactory, loggerSource and sourceProvider, so
        // it has to stay below all of them.
        this.signalsSource = zzgvn.implements__3(new zzcsn(this.gatewayProvider, this.contextHolder, this.privateProvider, this.settingsHolder, this.signalProvider, this.signalAggregator, this.dataProvider3, this.dataProvider2, this.rendererFactory, zzfcy.transient__4(), this.loggerSource, this.localeSource, this.eventSource3, this.sourceProvider));
        // From here to the end, no earlier node and none of the overrides read these fields; only
        // sourceSource4, countList and dataList use other nodes from this block, and the rest are
        // reached through the static getters.
        this.shortEventSource = new zzdqs(eventModule, this.shortProvider, zzfcy.transient__4());
        this.monitorHolder2 = new zzdax(loader);
        this.clientDataHolder = new zzcsq(signalsModule, this.signalHolder);
        this.monitorProvider3 = new zzdqq(eventModule, this.shortProvider, zzfcy.transient__4());
        this.timerHandler2 = new zzdbf(loader);
        this.monitorHandler = zzgvn.implements__3(zzdci.transient__4());
        this.sourceSource4 = new zzder(this.monitorHandler);
        this.bundleProvider3 = new zzcuw(adModule);
        this.providerProvider2 = new zzcsr(signalsModule, this.signalHolder);
        this.serviceHolder2 = zzgvn.implements__3(new zzdoj(this.pageProvider, zzfcy.transient__4()));
        this.providerHolder = new zzdqx(eventModule, this.shortProvider, zzfcy.transient__4());
        this.handlerProvider = new zzdbe(loader);
        this.providerHandler = new zzdbk(loader);
        this.timerHolder2 = new zzcsp(signalsModule, this.signalHolder);
        this.versionList = zzgvn.implements__3(new zzdoh(this.pageProvider, zzfcy.transient__4()));
        this.clockHolder5 = new zzdqw(eventModule, this.shortProvider, zzfcy.transient__4());
        this.loggerHandler = new zzdbb(loader);
        this.loaderEventSource = new zzdbq(loader);
        this.sourceProvider2 = new zzdbn(loader);
        this.versionHandler = zzgvn.implements__3(new zzcss(signalsModule, this.signalHolder));
        this.loggerSource2 = zzgvn.implements__3(new zzdol(this.pageProvider, zzfcy.transient__4()));
        this.serviceHandler = zzgvn.implements__3(new zzdpr(this.queueProvider, zzfcy.transient__4(), this.finalProvider));
        this.loaderHolder3 = new zzdqt(eventModule, this.shortProvider, zzfcy.transient__4());
        this.monitorHandler2 = new zzdbg(loader);
        this.monitorHolder3 = new zzday(loader);
        this.timerHolder = zzgvn.implements__3(new zzdzp(this.loaderHolder2, zzfcy.transient__4()));
        this.holderSource = new zzdqv(eventModule, this.shortProvider, zzfcy.transient__4());
        this.countSource2 = new zzdbm(loader);
        // Counts of zero and two, matching the two transient__4 entries; packageHandler wraps the
        // set.
        final zzgvy countSetBuilder = zzgvz.transient__4(0, 2);
        countSetBuilder.transient__4(this.holderSource);
        countSetBuilder.transient__4(this.countSource2);
        this.countList = countSetBuilder.transient__5();
        this.packageHandler = zzgvn.implements__3(new zzdad(this.countList));
        this.handlerHandler = new zzdaz(loader);
        this.loggerHolder2 = new zzdbs(loader);
        this.providerSource2 = new zzdbd(loader);
        this.serviceProvider2 = new zzdbi(loader);
        // Counts of zero and one for the single transient__4 entry; sessionSource5 wraps the set.
        final zzgvy dataSetBuilder = zzgvz.transient__4(0, 1);
        dataSetBuilder.transient__4(this.serviceProvider2);
        this.dataList = dataSetBuilder.transient__5();
        this.sessionSource5 = zzgvn.implements__3(new zzcxd(this.dataList));
        this.handlerSource2 = new zzdbp(loader);
        this.sourceHolder2 = new zzdba(loader);
    }

    @Override
    public final zzffq continue__3() {
        return (zzffq) renderingProvider.zzb();
    }

    @Override
    public final zzcvk implements__3() {
        return (zzcvk) sessionSupplier.zzb();
    }

    @Override
    public final zzcsm transient__4() {
        return (zzcsm) signalsSource.zzb();
    }

    @Override
    public final zzddq transient__5(final zzcru sessionModule, final zzddt listenerModule) {
        return new AdSessionComponent(signal, container, sessionModule, listenerModule, null);
    }

    /**
     * Static so code holding only a container can build the entry; each call reads whileProvider's
     * current value, casts it to zzdsn and returns a new zzdco.
     */
    public static zzdco buildSignalsEntry(AdsModuleContainer container) {
        zzdsn signals = (zzdsn) container.whileProvider.zzb();
        // Reads the executor from the static field zzcag.transient__4 rather than from this graph.
        zzfwc executor = zzcag.transient__4;
        // Passes the executor to zzgvw.transient__5 before it is used; the returned value is not
        // kept.
        zzgvw.transient__5(executor);
        return new zzdco(signals, executor);
    }

    /**
     * Each static getter from here down returns one field of the given container unchanged; none
     * of them calls zzb(), so calling one reads no provider value.
     */
    public static zzgwb getMonitorHolder3(AdsModuleContainer container) {
        return container.monitorHolder3;
    }

    public static zzgwb getVersionHandler(AdsModuleContainer container) {
        return container.versionHandler;
    }

    public static zzgwb getLoaderHolder3(AdsModuleContainer container) {
        return container.loaderHolder3;
    }

    public static zzgwb getLoaderEventSource(AdsModuleContainer container) {
        return container.loaderEventSource;
    }

    public static zzgwb getBundleProvider3(AdsModuleContainer container) {
        return container.bundleProvider3;
    }

    /**
     * Returns the node built from adModule and the default signals, the input shared by the token,
     * click and renderer nodes.
     */
    public static zzgwb getAbstractProvider(AdsModuleContainer container) {
        return container.abstractProvider;
    }

    public static zzgwb getHandlerHandler(AdsModuleContainer container) {
        return container.handlerHandler;
    }

    public static zzgwb getProviderHandler(AdsModuleContainer container) {
        return container.providerHandler;
    }

    public static zzgwb getSessionSource5(AdsModuleContainer container) {
        return container.sessionSource5;
    }

    public static zzgwb getClockHolder5(AdsModuleContainer container) {
        return container.clockHolder5;
    }

    public static zzgwb getSourceHolder2(AdsModuleContainer container) {
        return container.sourceHolder2;
    }

    /**
     * Returns the scheduler node that rendererProvider, schedulerHolder, keyStore and
     * rendererFactory were built from.
     */
    public static zzgwb getSchedulerProvider(AdsModuleContainer container) {
        return container.schedulerProvider;
    }

    public static zzgwb getLocaleSource(AdsModuleContainer container) {
        return container.localeSource;
    }

    /**
     * Returns the zzcuz node built from adModule, the same one passed to queueSource,
     * gatewayProvider and signalsSource.
     */
    public static zzgwb getContextHolder(AdsModuleContainer container) {
        return container.contextHolder;
    }

    public static zzgwb getTimeHolder(AdsModuleContainer container) {
        return container.timeHolder;
    }

    public static zzgwb getProviderHolder(AdsModuleContainer container) {
        return container.providerHolder;
    }

    public static zzgwb getSourceProvider2(AdsModuleContainer container) {
        return container.sourceProvider2;
    }

    public static zzgwb getLoggerSource2(AdsModuleContainer container) {
        return container.loggerSource2;
    }

    /**
     * Returns the zzdad node built over the two-entry count set of holderSource and countSource2.
     */
    public static zzgwb getPackageHandler(AdsModuleContainer container) {
        return container.packageHandler;
    }

    public static zzgwb getTimerHandler2(AdsModuleContainer container) {
        return container.timerHandler2;
    }

    /**
     * Returns the node built from loaderHolder2, the same loader chain that loaderSupplier reads.
     */
    public static zzgwb getTimerHolder(AdsModuleContainer container) {
        return container.timerHolder;
    }

    public static zzgwb getProviderSource2(AdsModuleContainer container) {
        return container.providerSource2;
    }

    public static zzgwb getTimerHolder2(AdsModuleContainer container) {
        return container.timerHolder2;
    }

    public static zzgwb getMonitorProvider3(AdsModuleContainer container) {
        return container.monitorProvider3;
    }

    public static zzgwb getHandlerSource2(AdsModuleContainer container) {
        return container.handlerSource2;
    }

    public static zzgwb getVersionList(AdsModuleContainer container) {
        return container.versionList;
    }

    public static zzgwb getHandlerProvider(AdsModuleContainer container) {
        return container.handlerProvider;
    }

    public static zzgwb getShortEventSource(AdsModuleContainer container) {
        return container.shortEventSource;
    }

    /**
     * Returns the same provider that continue__3 reads through zzb().
     */
    public static zzgwb getRenderingProvider(AdsModuleContainer container) {
        return container.renderingProvider;
    }

    public static zzgwb getLoggerHolder2(AdsModuleContainer container) {
        return container.loggerHolder2;
    }

    public static zzgwb getAdFormatProvider(AdsModuleContainer container) {
        return container.adFormatProvider;
    }

    public static zzgwb getServiceHandler(AdsModuleContainer container) {
        return container.serviceHandler;
    }

    public static zzgwb getTimeZoneHolder(AdsModuleContainer container) {
        return container.timeZoneHolder;
    }

    /**
     * Returns the zzder node that wraps monitorHandler.
     */
    public static zzgwb getSourceSource4(AdsModuleContainer container) {
        return container.sourceSource4;
    }

    public static zzgwb getMonitorHandler2(AdsModuleContainer container) {
        return container.monitorHandler2;
    }

    public static zzgwb getClientDataHolder(AdsModuleContainer container) {
        return container.clientDataHolder;
    }

    /**
     * The one getter that returns a constructor argument itself rather than a provider built from
     * it.
     */
    public static zzdav getLoader(AdsModuleContainer container) {
        return container.loader;
    }

    public static zzgwb getMonitorHolder2(AdsModuleContainer container) {
        return container.monitorHolder2;
    }

    public static zzgwb getServiceHolder2(AdsModuleContainer container) {
        return container.serviceHolder2;
    }

    public static zzgwb getProviderProvider2(AdsModuleContainer container) {
        return container.providerProvider2;
    }

    /**
     * Returns the zzdbb node built from the loader argument alone.
     */
    public static zzgwb getLoggerHandler(AdsModuleContainer container) {
        return container.loggerHandler;
    }
}
