/*
 * Builds and holds the object graph for one renderer scope: the constructor creates 208 zzgwb
 * bindings in dependency order, takes its shared inputs from a SignalComponent2 through static
 * getters and from the constructor arguments, and combines them into ordered lists and
 * string-keyed maps. The bindings flow into a few roots: renderers (built from rendererList),
 * rendererRoot (which gathers the renderer map, consent, settings, network and readiness chains),
 * dataSource and sessionStore. The overridden methods hand those roots out by calling zzb() on the
 * binding, and transient__5 opens a RendererSubcomponent that receives this component's provider
 * and the component itself. The static getters expose single bindings to code that holds only a
 * RendererComponent. Every field is final and set once in the constructor, so a binding can only
 * be built after each binding it takes.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbcn;
import com.google.android.gms.internal.ads.zzbim;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzchv;
import com.google.android.gms.internal.ads.zzchy;
import com.google.android.gms.internal.ads.zzcks;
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
import com.google.android.gms.internal.ads.zzdmp;
import com.google.android.gms.internal.ads.zzdmq;
import com.google.android.gms.internal.ads.zzdmt;
import com.google.android.gms.internal.ads.zzdmu;
import com.google.android.gms.internal.ads.zzdmv;
import com.google.android.gms.internal.ads.zzdmw;
import com.google.android.gms.internal.ads.zzdmx;
import com.google.android.gms.internal.ads.zzdmy;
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
import com.google.android.gms.internal.ads.zzefi;
import com.google.android.gms.internal.ads.zzefm;
import com.google.android.gms.internal.ads.zzefq;
import com.google.android.gms.internal.ads.zzefr;
import com.google.android.gms.internal.ads.zzefs;
import com.google.android.gms.internal.ads.zzefw;
import com.google.android.gms.internal.ads.zzega;
import com.google.android.gms.internal.ads.zzegm;
import com.google.android.gms.internal.ads.zzegs;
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

public final class RendererComponent extends zzdmt {
	/**
	 * Sole source of the shared signal bindings; the constructor reads it through static
	 * SignalComponent2 getters, many of them more than once (getDefaultSignals alone over thirty
	 * times), and transient__5 passes it on to each RendererSubcomponent.
	 */
	public final SignalComponent2 provider;
	/**
	 * Set by a field initializer, which runs before the constructor body, so it is already
	 * non-null when renderGate is built from it and whenever transient__5 passes it on.
	 */
	public final RendererComponent self = this;
	/**
	 * Built first, from context, and reused by over a dozen later bindings, including through the
	 * local aliases contextWrapper1 to contextWrapper3, contextWrapperRef and frameRef.
	 */
	public final zzgwb contextWrapper;
	/**
	 * Built on contextWrapper; it is also the only entry of the optionsState list and is passed to
	 * frameStore, adRequestLoader, settingsHolder and several state and frame bindings through the
	 * local interfaceRef.
	 */
	public final zzgwb contextHolder;
	public final zzgwb dataSource;
	public final zzgwb nullEventSource;
	public final zzgwb frameStore;
	public final zzgwb adRequestLoader;
	public final zzgwb ifState;
	public final zzgwb loopState;
	public final zzgwb intState;
	public final zzgwb newState;
	public final zzgwb slotState;
	public final zzgwb constants;
	public final zzgwb finalState;
	public final zzgwb floatState;
	public final zzgwb shortState;
	public final zzgwb superState;
	public final zzgwb throwState;
	public final zzgwb whileState;
	public final zzgwb doubleState;
	public final zzgwb importStateProvider;
	public final zzgwb nativeState;
	public final zzgwb publisherConfig;
	public final zzgwb sessionHandler;
	public final zzgwb elseState;
	public final zzgwb gotoState;
	public final zzgwb longState;
	public final zzgwb thisState;
	public final zzgwb voidState;
	public final zzgwb viewState;
	public final zzgwb returnState;
	public final zzgwb staticState;
	public final zzgwb viewBinder;
	public final zzgwb throwsState;
	public final zzgwb inspectorServerData;
	public final zzgwb defaultContext;
	public final zzgwb adUnitState;
	public final zzgwb finallyState;
	public final zzgwb packageState;
	public final zzgwb privateState;
	public final zzgwb adRequestState;
	public final zzgwb consentConfig;
	public final zzgwb inspectorGesture;
	public final zzgwb testMode;
	public final zzgwb consentMap;
	public final zzgwb consentProvider;
	public final zzgwb adFormatSignals;
	public final zzgwb adConfigProvider;
	public final zzgwb requestFactory;
	public final zzgwb clientInfo;
	public final zzgwb clientManager;
	public final zzgwb screenInfo;
	public final zzgwb inventory;
	public final zzgwb inventoryLoader;
	public final zzgwb signalPipe;
	public final zzgwb requestSignals;
	public final zzgwb pipeline;
	public final zzgwb adSettings;
	public final zzgwb signalSetter;
	public final zzgwb sessionStore;
	public final zzgwb sessionHolder;
	public final zzgwb userHolder;
	public final zzgwb cookieHolder;
	public final zzgwb webHolder;
	public final zzgwb clockSource;
	public final zzgwb clockHolder;
	public final zzgwb timeState;
	public final zzgwb flagState;
	public final zzgwb flagCheck;
	public final zzgwb networkCheck;
	public final zzgwb storageCheck;
	public final zzgwb timerState;
	public final zzgwb optionsState;
	public final zzgwb gateState;
	public final zzgwb mainStore;
	public final zzgwb threadState;
	public final zzgwb versionState;
	public final zzgwb localeInfo;
	public final zzgwb localeProvider;
	public final zzgwb pingState;
	public final zzgwb envState;
	public final zzgwb envProvider;
	public final zzgwb contextState;
	public final zzgwb cacheState;
	public final zzgwb idSignals;
	public final zzgwb idProvider;
	public final zzgwb stateSource;
	public final zzgwb stateHolder;
	public final zzgwb stateSink;
	public final zzgwb stateWriter;
	public final zzgwb tokenHolder;
	public final zzgwb tokenState;
	public final zzgwb tokenSource;
	public final zzgwb adRequestGate;
	public final zzgwb stateStore;
	public final zzgwb stateCache;
	public final zzgwb frameHolder;
	public final zzgwb frameBuilder;
	public final zzgwb frameProvider;
	public final zzgwb frameState;
	public final zzgwb frameCache;
	public final zzgwb frameFactory;
	public final zzgwb frameSink;
	public final zzgwb frameController;
	public final zzgwb frameMonitor;
	public final zzgwb frameLoader;
	public final zzgwb frameWriter;
	public final zzgwb components;
	public final zzgwb renderSource;
	public final zzgwb renderFactory;
	public final zzgwb renderRequest;
	public final zzgwb renderSink;
	public final zzgwb renderWrapper;
	public final zzgwb rendererList;
	public final zzgwb renderers;
	public final zzgwb renderHelper;
	public final zzgwb importState;
	public final zzgwb nativeRenderer;
	public final zzgwb renderGate;
	public final zzgwb renderPrep;
	public final zzgwb renderSetup;
	public final zzgwb renderCheckState;
	public final zzgwb renderCompat;
	public final zzgwb renderCache;
	public final zzgwb renderListener;
	public final zzgwb renderPolicy;
	public final zzgwb renderMonitor;
	public final zzgwb requestTracker;
	public final zzgwb adRequestSource;
	public final zzgwb adRequestHandler;
	public final zzgwb firstPartyRenderer;
	public final zzgwb adRendererHelper;
	public final zzgwb rtbHelper;
	public final zzgwb recursiveRenderer;
	public final zzgwb rendererMap;
	public final zzgwb rendererWrapper;
	public final zzgwb rendererFactory;
	public final zzgwb rendererSource;
	public final zzgwb rendererSink;
	public final zzgwb rendererComponents;
	public final zzgwb rendererWrapperList;
	public final zzgwb nullHelper;
	public final zzgwb adsIdState;
	public final zzgwb adsIdSource;
	public final zzgwb adsIdSink;
	public final zzgwb adsStateFactory;
	public final zzgwb signalTracker;
	public final zzgwb signalGate;
	public final zzgwb networkStateFactory;
	public final zzgwb networkComponent;
	public final zzgwb settingsRoot;
	public final zzgwb settingsState;
	public final zzgwb settingsHolder;
	public final zzgwb settingsWrapper;
	public final zzgwb settingsGate;
	public final zzgwb settingsLoader;
	public final zzgwb settingsHelper;
	public final zzgwb settingsSetter;
	public final zzgwb settingsStore;
	public final zzgwb settingsSink;
	public final zzgwb settingsComponents;
	public final zzgwb settingsRef;
	public final zzgwb settingsFactory;
	public final zzgwb readyState;
	public final zzgwb readyFactory;
	public final zzgwb readyHandler;
	public final zzgwb readyStateSource;
	public final zzgwb readyCompat;
	public final zzgwb readyTracker;
	public final zzgwb readyHolder;
	public final zzgwb rendererRoot;
	public final zzgwb adsChannel;
	public final zzgwb adsChannelHelper;
	public final zzgwb adsSource;
	public final zzgwb adsSetter;
	public final zzgwb loaderState;
	public final zzgwb adsHolder;
	public final zzgwb adsState2;
	public final zzgwb adsWrapper;
	public final zzgwb adsCheck;
	public final zzgwb providerState;
	public final zzgwb providerHelper;
	public final zzgwb providerLoader;
	public final zzgwb providerSetter;
	public final zzgwb providerSource;
	public final zzgwb providerStore;
	public final zzgwb providerRef;
	public final zzgwb pageDataSource;
	public final zzgwb pageState;
	public final zzgwb pageHelper;
	public final zzgwb signalStateSource;
	public final zzgwb adsSignals;
	public final zzgwb signalRef;
	public final zzgwb signalRefSetter;
	public final zzgwb signalHelper;
	public final zzgwb signalFactory;
	public final zzgwb slotStateSource;
	public final zzgwb slotSetter;
	public final zzgwb slotHelper;
	public final zzgwb slotList;
	public final zzgwb slotComponent;
	public final zzgwb adRequestStateSource;
	public final zzgwb doubleStateSource;
	public final zzgwb instanceState;
	public final zzgwb instanceHelper;
	public final zzgwb instanceList;
	public final zzgwb elseStateSource;
	public final zzgwb constantsSource;
	public final zzgwb lastComponent;
	/**
	 * Raw constructor argument kept for zzg; the constructor itself reads the parameter of the
	 * same name.
	 */
	public final zzcus context;
	/**
	 * Kept for zzf and getConfig; many bindings below are built from it alone.
	 */
	public final zzdav config;

	/**
	 * Builds every binding in a fixed order: each new object takes only bindings already assigned
	 * above it, because reading a blank final field before its assignment does not compile, so
	 * moving a line above one of its inputs breaks the build. The locals provider1 to provider27
	 * all alias this.provider and the depN locals hold values from its getters; they only shorten
	 * the calls.
	 */
	public RendererComponent(SignalComponent2 provider, zzcso coreInitializer, zzfbe activityProvider,
			zzctz pageProvider, zzdqp eventProvider, zzdav config,
			zzcus context, zzefr entryProvider, zzezr dependencyFactory, zzexa screenProvider,
			zzewd clientOptionsProvider, zzcks adConfig) {
		// Stored first because the steps below read provider and config through the fields.
		this.provider = provider;
		this.context = context;
		this.config = config;
		this.contextWrapper = new zzcuz(context);
		this.contextHolder = new zzdmx(contextWrapper);
		// zzffr is built from the static signals and passed through zzgvn.implements__3; the
		// result is the one binding fed to adRequestLoader, renderSource, requestTracker,
		// rendererFactory, networkStateFactory and readyHolder, and read by zzh.
		zzgwb dep1 = SignalComponent2.getStaticSignals(this.provider);
		this.dataSource = zzgvn.implements__3(new zzffr(dep1));
		// Takes no inputs; it feeds frameStore, adConfigProvider, sessionStore and frameProvider.
		this.nullEventSource = zzgvn.implements__3(zzdup.transient__4());
		SignalComponent2 provider1 = this.provider;
		zzgwb dep2 = SignalComponent2.getConstSignals(provider1);
		zzgwb dep3 = SignalComponent2.getGotoSignals(provider1);
		// Takes const and goto signals plus contextWrapper, nullEventSource and contextHolder, so
		// those three must be assigned first; throwState, signalPipe and networkCheck read it
		// later.
		this.frameStore = zzgvn.implements__3(new zzdpy(dep2, dep3, contextWrapper, nullEventSource, contextHolder));
		SignalComponent2 provider2 = this.provider;
		zzgwb dep4 = SignalComponent2.getInterfaceSignals(provider2);
		zzgwb dep5 = SignalComponent2.getDefaultSignals(provider2);
		zzgwb dep6 = SignalComponent2.getPublicSignals(provider2);
		zzgwb contextWrapper1 = this.contextWrapper;
		zzfcy emptyArgs1 = zzfcy.transient__4();
		zzdvj adRequestLoaderImpl;
		// Gathers interface, default and public signals with the wrappers and stores built above;
		// it is stored as built, without zzgvn.implements__3, and becomes the first argument of
		// rendererRoot.
		this.adRequestLoader = adRequestLoaderImpl = new zzdvj(dep4, dep5, dep6, contextWrapper1, emptyArgs1,
				this.contextHolder, this.dataSource, this.frameStore);
		zzgwb dep7 = SignalComponent2.getDefaultSignals(provider2);
		this.ifState = new zzdur(dep7);
		this.loopState = new zzdmw(contextWrapper1);
		// Chained assignment: intStateRef and this.intState hold the same binding, which newState,
		// doubleState, renderFactory and frameProvider all share.
		zzgwb intStateRef = this.intState = zzgvn.implements__3(zzduu.transient__4());
		SignalComponent2 provider3 = this.provider;
		zzgwb dep8 = SignalComponent2.getDefaultSignals(provider3);
		zzgwb dep9 = SignalComponent2.getPublicSignals(provider3);
		// Built from ifState, loopState and intState, which is why those three come first;
		// inventory and adRequestHandler take it as well.
		zzgwb newStateRef = this.newState = zzgvn.implements__3(new zzdog(dep8, this.ifState, dep9, this.loopState, intStateRef));
		this.slotState = zzgvn.implements__3(zzdoo.transient__4());
		this.constants = zzgvn.implements__3(zzdoq.transient__4());
		// Map keyed by zzfdx.SIGNALS and zzfdx.RENDERER; the size 2 given to zzgvs.transient__5
		// equals the number of entries put in, as with every map builder in this constructor.
		// floatState combines the built map with newState.
		zzgvr signalsMap = zzgvs.transient__5(2);
		signalsMap.implements__3(zzfdx.SIGNALS, slotState);
		signalsMap.implements__3(zzfdx.RENDERER, constants);
		this.finalState = signalsMap.transient__5();
		this.floatState = new zzdpk(newStateRef, finalState);
		zzfcy emptyArgs2 = zzfcy.transient__4();
		this.shortState = zzgvn.implements__3(new zzdor(emptyArgs2, floatState));
		// Each list builder here takes two sizes: the first equals the number of implements__3
		// calls and the second the number of transient__4 calls that follow, so (2, 0) matches the
		// two implements__3 entries below; keep both counts equal to the calls when editing an
		// entry.
		zzgvy superList = zzgvz.transient__4(2, 0);
		superList.implements__3(zzdpu.transient__4());
		superList.implements__3(zzdpw.transient__4());
		this.superState = superList.transient__5();
		zzgwb dep10 = SignalComponent2.getBooleanSignals(this.provider);
		// Combines frameStore with the two-entry superState list and boolean signals; nativeState
		// takes it next.
		this.throwState = zzgvn.implements__3(new zzdqg(this.frameStore, superState, dep10));
		zzgvy whileList = zzgvz.transient__4(1, 0);
		whileList.implements__3(zzdzk.transient__4());
		this.whileState = whileList.transient__5();
		// Wraps the shared intState; importStateProvider pairs it with the one-entry whileState
		// list, and requestSignals later reads the same doubleState.
		this.doubleState = zzgvn.implements__3(new zzduv(intState));
		this.importStateProvider = zzgvn.implements__3(new zzdzn(whileState, doubleState));
		zzfcy emptyArgs3 = zzfcy.transient__4();
		// Joins throwState and importStateProvider around a zzfcy.transient__4() value and becomes
		// an implements__3 entry of returnState.
		this.nativeState = zzgvn.implements__3(new zzdps(throwState, emptyArgs3, importStateProvider));
		SignalComponent2 provider4 = this.provider;
		zzgwb dep11 = SignalComponent2.getFinalSignals(provider4);
		zzgwb dep12 = SignalComponent2.getInterfaceSignals(provider4);
		// Built from final and interface signals. Nine bindings pair eventProvider with this same
		// publisherConfig and a zzfcy.transient__4() value: sessionHandler, adSettings,
		// settingsLoader, adsChannel, adsSetter, providerHelper, providerRef, signalRefSetter and
		// slotSetter.
		this.publisherConfig = zzgvn.implements__3(new zzdra(dep11, dep12));
		zzfcy emptyArgs4 = zzfcy.transient__4();
		this.sessionHandler = new zzdqy(eventProvider, publisherConfig, emptyArgs4);
		// elseState has no inputs and is read again by renderRequest and networkStateFactory.
		this.elseState = zzgvn.implements__3(zzeab.transient__4());
		SignalComponent2 provider5 = this.provider;
		zzgwb dep13 = SignalComponent2.getDefaultSignals(provider5);
		// Chain in which each step takes the previous one: gotoState, then longState (adds void
		// signals), thisState (adds continue signals), voidState (adds elseState) and viewState;
		// longState is read again by renderRequest.
		this.gotoState = new zzdzs(dep13);
		zzgwb dep14 = SignalComponent2.getVoidSignals(provider5);
		this.longState = new zzdzw(gotoState, dep14);
		zzgwb dep15 = SignalComponent2.getContinueSignals(provider5);
		this.thisState = new zzeae(longState, dep15);
		this.voidState = new zzeam(elseState, thisState);
		zzfcy emptyArgs5 = zzfcy.transient__4();
		this.viewState = zzgvn.implements__3(new zzdzq(voidState, emptyArgs5));
		// Sized (2, 2): shortState and sessionHandler go in through transient__4, nativeState and
		// viewState through implements__3, matching the two counts.
		zzgvy viewList = zzgvz.transient__4(2, 2);
		viewList.transient__4(shortState);
		viewList.implements__3(nativeState);
		viewList.transient__4(sessionHandler);
		viewList.implements__3(viewState);
		this.returnState = viewList.transient__5();
		// staticState wraps the returnState list and viewBinder adds device info; viewBinder then
		// reaches renderFactory, webHolder, renderSetup, renderCompat, renderMonitor (through
		// switchRef), rendererFactory, readyHandler, readyHolder and rendererRoot.
		this.staticState = new zzfeg(returnState);
		zzfcy emptyArgs6 = zzfcy.transient__4();
		zzgwb dep16 = SignalComponent2.getDeviceInfo(this.provider);
		this.viewBinder = zzgvn.implements__3(new zzfef(emptyArgs6, dep16, staticState));
		SignalComponent2 provider6 = this.provider;
		zzgwb dep17 = SignalComponent2.getProtectedSignals(provider6);
		this.throwsState = new zzcna(dep17);
		zzgwb dep18 = SignalComponent2.getPrivateSignals(provider6);
		this.inspectorServerData = new zzcmu(dep18);
		// Two exact string keys, "setAppMeasurementNPA" for throwsState (protected signals) and
		// "setInspectorServerData" for inspectorServerData (private signals); the built map is
		// defaultContext.
		zzgvr inspectorMap = zzgvs.transient__5(2);
		inspectorMap.implements__3("setAppMeasurementNPA", throwsState);
		inspectorMap.implements__3("setInspectorServerData", inspectorServerData);
		this.defaultContext = inspectorMap.transient__5();
		zzgwb dep19 = SignalComponent2.getDefaultSignals(this.provider);
		// zzcuu from context and default signals; one of the most shared bindings, read by
		// finallyState, userHolder, cookieHolder, webHolder, threadState, stateStore,
		// frameFactory, nativeRenderer, renderPrep, renderCheckState, renderListener,
		// adRequestHandler, firstPartyRenderer and signalTracker.
		this.adUnitState = zzgvn.implements__3(new zzcuu(context, dep19));
		this.finallyState = new zzcnc(adUnitState);
		SignalComponent2 provider7 = this.provider;
		zzgwb dep20 = SignalComponent2.getBrowserSignals(provider7);
		this.packageState = new zzcmy(dep20);
		zzgwb dep21 = SignalComponent2.getContinueSignals(provider7);
		this.privateState = zzgvn.implements__3(new zzcmo(dep21));
		SignalComponent2 provider8 = this.provider;
		zzgwb dep22 = SignalComponent2.getContinueSignals(provider8);
		// Continue signals feed both privateState, which is wrapped, and adRequestState, which is
		// not; private signals feed three separate bindings (inspectorGesture, testMode and
		// inspectorServerData).
		this.adRequestState = new zzcmq(dep22);
		zzgwb dep23 = SignalComponent2.getDefaultSignals(provider8);
		this.consentConfig = new zzcmw(dep23);
		zzgwb dep24 = SignalComponent2.getPrivateSignals(provider8);
		this.inspectorGesture = new zzcms(dep24);
		zzgwb dep25 = SignalComponent2.getPrivateSignals(provider8);
		this.testMode = new zzcne(dep25);
		// Seven exact string keys, each naming one binding, sized 7 to match; finallyState built
		// on adUnitState sits under "setCookie".
		zzgvr consentList = zzgvs.transient__5(7);
		consentList.implements__3("setCookie", finallyState);
		consentList.implements__3("setRenderInBrowser", packageState);
		consentList.implements__3("contentUrlOptedOutSetting", privateState);
		consentList.implements__3("contentVerticalOptedOutSetting", adRequestState);
		consentList.implements__3("setAppMeasurementConsentConfig", consentConfig);
		consentList.implements__3("setInspectorGesture", inspectorGesture);
		consentList.implements__3("setTestMode", testMode);
		this.consentMap = consentList.transient__5();
		// Combines the two-entry defaultContext and the seven-entry consentMap; rendererRoot takes
		// the result.
		this.consentProvider = new zzcmk(defaultContext, consentMap);
		SignalComponent2 provider9 = this.provider;
		zzgwb dep26 = SignalComponent2.getShortSignals(provider9);
		zzgwb dep27 = SignalComponent2.getIfSignals(provider9);
		zzgwb dep28 = SignalComponent2.getClassSignals(provider9);
		zzgwb dep29 = SignalComponent2.getFormatSignals(provider9);
		// Four signal getters combined for requestFactory, its only reader.
		this.adFormatSignals = new zzefm(dep26, dep27, dep28, dep29);
		// Built from context and nullEventSource, then shared by requestFactory,
		// recursiveRenderer, rendererFactory and rendererRoot.
		this.adConfigProvider = zzgvn.implements__3(new zzcut(context, this.nullEventSource));
		SignalComponent2 provider10 = this.provider;
		zzgwb dep30 = SignalComponent2.getBooleanSignals(provider10);
		zzgwb dep31 = SignalComponent2.getLongSignals(provider10);
		// entryProvider is read only here; requestFactory goes on to nativeRenderer,
		// recursiveRenderer and rendererFactory.
		this.requestFactory = zzgvn.implements__3(new zzefs(entryProvider, dep30, adFormatSignals, adConfigProvider, dep31));
		SignalComponent2 provider11 = this.provider;
		zzgwb dep32 = SignalComponent2.getDefaultSignals(provider11);
		zzgwb dep33 = SignalComponent2.getGotoSignals(provider11);
		// clientInfo feeds clientManager and networkCheck; activityProvider is read only in
		// clientManager, which becomes the first entry of rendererList.
		this.clientInfo = zzgvn.implements__3(new zzfbh(dep32, dep33));
		this.clientManager = new zzfbf(activityProvider, clientInfo);
		// screenProvider is an instance passed in, so it goes through zzgvp.implements__3, whereas
		// zzgvn.implements__3 elsewhere takes a newly built object; clientOptionsProvider is
		// handled the same way further down.
		this.screenInfo = zzgvp.implements__3(screenProvider);
		// Built from newState and screenInfo and shared by six bindings that each pair it with a
		// zzfcy.transient__4() value: inventoryLoader, rendererSink, settingsState, providerState,
		// providerStore and adsSignals.
		this.inventory = zzgvn.implements__3(new zzdox(newState, screenInfo));
		zzfcy emptyArgs7 = zzfcy.transient__4();
		this.inventoryLoader = zzgvn.implements__3(new zzdoi(inventory, emptyArgs7));
		zzgwb dep34 = SignalComponent2.getConstSignals(this.provider);
		// signalPipe and requestSignals are paired three times with a zzfcy.transient__4() value
		// between them: pipeline here, settingsGate and signalRef further down.
		this.signalPipe = zzgvn.implements__3(new zzdpo(frameStore, dep34));
		SignalComponent2 provider12 = this.provider;
		zzgwb dep35 = SignalComponent2.getFormatSignals(provider12);
		zzgwb dep36 = SignalComponent2.getGotoSignals(provider12);
		this.requestSignals = zzgvn.implements__3(new zzdzg(doubleState, dep35, dep36));
		zzfcy emptyArgs8 = zzfcy.transient__4();
		this.pipeline = zzgvn.implements__3(new zzdpq(signalPipe, emptyArgs8, requestSignals));
		zzfcy emptyArgs9 = zzfcy.transient__4();
		this.adSettings = new zzdqr(eventProvider, publisherConfig, emptyArgs9);
		// First of the many bindings built from config alone; the rest are in the settings group
		// and the tail of the constructor.
		this.signalSetter = new zzdbc(this.config);
		zzgwb dep37 = SignalComponent2.getPrivateSignals(this.provider);
		// Built from private signals, contextWrapper and nullEventSource; sessionHolder and
		// settingsSetter both read it, and createSessionCoordinator casts its zzb() result to
		// zzdsn.
		this.sessionStore = zzgvn.implements__3(new zzdsr(dep37, this.contextWrapper, this.nullEventSource));
		zzfcy emptyArgs10 = zzfcy.transient__4();
		this.sessionHolder = new zzdsq(sessionStore, emptyArgs10);
		// userHolder takes adUnitState, cookieHolder takes adUnitState and userHolder, and
		// webHolder takes viewBinder and adUnitState; all three go to renderFactory, and
		// userHolder with cookieHolder also form envState.
		zzgwb adUnitStateRef = this.adUnitState;
		this.userHolder = new zzdul(adUnitStateRef);
		this.cookieHolder = zzgvn.implements__3(new zzduq(adUnitStateRef, this.userHolder));
		this.webHolder = zzgvn.implements__3(new zzduj(this.viewBinder, this.adUnitState));
		zzfcy emptyArgs11 = zzfcy.transient__4();
		// From clockSource down to frameWriter every binding becomes an entry of components;
		// clockHolder, which adds device info to clockSource, is its one transient__4 entry.
		this.clockSource = new zzemr(emptyArgs11);
		SignalComponent2 provider13 = this.provider;
		zzgwb dep38 = SignalComponent2.getDeviceInfo(provider13);
		this.clockHolder = new zzemz(clockSource, dep38);
		zzgwb dep39 = SignalComponent2.getBooleanSignals(provider13);
		zzgwb dep40 = SignalComponent2.getGotoSignals(provider13);
		// timeState feeds flagState, which feeds flagCheck. flagState is also read by networkCheck
		// and by each of the six bindings built from coreInitializer; flagCheck also reaches
		// nativeRenderer.
		this.timeState = zzgvn.implements__3(new zzcsv(dep39, dep40, this.contextWrapper));
		zzgwb dep41 = SignalComponent2.getBooleanSignals(this.provider);
		this.flagState = zzgvn.implements__3(new zzcsx(dep41, timeState));
		this.flagCheck = new zzcux(context, flagState);
		SignalComponent2 provider14 = this.provider;
		zzgwb dep42 = SignalComponent2.getNativeSignals(provider14);
		zzgwb contextWrapper2 = this.contextWrapper;
		zzema networkList;
		// Takes flagCheck, native signals, flagState, clientInfo, contextWrapper and frameStore,
		// so all of them must exist before this line.
		this.networkCheck = networkList = new zzema(flagCheck, dep42, flagState, clientInfo, contextWrapper2, frameStore);
		zzgwb dep43 = SignalComponent2.getSynchronizedSignals(provider14);
		zzgwb dep44 = SignalComponent2.getDefaultSignals(provider14);
		zzgwb dep45 = SignalComponent2.getSwitchSignals(provider14);
		this.storageCheck = new zzekz(dep43, contextWrapper2, dep44, dep45);
		zzgwb dep46 = SignalComponent2.getBooleanSignals(provider14);
		this.timerState = new zzekn(dep46, contextWrapper2);
		// One-entry list holding contextHolder; gateState and versionState read it through
		// optionsRef, which is the same reference as optionsListRef.
		zzgvy optionsList = zzgvz.transient__4(1, 0);
		optionsList.implements__3(this.contextHolder);
		zzgwb optionsListRef = this.optionsState = optionsList.transient__5();
		zzfcy emptyArgs12 = zzfcy.transient__4();
		SignalComponent2 provider15 = this.provider;
		zzgwb dep47 = SignalComponent2.getDefaultSignals(provider15);
		zzgwb optionsRef = optionsListRef;
		this.gateState = new zzeou(emptyArgs12, dep47, optionsRef);
		zzfcy emptyArgs13 = zzfcy.transient__4();
		zzgwb dep48 = SignalComponent2.getFloatSignals(provider15);
		zzgwb dep49 = SignalComponent2.getStrictSignals(provider15);
		zzgwb dep50 = SignalComponent2.getVolatileSignals(provider15);
		this.mainStore = new zzelj(emptyArgs13, dep48, dep49, dep50);
		zzfcy emptyArgs14 = zzfcy.transient__4();
		this.threadState = new zzeni(this.adUnitState, emptyArgs14);
		this.versionState = new zzelc(optionsRef);
		this.localeInfo = new zzcuv(context);
		zzfcy emptyArgs15 = zzfcy.transient__4();
		this.localeProvider = new zzepc(emptyArgs15, localeInfo);
		zzgwb dep51 = SignalComponent2.getDefaultSignals(provider15);
		zzfcy emptyArgs16 = zzfcy.transient__4();
		this.pingState = new zzene(dep51, emptyArgs16);
		this.envState = new zzeoy(userHolder, cookieHolder);
		this.envProvider = new zzeqk(screenInfo);
		zzfcy emptyArgs17 = zzfcy.transient__4();
		zzgwb dep52 = SignalComponent2.getPublicSignals(provider15);
		zzgwb dep53 = SignalComponent2.getGotoSignals(provider15);
		this.contextState = new zzeln(emptyArgs17, this.contextWrapper, dep52, dep53);
		zzfcy emptyArgs18 = zzfcy.transient__4();
		zzgwb dep54 = SignalComponent2.getDefaultSignals(provider15);
		this.cacheState = new zzeme(emptyArgs18, dep54);
		zzgwb dep55 = SignalComponent2.getPackageSignals(provider15);
		zzgwb dep56 = SignalComponent2.getDefaultSignals(provider15);
		zzfcy emptyArgs19 = zzfcy.transient__4();
		this.idSignals = zzgvn.implements__3(new zzdui(dep55, dep56, emptyArgs19));
		zzfcy emptyArgs20 = zzfcy.transient__4();
		this.idProvider = new zzekv(idSignals, emptyArgs20);
		zzfcy emptyArgs21 = zzfcy.transient__4();
		SignalComponent2 provider16 = this.provider;
		zzgwb dep57 = SignalComponent2.getDefaultSignals(provider16);
		zzgwb dep58 = SignalComponent2.getPublicSignals(provider16);
		this.stateSource = new zzeqh(emptyArgs21, dep57, dep58);
		zzfcy emptyArgs22 = zzfcy.transient__4();
		zzgwb dep59 = SignalComponent2.getDefaultSignals(provider16);
		this.stateHolder = new zzerc(emptyArgs22, dep59);
		zzfcy emptyArgs23 = zzfcy.transient__4();
		this.stateSink = new zzeoc(emptyArgs23);
		zzgwb dep60 = SignalComponent2.getWriterSignals(provider16);
		zzfcy emptyArgs24 = zzfcy.transient__4();
		zzgwb dep61 = SignalComponent2.getDefaultSignals(provider16);
		this.stateWriter = new zzeqd(dep60, emptyArgs24, dep61);
		zzfcy emptyArgs25 = zzfcy.transient__4();
		this.tokenHolder = new zzenm(emptyArgs25);
		zzfcy emptyArgs26 = zzfcy.transient__4();
		zzgwb dep62 = SignalComponent2.getBrowserSignals(provider16);
		this.tokenState = new zzeog(emptyArgs26, dep62);
		zzfcy emptyArgs27 = zzfcy.transient__4();
		zzgwb dep63 = SignalComponent2.getSwitchSignals(provider16);
		this.tokenSource = new zzelr(emptyArgs27, dep63);
		zzgwb dep64 = SignalComponent2.getFloatSignals(provider16);
		// Built from float signals and wrapped; stateStore takes it here and renderPolicy later.
		this.adRequestGate = zzgvn.implements__3(new zzehy(dep64));
		zzfcy emptyArgs28 = zzfcy.transient__4();
		// interfaceRef, adsUnitRef and contextWrapperRef alias contextHolder, adUnitState and
		// contextWrapper, and are reused down to frameFactory.
		SignalComponent2 provider17 = this.provider;
		zzgwb dep65 = SignalComponent2.getDeviceInfo(provider17);
		zzgwb interfaceRef = this.contextHolder;
		zzgwb dep66 = SignalComponent2.getElseSignals(provider17);
		zzgwb dep67;
		zzgwb adsUnitRef = this.adUnitState;
		zzgwb contextWrapperRef = this.contextWrapper;
		dep67 = SignalComponent2.getFloatSignals(provider17);
		zzgwb dep68 = SignalComponent2.getThrowSignals(provider17);
		zzeps stateStoreObj;
		// Nine arguments in this order; the constructor of zzeps matches them by position, so two
		// swapped bindings of type zzgwb would still compile.
		this.stateStore = stateStoreObj = new zzeps(emptyArgs28, dep65, interfaceRef, dep66, adsUnitRef, contextWrapperRef, adRequestGate, dep67, dep68);
		zzfcy emptyArgs29 = zzfcy.transient__4();
		zzgwb dep69 = SignalComponent2.getDefaultSignals(provider17);
		this.stateCache = new zzeqo(emptyArgs29, dep69);
		// clientOptionsProvider is passed in as an instance; only frameBuilder reads frameHolder.
		this.frameHolder = zzgvp.implements__3(clientOptionsProvider);
		this.frameBuilder = new zzeml(frameHolder);
		this.frameProvider = new zzepj(intState, nullEventSource);
		zzfcy emptyArgs30 = zzfcy.transient__4();
		zzgwb dep70 = SignalComponent2.getForSignals(provider17);
		zzgwb frameRef;
		// frameRef is assigned contextWrapperRef inside the argument list, so from here on it
		// holds the context wrapper; frameFactory, frameSink, frameMonitor and frameWriter receive
		// it.
		this.frameState = new zzemv(emptyArgs30, dep70, frameRef = contextWrapperRef, interfaceRef);
		zzfcy emptyArgs31 = zzfcy.transient__4();
		zzgwb dep71 = SignalComponent2.getPrivateSignals(provider17);
		this.frameCache = new zzeny(emptyArgs31, dep71);
		zzfcy emptyArgs32 = zzfcy.transient__4();
		zzgwb dep72 = SignalComponent2.getDeviceInfo(provider17);
		zzgwb dep73 = SignalComponent2.getInterfaceSignals(provider17);
		this.frameFactory = new zzepz(emptyArgs32, dep72, interfaceRef, adsUnitRef, frameRef, dep73);
		zzfcy emptyArgs33 = zzfcy.transient__4();
		this.frameSink = new zzenq(emptyArgs33, frameRef);
		zzgwb dep74 = SignalComponent2.getDefaultSignals(provider17);
		zzgwb dep75 = SignalComponent2.getSwitchSignals(provider17);
		zzgwb dep76 = SignalComponent2.getDeviceInfo(provider17);
		zzfcy emptyArgs34 = zzfcy.transient__4();
		this.frameController = new zzelx(dep74, dep75, dep76, emptyArgs34);
		zzfcy emptyArgs35 = zzfcy.transient__4();
		zzgwb dep77 = SignalComponent2.getNewSignals(provider17);
		this.frameMonitor = new zzekr(emptyArgs35, frameRef, dep77);
		zzgwb dep78 = SignalComponent2.getDefaultSignals(provider17);
		this.frameLoader = new zzekf(dep78);
		zzgwb dep79 = SignalComponent2.getDefaultSignals(provider17);
		zzfcy emptyArgs36 = zzfcy.transient__4();
		zzgwb dep80 = SignalComponent2.getPublicSignals(provider17);
		this.frameWriter = new zzepg(dep79, emptyArgs36, frameRef, dep80);
		// Sized (35, 1): the 35 implements__3 calls below and the single transient__4 call for
		// clockHolder; renderSource is the only reader of the built list.
		zzgvy componentList = zzgvz.transient__4(35, 1);
		componentList.transient__4(clockHolder);
		componentList.implements__3(networkCheck);
		componentList.implements__3(storageCheck);
		componentList.implements__3(timerState);
		componentList.implements__3(gateState);
		componentList.implements__3(mainStore);
		componentList.implements__3(threadState);
		componentList.implements__3(versionState);
		componentList.implements__3(localeProvider);
		componentList.implements__3(pingState);
		componentList.implements__3(envState);
		componentList.implements__3(envProvider);
		componentList.implements__3(contextState);
		componentList.implements__3(cacheState);
		componentList.implements__3(idProvider);
		componentList.implements__3(stateSource);
		// Two entries come straight from provider getters (synchronized and instanceOf signals)
		// instead of from fields.
		componentList.implements__3(SignalComponent2.getSynchronizedSignals(this.provider));
		componentList.implements__3(stateHolder);
		componentList.implements__3(SignalComponent2.getInstanceOfSignals(this.provider));
		componentList.implements__3(stateSink);
		componentList.implements__3(stateWriter);
		componentList.implements__3(tokenHolder);
		componentList.implements__3(tokenState);
		componentList.implements__3(tokenSource);
		componentList.implements__3(stateStore);
		componentList.implements__3(stateCache);
		componentList.implements__3(frameBuilder);
		componentList.implements__3(frameProvider);
		componentList.implements__3(frameState);
		componentList.implements__3(frameCache);
		componentList.implements__3(frameFactory);
		componentList.implements__3(frameSink);
		componentList.implements__3(frameController);
		componentList.implements__3(frameMonitor);
		componentList.implements__3(frameLoader);
		componentList.implements__3(frameWriter);
		this.components = componentList.transient__5();
		SignalComponent2 provider18 = this.provider;
		zzgwb dep81 = SignalComponent2.getDefaultSignals(provider18);
		zzfcy emptyArgs37 = zzfcy.transient__4();
		zzgwb dep82 = SignalComponent2.getClassSignals(provider18);
		// Combines components with dataSource and default and class signals; renderFactory then
		// takes it among eleven inputs.
		this.renderSource = new zzequ(dep81, emptyArgs37, components, dataSource, dep82);
		zzgwb dep83 = SignalComponent2.getPublicSignals(provider18);
		zzdun renderFactoryArg = zzdun.transient__4();
		zzgwb dep84 = SignalComponent2.getContinueSignals(provider18);
		// Eleven inputs including viewBinder, userHolder, cookieHolder, webHolder, intState and a
		// zzdun.transient__4() value; renderRequest and rendererRoot both read the result.
		this.renderFactory = new zzcun(viewBinder, dep83, userHolder, ifState, renderFactoryArg, cookieHolder, webHolder, dep84, intState, renderSource, this.contextWrapper);
		zzgwb dep85 = SignalComponent2.getDefaultSignals(provider18);
		zzgwb dep86 = SignalComponent2.getContinueSignals(provider18);
		// renderRequest feeds renderSink, which feeds renderWrapper; renderSink also feeds
		// slotStateSource, and renderWrapper becomes the last entry of rendererList.
		this.renderRequest = new zzeaj(dep85, renderFactory, elseState, longState, dep86);
		zzgwb dep87 = SignalComponent2.getContinueSignals(provider18);
		this.renderSink = zzgvn.implements__3(new zzdzy(renderRequest, dep87));
		zzfcy emptyArgs38 = zzfcy.transient__4();
		this.renderWrapper = zzgvn.implements__3(new zzdzo(renderSink, emptyArgs38));
		// Sized (5, 2): adSettings and signalSetter go in through transient__4 and the other five
		// through implements__3.
		zzgvy rendererArgs = zzgvz.transient__4(5, 2);
		rendererArgs.implements__3(clientManager);
		rendererArgs.implements__3(inventoryLoader);
		rendererArgs.implements__3(pipeline);
		rendererArgs.transient__4(adSettings);
		rendererArgs.transient__4(signalSetter);
		rendererArgs.implements__3(sessionHolder);
		rendererArgs.implements__3(renderWrapper);
		this.rendererList = rendererArgs.transient__5();
		// Pairs config with rendererList; transient__4() returns its zzb() value and
		// rendererFactory takes the binding, so it must be built before rendererFactory.
		this.renderers = zzgvn.implements__3(new zzdaw(config, rendererList));
		this.renderHelper = new zzcuy(context);
		// Takes no inputs; nativeRenderer reads it and getImportState exposes it.
		this.importState = zzgvn.implements__3(zzezv.transient__4());
		SignalComponent2 provider19 = this.provider;
		zzgwb dep88 = SignalComponent2.getPublicSignals(provider19);
		zzgwb dep89 = SignalComponent2.getNativeSignals(provider19);
		zzgwb dep90 = SignalComponent2.getBooleanSignals(provider19);
		zzgwb dep91 = SignalComponent2.getPackageSignals(provider19);
		// Nine inputs, among them requestFactory, flagCheck, adUnitState, renderHelper and
		// importState; rendererFactory takes the result.
		this.nativeRenderer = zzgvn.implements__3(new zzfgg(requestFactory, dep88, flagCheck, dep89, adUnitState, renderHelper, importState, dep90, dep91));
		// Built from self, so renderPrep, renderCheckState, renderListener and firstPartyRenderer
		// each receive a binding made from this component itself.
		this.renderGate = zzgvp.transient__4(self);
		zzgwb adUnitStateRef2 = this.adUnitState;
		SignalComponent2 provider20 = this.provider;
		zzgwb dep92 = SignalComponent2.getDoSignals(provider20);
		zzgwb renderGateRef = this.renderGate;
		// Both zzehb instances pair viewBinder (switchRef) with renderer signals: renderSetup adds
		// setup signals and renderPrep, renderCompat adds compat signals and renderCheckState;
		// renderPrep and renderCheckState both take adUnitState, do signals and renderGate.
		this.renderPrep = new zzegs(adUnitStateRef2, dep92, renderGateRef);
		zzgwb switchRef = this.viewBinder;
		zzgwb dep93 = SignalComponent2.getRendererSignals(provider20);
		zzgwb dep94 = SignalComponent2.getSetupSignals(provider20);
		this.renderSetup = new zzehb(switchRef, dep93, dep94, renderPrep);
		zzgwb dep95 = SignalComponent2.getDoSignals(provider20);
		this.renderCheckState = new zzefw(adUnitStateRef2, dep95, renderGateRef);
		zzgwb dep96 = SignalComponent2.getRendererSignals(provider20);
		zzgwb dep97 = SignalComponent2.getCompatSignals(provider20);
		this.renderCompat = new zzehb(switchRef, dep96, dep97, renderCheckState);
		// Joins renderSetup and renderCompat with contextWrapper; rendererMap registers it under
		// "ThirdPartyRenderer".
		this.renderCache = new zzdmu(renderSetup, renderCompat, contextWrapper);
		this.renderListener = new zzega(adUnitStateRef2, renderGateRef);
		this.renderPolicy = new zzegu(adRequestGate);
		zzgwb dep98 = SignalComponent2.getRendererSignals(provider20);
		// Combines viewBinder, renderer signals, renderListener and renderPolicy; rendererMap
		// registers it under "RtbRendererRewarded".
		this.renderMonitor = new zzdmy(switchRef, dep98, renderListener, renderPolicy);
		zzgwb dep99 = SignalComponent2.getDefaultSignals(provider20);
		zzgwb dep100 = SignalComponent2.getDeviceInfo(provider20);
		zzgwb dep101 = SignalComponent2.getFinallySignals(provider20);
		// Shares dataSource with the rest of the graph; adRequestHandler takes it and
		// getRequestTracker exposes it.
		this.requestTracker = zzgvn.implements__3(new zzbcn(dep99, dep100, dep101, dataSource));
		SignalComponent2 provider21 = this.provider;
		zzgwb dep102 = SignalComponent2.getRendererHostSignals(provider21);
		this.adRequestSource = new zzcuh(dep102);
		// Each ClientFactory.create() call made here supplies the zzclt given to adRequestHandler;
		// it is not kept in a field.
		zzclt clientArg = ClientFactory.create();
		zzgwb dep103 = SignalComponent2.getPackageSignals(provider21);
		zzgwb dep104 = SignalComponent2.getPublicSignals(provider21);
		zzgwb dep105 = SignalComponent2.getStaticConfigSignals(provider21);
		// Eight inputs, among them adUnitState, requestTracker, newState and adRequestSource; only
		// firstPartyRenderer reads it.
		this.adRequestHandler = zzgvn.implements__3(new zzdnm(clientArg, this.adUnitState, dep103, requestTracker, dep104, dep105, newState, adRequestSource));
		SignalComponent2 provider22 = this.provider;
		zzgwb dep106 = SignalComponent2.getPublicSignals(provider22);
		zzgwb dep107 = SignalComponent2.getDoSignals(provider22);
		zzbim firstPartyArg = zzbim.transient__4();
		// Takes adRequestHandler and renderGate plus a zzbim.transient__4() value; rendererMap
		// registers it under "FirstPartyRenderer".
		this.firstPartyRenderer = new zzegm(this.adUnitState, dep106, this.contextWrapper, dep107, this.renderGate, adRequestHandler, firstPartyArg);
		this.adRendererHelper = new zzcva(context);
		this.rtbHelper = new zzdbo(config);
		zzgwb dep108 = SignalComponent2.getInterfaceSignals(provider22);
		// Built from interface signals, adRendererHelper, rtbHelper (from config), renderHelper,
		// requestFactory and adConfigProvider; rendererMap registers it under "RecursiveRenderer".
		this.recursiveRenderer = new zzefi(dep108, adRendererHelper, rtbHelper, renderHelper, requestFactory, adConfigProvider);
		// Four exact string keys sized 4; two keys differ from the field names (renderCache and
		// renderMonitor), so a lookup must use the key, not the field name. rendererWrapper wraps
		// the built map.
		zzgvr rendererNames = zzgvs.transient__5(4);
		rendererNames.implements__3("ThirdPartyRenderer", renderCache);
		rendererNames.implements__3("RtbRendererRewarded", renderMonitor);
		rendererNames.implements__3("FirstPartyRenderer", firstPartyRenderer);
		rendererNames.implements__3("RecursiveRenderer", recursiveRenderer);
		this.rendererMap = rendererNames.transient__5();
		this.rendererWrapper = zzgvn.implements__3(new zzcrj(rendererMap));
		SignalComponent2 provider23 = this.provider;
		zzgwb dep109 = SignalComponent2.getDefaultSignals(provider23);
		zzgwb dep110 = SignalComponent2.getLongSignals(provider23);
		zzfcy emptyArgs39 = zzfcy.transient__4();
		zzgwb dep111 = SignalComponent2.getDeviceInfo(provider23);
		// Eleven inputs; renderers, nativeRenderer and rendererWrapper must all be built first,
		// which sets where this line sits.
		this.rendererFactory = new zzefq(dep109, this.viewBinder, requestFactory, renderers, nativeRenderer, dep110, rendererWrapper, emptyArgs39, dep111, adConfigProvider, dataSource);
		this.rendererSource = new zzcsu(coreInitializer, flagState);
		zzfcy emptyArgs40 = zzfcy.transient__4();
		this.rendererSink = zzgvn.implements__3(new zzdok(inventory, emptyArgs40));
		// Sized (2, 0) for rendererSource (coreInitializer with flagState) and rendererSink (built
		// on inventory); zzdao wraps the list into rendererWrapperList for rendererRoot.
		zzgvy rendererSet = zzgvz.transient__4(2, 0);
		rendererSet.implements__3(rendererSource);
		rendererSet.implements__3(rendererSink);
		this.rendererComponents = rendererSet.transient__5();
		this.rendererWrapperList = zzgvn.implements__3(new zzdao(rendererComponents));
		// Built from the null literal through zzgvp.implements__3 and passed to rendererRoot as
		// its seventh argument.
		this.nullHelper = zzgvp.implements__3(null);
		SignalComponent2 provider24 = this.provider;
		zzgwb dep112 = SignalComponent2.getDefaultSignals(provider24);
		// adsIdSource is shared between adsIdSink and readyCompat; adsIdSink also reaches
		// adsStateFactory and signalGate through adsIdSinkRef.
		this.adsIdState = new zzdvu(dep112);
		zzgwb dep113 = SignalComponent2.getAbstractSignals(provider24);
		this.adsIdSource = new zzdzc(dep113);
		zzgwb dep114 = SignalComponent2.getDefaultSignals(provider24);
		zzfcy emptyArgs41 = zzfcy.transient__4();
		// serviceInfo and serviceConfig come from create() calls made on the spot, and adsIdSink
		// takes them with six other inputs.
		zzchy serviceInfo = ServiceInfoFactory.create();
		zzgwb dep115 = SignalComponent2.getNetworkSignals(provider24);
		zzgwb dep116 = SignalComponent2.getThrowsSignals(provider24);
		zzchv serviceConfig = ServiceConfigFactory.create();
		zzgwb dep117 = SignalComponent2.getStaticSignals(provider24);
		this.adsIdSink = new zzdyk(dep114, emptyArgs41, serviceInfo, dep115, adsIdSource, dep116, serviceConfig, dep117);
		zzfcy emptyArgs42 = zzfcy.transient__4();
		zzgwb adsIdSinkRef = this.adsIdSink;
		zzgwb dep118 = SignalComponent2.getStaticSignals(provider24);
		zzgwb dep119 = SignalComponent2.getDefaultSignals(provider24);
		zzgwb dep120 = SignalComponent2.getPublicSignals(provider24);
		// Combines adsIdState, adsIdSink and three signal getters; rendererRoot takes the result.
		this.adsStateFactory = new zzdwo(emptyArgs42, adsIdState, adsIdSinkRef, dep118, dep119, dep120);
		this.signalTracker = new zzdus(this.adUnitState);
		zzfdc timeArgs1 = zzfdc.transient__4();
		zzfcy emptyArgs43 = zzfcy.transient__4();
		// Takes a zzfdc.transient__4() value as well as a zzfcy one, then signalTracker (built on
		// adUnitState) and adsIdSink.
		this.signalGate = new zzdue(timeArgs1, emptyArgs43, signalTracker, adsIdSinkRef);
		zzgwb dep121 = SignalComponent2.getDefaultSignals(provider24);
		zzfcy emptyArgs44 = zzfcy.transient__4();
		zzgwb dep122 = SignalComponent2.getDeviceInfo(provider24);
		this.networkStateFactory = new zzdve(dep121, this.contextWrapper, signalGate, emptyArgs44, dep122, elseState, dataSource);
		// One-entry map built with zzgvv/zzgvu rather than the zzgvs/zzgvr builders above, with
		// networkStateFactory under the exact key "Network"; settingsFactory takes it.
		zzgvu networkMap = zzgvv.transient__5(1);
		networkMap.implements__3("Network", networkStateFactory);
		this.networkComponent = networkMap.transient__5();
		// settingsRoot uses the same coreInitializer and flagState pair as rendererSource;
		// settingsState is built on inventory.
		this.settingsRoot = new zzcst(coreInitializer, flagState);
		zzfcy emptyArgs45 = zzfcy.transient__4();
		this.settingsState = zzgvn.implements__3(new zzdom(inventory, emptyArgs45));
		SignalComponent2 provider25 = this.provider;
		zzgwb dep123 = SignalComponent2.getDefaultSignals(provider25);
		zzgwb dep124 = SignalComponent2.getPublicSignals(provider25);
		zzgwb dep125 = SignalComponent2.getContinueSignals(provider25);
		zzgwb dep126 = SignalComponent2.getStrictSignals(provider25);
		zzgwb dep127 = SignalComponent2.getStaticSignals(provider25);
		this.settingsHolder = zzgvn.implements__3(new zzcty(dep123, this.contextWrapper, dep124, dep125, dep126, dep127,
				this.contextHolder));
		// pageProvider is read only here, joined with settingsHolder, which draws on five signal
		// getters, contextWrapper and contextHolder.
		this.settingsWrapper = zzgvn.implements__3(new zzcua(pageProvider, settingsHolder));
		zzfcy emptyArgs46 = zzfcy.transient__4();
		this.settingsGate = zzgvn.implements__3(new zzdpp(signalPipe, emptyArgs46, requestSignals));
		zzfcy emptyArgs47 = zzfcy.transient__4();
		this.settingsLoader = new zzdqu(eventProvider, this.publisherConfig, emptyArgs47);
		this.settingsHelper = new zzdbl(config);
		zzfcy emptyArgs48 = zzfcy.transient__4();
		this.settingsSetter = new zzdsp(sessionStore, emptyArgs48);
		SignalComponent2 provider26 = this.provider;
		zzgwb dep128 = SignalComponent2.getDefaultSignals(provider26);
		zzgwb dep129 = SignalComponent2.getWriterSignals(provider26);
		this.settingsStore = new zzdvw(dep128, dep129);
		zzfcy emptyArgs49 = zzfcy.transient__4();
		this.settingsSink = zzgvn.implements__3(new zzduk(settingsStore, emptyArgs49));
		// Sized (6, 2): settingsLoader and settingsHelper go in through transient__4 and the other
		// six through implements__3.
		zzgvy settingsList = zzgvz.transient__4(6, 2);
		settingsList.implements__3(settingsRoot);
		settingsList.implements__3(settingsState);
		settingsList.implements__3(settingsWrapper);
		settingsList.implements__3(settingsGate);
		settingsList.transient__4(settingsLoader);
		settingsList.transient__4(settingsHelper);
		settingsList.implements__3(settingsSetter);
		settingsList.implements__3(settingsSink);
		this.settingsComponents = settingsList.transient__5();
		// Read by both settingsFactory and readyHolder through the alias settingsRefLocal, so both
		// see the same settings binding.
		this.settingsRef = new zzcyc(settingsComponents);
		zzfcy emptyArgs50 = zzfcy.transient__4();
		zzgwb settingsRefLocal = this.settingsRef;
		this.settingsFactory = new zzdwa(networkComponent, emptyArgs50, settingsRefLocal);
		SignalComponent2 provider27 = this.provider;
		zzgwb dep130 = SignalComponent2.getDefaultSignals(provider27);
		zzgwb dep131 = SignalComponent2.getDeviceInfo(provider27);
		// Readiness chain: readyState feeds readyFactory, which with viewBinder forms
		// readyHandler; readyStateSource and readyCompat form readyTracker, which readyHolder
		// takes.
		this.readyState = new zzdxr(dep130, dep131);
		zzfdc timeArgs2 = zzfdc.transient__4();
		zzfcy emptyArgs51 = zzfcy.transient__4();
		this.readyFactory = new zzdwz(timeArgs2, emptyArgs51, readyState);
		zzfcy emptyArgs52 = zzfcy.transient__4();
		zzgwb viewBinderRef = this.viewBinder;
		this.readyHandler = new zzdxe(emptyArgs52, readyFactory, viewBinderRef);
		zzgwb dep132 = SignalComponent2.getDefaultSignals(provider27);
		zzgwb dep133 = SignalComponent2.getDeviceInfo(provider27);
		this.readyStateSource = new zzdxo(dep132, dep133);
		zzgwb dep134 = SignalComponent2.getDefaultSignals(provider27);
		zzgwb dep135 = SignalComponent2.getImportSignals(provider27);
		zzgwb dep136 = SignalComponent2.getDoubleSignals(provider27);
		// serviceConfig2 and serviceInfo2 come from their own create() calls, separate from the
		// two calls made for adsIdSink.
		zzchv serviceConfig2 = ServiceConfigFactory.create();
		zzfcy emptyArgs53 = zzfcy.transient__4();
		zzchy serviceInfo2 = ServiceInfoFactory.create();
		this.readyCompat = new zzdyu(dep134, dep135, dep136, serviceConfig2, adsIdSource, emptyArgs53, serviceInfo2);
		zzfdc timeArgs3 = zzfdc.transient__4();
		zzfcy emptyArgs54 = zzfcy.transient__4();
		this.readyTracker = new zzdwt(timeArgs3, emptyArgs54, readyStateSource, readyCompat);
		zzgwb contextWrapper3 = this.contextWrapper;
		zzgwb dep137 = SignalComponent2.getPublicSignals(provider27);
		zzgwb dep138 = SignalComponent2.getStaticSignals(provider27);
		zzgwb dep139 = SignalComponent2.getDefaultSignals(provider27);
		zzfcy emptyArgs55 = zzfcy.transient__4();
		zzdxl readyHolderImpl;
		// Nine inputs, among them settingsRef, readyTracker, viewBinder, contextWrapper and
		// dataSource.
		this.readyHolder = readyHolderImpl = new zzdxl(settingsRefLocal, readyTracker, viewBinderRef, contextWrapper3, dep137, dep138, dataSource, dep139, emptyArgs55);
		zzfcy emptyArgs56 = zzfcy.transient__4();
		// Fourteen inputs drawn from most chains above, so it comes after all of them; zzb()
		// returns its zzb() value cast to zzcsm.
		this.rendererRoot = zzgvn.implements__3(new zzcsn(adRequestLoader, contextWrapper3, viewBinderRef, consentProvider, rendererFactory, rendererWrapperList, nullHelper, adsStateFactory, renderFactory, emptyArgs56, settingsFactory, adConfigProvider, readyHandler,
				readyHolder));
		// From here to the end no binding is passed to rendererRoot; each one is read by a static
		// getter below or by a list built in this tail.
		zzgwb publisherConfigRef = this.publisherConfig;
		zzfcy emptyArgs57 = zzfcy.transient__4();
		this.adsChannel = new zzdqs(eventProvider, publisherConfigRef, emptyArgs57);
		this.adsChannelHelper = new zzdax(config);
		this.adsSource = new zzcsq(coreInitializer, flagState);
		zzfcy emptyArgs58 = zzfcy.transient__4();
		this.adsSetter = new zzdqq(eventProvider, publisherConfigRef, emptyArgs58);
		this.loaderState = new zzdbf(config);
		// adsHolder takes no inputs and is read only by adsState2.
		this.adsHolder = zzgvn.implements__3(zzdci.transient__4());
		this.adsState2 = new zzdmv(adsHolder);
		this.adsWrapper = new zzcuw(context);
		this.adsCheck = new zzcsr(coreInitializer, flagState);
		zzfcy emptyArgs59 = zzfcy.transient__4();
		this.providerState = zzgvn.implements__3(new zzdoj(inventory, emptyArgs59));
		zzfcy emptyArgs60 = zzfcy.transient__4();
		this.providerHelper = new zzdqx(eventProvider, this.publisherConfig, emptyArgs60);
		this.providerLoader = new zzdbe(config);
		this.providerSetter = new zzdbk(config);
		this.providerSource = new zzcsp(coreInitializer, flagState);
		zzfcy emptyArgs61 = zzfcy.transient__4();
		this.providerStore = zzgvn.implements__3(new zzdoh(inventory, emptyArgs61));
		zzfcy emptyArgs62 = zzfcy.transient__4();
		this.providerRef = new zzdqw(eventProvider, this.publisherConfig, emptyArgs62);
		this.pageDataSource = new zzdbb(config);
		this.pageState = new zzdbq(config);
		this.pageHelper = new zzdbn(config);
		// Same coreInitializer and flagState pair as rendererSource, settingsRoot, adsSource,
		// adsCheck and providerSource, but this one is passed through zzgvn.implements__3 while
		// those five are stored as built.
		this.signalStateSource = zzgvn.implements__3(new zzcss(coreInitializer, flagState));
		zzfcy emptyArgs63 = zzfcy.transient__4();
		this.adsSignals = zzgvn.implements__3(new zzdol(inventory, emptyArgs63));
		zzfcy emptyArgs64 = zzfcy.transient__4();
		this.signalRef = zzgvn.implements__3(new zzdpr(signalPipe, emptyArgs64, requestSignals));
		zzfcy emptyArgs65 = zzfcy.transient__4();
		this.signalRefSetter = new zzdqt(eventProvider, this.publisherConfig, emptyArgs65);
		this.signalHelper = new zzdbg(config);
		this.signalFactory = new zzday(config);
		zzfcy emptyArgs66 = zzfcy.transient__4();
		// Built on renderSink, the same binding that feeds renderWrapper.
		this.slotStateSource = zzgvn.implements__3(new zzdzp(renderSink, emptyArgs66));
		zzfcy emptyArgs67 = zzfcy.transient__4();
		this.slotSetter = new zzdqv(eventProvider, this.publisherConfig, emptyArgs67);
		this.slotHelper = new zzdbm(config);
		// Sized (0, 2): both slotSetter and slotHelper go in through transient__4, and zzdad wraps
		// the list into slotComponent.
		zzgvy slotArgs = zzgvz.transient__4(0, 2);
		slotArgs.transient__4(slotSetter);
		slotArgs.transient__4(slotHelper);
		this.slotList = slotArgs.transient__5();
		this.slotComponent = zzgvn.implements__3(new zzdad(slotList));
		this.adRequestStateSource = new zzdaz(config);
		this.doubleStateSource = new zzdbs(config);
		this.instanceState = new zzdbd(config);
		this.instanceHelper = new zzdbi(config);
		// Sized (0, 1) for instanceHelper alone; zzcxd wraps the list into elseStateSource.
		zzgvy instanceArgs = zzgvz.transient__4(0, 1);
		instanceArgs.transient__4(instanceHelper);
		this.instanceList = instanceArgs.transient__5();
		this.elseStateSource = zzgvn.implements__3(new zzcxd(instanceList));
		this.constantsSource = new zzdbp(config);
		// Last binding, built from config alone and returned by getLastComponent.
		this.lastComponent = new zzdba(config);
	}

	/**
	 * Reads sessionStore through zzb() and casts the value to zzdsn, so any other type throws
	 * ClassCastException at the cast; the static executor zzcag.transient__4 goes through
	 * zzgvw.transient__5 before use, and each call builds a new zzdco pairing the session with
	 * that executor.
	 */
	public static zzdco createSessionCoordinator(RendererComponent component) {
		zzdsn session = (zzdsn) component.sessionStore.zzb();
		zzfwc executor = zzcag.transient__4;
		zzgvw.transient__5(executor);
		return new zzdco(session, executor);
	}

	/**
	 * Returns the zzb() value of renderers, which pairs config with the seven-entry rendererList,
	 * cast to zzcvk.
	 */
	@Override
	public final zzcvk transient__4() {
		return (zzcvk) renderers.zzb();
	}

	/**
	 * Returns the zzb() value of rendererRoot cast to zzcsm; this is the root that gathers the
	 * renderer map, settings, network and readiness chains.
	 */
	@Override
	public final zzcsm zzb() {
		return (zzcsm) rendererRoot.zzb();
	}

	/**
	 * Reads config directly rather than through any binding.
	 */
	@Override
	public final zzewt zzf() {
		return config.transient__5();
	}

	/**
	 * Calls the static zzcuz.transient__5 with the raw context; the zzcuz in contextWrapper is
	 * built from the same context.
	 */
	@Override
	public final zzfaa zzg() {
		return zzcuz.transient__5(context);
	}

	/**
	 * Returns the zzb() value of the same dataSource binding that the adRequestLoader, renderer
	 * and readiness chains take.
	 */
	@Override
	public final zzffq zzh() {
		return (zzffq) dataSource.zzb();
	}

	/**
	 * Each call builds a new RendererSubcomponent from provider, this component, the given request
	 * context and module, with null as the last argument; nothing is cached here.
	 */
	@Override
	public final zzdmp transient__5(zzcru requestContext, zzdmq module) {
		return new RendererSubcomponent(provider, self, requestContext, module, null);
	}

	/**
	 * Static accessors return the stored field itself without calling zzb(), so callers get the
	 * binding rather than its value.
	 */
	public static zzgwb getLastComponent(RendererComponent component) {
		return component.lastComponent;
	}

	public static zzgwb getAdRequestStateSource(RendererComponent component) {
		return component.adRequestStateSource;
	}

	public static zzgwb getSignalStateSource(RendererComponent component) {
		return component.signalStateSource;
	}

	public static zzgwb getProviderRef(RendererComponent component) {
		return component.providerRef;
	}

	public static zzgwb getSlotStateSource(RendererComponent component) {
		return component.slotStateSource;
	}

	public static zzgwb getConstantsSource(RendererComponent component) {
		return component.constantsSource;
	}

	public static zzgwb getProviderState(RendererComponent component) {
		return component.providerState;
	}

	/**
	 * Same binding that zzh reads and that six bindings in the constructor share.
	 */
	public static zzgwb getDataSource(RendererComponent component) {
		return component.dataSource;
	}

	public static zzgwb getLoaderState(RendererComponent component) {
		return component.loaderState;
	}

	public static zzgwb getDoubleStateSource(RendererComponent component) {
		return component.doubleStateSource;
	}

	public static zzgwb getElseStateSource(RendererComponent component) {
		return component.elseStateSource;
	}

	/**
	 * Built from default signals, device info, finally signals and dataSource, and shared with
	 * adRequestHandler.
	 */
	public static zzgwb getRequestTracker(RendererComponent component) {
		return component.requestTracker;
	}

	public static zzgwb getPageState(RendererComponent component) {
		return component.pageState;
	}

	public static zzgwb getAdsState2(RendererComponent component) {
		return component.adsState2;
	}

	public static zzgwb getAdsWrapper(RendererComponent component) {
		return component.adsWrapper;
	}

	public static zzgwb getProviderSetter(RendererComponent component) {
		return component.providerSetter;
	}

	public static zzgwb getSlotComponent(RendererComponent component) {
		return component.slotComponent;
	}

	public static zzgwb getSignalHelper(RendererComponent component) {
		return component.signalHelper;
	}

	public static zzgwb getProviderStore(RendererComponent component) {
		return component.providerStore;
	}

	/**
	 * Same binding that nativeRenderer takes.
	 */
	public static zzgwb getImportState(RendererComponent component) {
		return component.importState;
	}

	public static zzgwb getInstanceState(RendererComponent component) {
		return component.instanceState;
	}

	public static zzgwb getPageHelper(RendererComponent component) {
		return component.pageHelper;
	}

	public static zzgwb getSignalRef(RendererComponent component) {
		return component.signalRef;
	}

	public static zzgwb getAdsSetter(RendererComponent component) {
		return component.adsSetter;
	}

	/**
	 * Nine-input binding that rendererFactory also takes.
	 */
	public static zzgwb getNativeRenderer(RendererComponent component) {
		return component.nativeRenderer;
	}

	/**
	 * Input-free binding shared by frameStore, adConfigProvider, sessionStore and frameProvider.
	 */
	public static zzgwb getNullEventSource(RendererComponent component) {
		return component.nullEventSource;
	}

	public static zzgwb getAdsChannelHelper(RendererComponent component) {
		return component.adsChannelHelper;
	}

	public static zzgwb getSignalFactory(RendererComponent component) {
		return component.signalFactory;
	}

	public static zzgwb getPageDataSource(RendererComponent component) {
		return component.pageDataSource;
	}

	/**
	 * Returns the zzdav itself, not a zzgwb binding.
	 */
	public static zzdav getConfig(RendererComponent component) {
		return component.config;
	}

	public static zzgwb getProviderHelper(RendererComponent component) {
		return component.providerHelper;
	}

	/**
	 * Same binding that newState, doubleState, renderFactory and frameProvider share.
	 */
	public static zzgwb getIntState(RendererComponent component) {
		return component.intState;
	}

	public static zzgwb getProviderSource(RendererComponent component) {
		return component.providerSource;
	}

	public static zzgwb getAdsSignals(RendererComponent component) {
		return component.adsSignals;
	}

	/**
	 * Built on contextWrapper and read by newState.
	 */
	public static zzgwb getLoopState(RendererComponent component) {
		return component.loopState;
	}

	public static zzgwb getAdsSource(RendererComponent component) {
		return component.adsSource;
	}

	public static zzgwb getProviderLoader(RendererComponent component) {
		return component.providerLoader;
	}

	public static zzgwb getAdsChannel(RendererComponent component) {
		return component.adsChannel;
	}

	/**
	 * Built on contextWrapper and also the one entry of optionsState.
	 */
	public static zzgwb getContextHolder(RendererComponent component) {
		return component.contextHolder;
	}

	public static zzgwb getAdsCheck(RendererComponent component) {
		return component.adsCheck;
	}

	/**
	 * Built from context and nullEventSource and shared with requestFactory, recursiveRenderer,
	 * rendererFactory and rendererRoot.
	 */
	public static zzgwb getAdConfigProvider(RendererComponent component) {
		return component.adConfigProvider;
	}

	public static zzgwb getSignalRefSetter(RendererComponent component) {
		return component.signalRefSetter;
	}

	/**
	 * Shared by over a dozen bindings in the constructor, from finallyState down to signalTracker.
	 */
	public static zzgwb getAdUnitState(RendererComponent component) {
		return component.adUnitState;
	}

	/**
	 * First binding the constructor builds; zzg reaches the same context through the static
	 * zzcuz.transient__5 instead.
	 */
	public static zzgwb getContextWrapper(RendererComponent component) {
		return component.contextWrapper;
	}
}
