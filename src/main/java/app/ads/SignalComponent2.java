/*
 * Builds a fixed graph of provider objects in one constructor, then serves values and fresh
 * builder objects from that graph to callers of the zzcgw methods. Constructor arguments seed the
 * first providers, and each later provider is constructed from providers assigned above it, so
 * data flows strictly downward through the constructor. The overrides do one of three things: call
 * zzb() on one field and cast the result, return a new builder given self and null, or combine two
 * resolved values into a new object. Other classes reach individual fields through the static getX
 * accessors at the bottom.
 */
package app.ads;

import com.google.android.gms.ads.nonagon.signalgeneration.zzaa;
import com.google.android.gms.ads.nonagon.signalgeneration.zzab;
import com.google.android.gms.ads.nonagon.signalgeneration.zzc;
import com.google.android.gms.ads.nonagon.signalgeneration.zzd;
import com.google.android.gms.ads.nonagon.signalgeneration.zzg;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.zzauc;
import com.google.android.gms.internal.ads.zzbbn;
import com.google.android.gms.internal.ads.zzcgw;
import com.google.android.gms.internal.ads.zzcgz;
import com.google.android.gms.internal.ads.zzcha;
import com.google.android.gms.internal.ads.zzchb;
import com.google.android.gms.internal.ads.zzchc;
import com.google.android.gms.internal.ads.zzchd;
import com.google.android.gms.internal.ads.zzche;
import com.google.android.gms.internal.ads.zzchf;
import com.google.android.gms.internal.ads.zzchg;
import com.google.android.gms.internal.ads.zzchh;
import com.google.android.gms.internal.ads.zzchi;
import com.google.android.gms.internal.ads.zzchj;
import com.google.android.gms.internal.ads.zzchk;
import com.google.android.gms.internal.ads.zzchl;
import com.google.android.gms.internal.ads.zzchm;
import com.google.android.gms.internal.ads.zzchn;
import com.google.android.gms.internal.ads.zzcho;
import com.google.android.gms.internal.ads.zzchp;
import com.google.android.gms.internal.ads.zzchv;
import com.google.android.gms.internal.ads.zzchw;
import com.google.android.gms.internal.ads.zzchy;
import com.google.android.gms.internal.ads.zzciq;
import com.google.android.gms.internal.ads.zzcla;
import com.google.android.gms.internal.ads.zzclb;
import com.google.android.gms.internal.ads.zzclc;
import com.google.android.gms.internal.ads.zzcld;
import com.google.android.gms.internal.ads.zzcle;
import com.google.android.gms.internal.ads.zzclf;
import com.google.android.gms.internal.ads.zzcll;
import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzcln;
import com.google.android.gms.internal.ads.zzclo;
import com.google.android.gms.internal.ads.zzclp;
import com.google.android.gms.internal.ads.zzclr;
import com.google.android.gms.internal.ads.zzclt;
import com.google.android.gms.internal.ads.zzclu;
import com.google.android.gms.internal.ads.zzcmh;
import com.google.android.gms.internal.ads.zzcoq;
import com.google.android.gms.internal.ads.zzcpc;
import com.google.android.gms.internal.ads.zzcpz;
import com.google.android.gms.internal.ads.zzcxx;
import com.google.android.gms.internal.ads.zzdca;
import com.google.android.gms.internal.ads.zzdep;
import com.google.android.gms.internal.ads.zzdfl;
import com.google.android.gms.internal.ads.zzdmb;
import com.google.android.gms.internal.ads.zzdms;
import com.google.android.gms.internal.ads.zzdnw;
import com.google.android.gms.internal.ads.zzdny;
import com.google.android.gms.internal.ads.zzdod;
import com.google.android.gms.internal.ads.zzdqd;
import com.google.android.gms.internal.ads.zzdqk;
import com.google.android.gms.internal.ads.zzdqm;
import com.google.android.gms.internal.ads.zzdqo;
import com.google.android.gms.internal.ads.zzdrk;
import com.google.android.gms.internal.ads.zzdsf;
import com.google.android.gms.internal.ads.zzdsi;
import com.google.android.gms.internal.ads.zzdsz;
import com.google.android.gms.internal.ads.zzdta;
import com.google.android.gms.internal.ads.zzdtb;
import com.google.android.gms.internal.ads.zzdtc;
import com.google.android.gms.internal.ads.zzdtd;
import com.google.android.gms.internal.ads.zzdte;
import com.google.android.gms.internal.ads.zzdtf;
import com.google.android.gms.internal.ads.zzdtt;
import com.google.android.gms.internal.ads.zzdtw;
import com.google.android.gms.internal.ads.zzdzi;
import com.google.android.gms.internal.ads.zzebd;
import com.google.android.gms.internal.ads.zzebn;
import com.google.android.gms.internal.ads.zzebq;
import com.google.android.gms.internal.ads.zzeic;
import com.google.android.gms.internal.ads.zzeli;
import com.google.android.gms.internal.ads.zzemi;
import com.google.android.gms.internal.ads.zzemw;
import com.google.android.gms.internal.ads.zzemx;
import com.google.android.gms.internal.ads.zzemy;
import com.google.android.gms.internal.ads.zzeqy;
import com.google.android.gms.internal.ads.zzeri;
import com.google.android.gms.internal.ads.zzesv;
import com.google.android.gms.internal.ads.zzetk;
import com.google.android.gms.internal.ads.zzeuf;
import com.google.android.gms.internal.ads.zzevt;
import com.google.android.gms.internal.ads.zzexk;
import com.google.android.gms.internal.ads.zzeyy;
import com.google.android.gms.internal.ads.zzfam;
import com.google.android.gms.internal.ads.zzfao;
import com.google.android.gms.internal.ads.zzfar;
import com.google.android.gms.internal.ads.zzfaw;
import com.google.android.gms.internal.ads.zzfbb;
import com.google.android.gms.internal.ads.zzfbc;
import com.google.android.gms.internal.ads.zzfbk;
import com.google.android.gms.internal.ads.zzfcc;
import com.google.android.gms.internal.ads.zzfcs;
import com.google.android.gms.internal.ads.zzfcu;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfda;
import com.google.android.gms.internal.ads.zzfdd;
import com.google.android.gms.internal.ads.zzfdf;
import com.google.android.gms.internal.ads.zzfeh;
import com.google.android.gms.internal.ads.zzfei;
import com.google.android.gms.internal.ads.zzfel;
import com.google.android.gms.internal.ads.zzfen;
import com.google.android.gms.internal.ads.zzfeo;
import com.google.android.gms.internal.ads.zzfeu;
import com.google.android.gms.internal.ads.zzfew;
import com.google.android.gms.internal.ads.zzfez;
import com.google.android.gms.internal.ads.zzffb;
import com.google.android.gms.internal.ads.zzffg;
import com.google.android.gms.internal.ads.zzfft;
import com.google.android.gms.internal.ads.zzfgk;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwa;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Every field is final and set exactly once: self by its initializer, the rest in the constructor.
 */
public final class SignalComponent2 extends zzcgw {

    /**
     * The zzcgz given to the constructor. Several zzch* providers take it as their only argument,
     * and zzchj, zzchi, zzchp, zzcha and zzchk take it paired with a second provider.
     */
    public final zzcgz providerDeps;
    public final zzgwb clockSource;
    public final zzgwb schedulerProvider;
    /**
     * Built from clockSource and schedulerProvider through zzgwa.transient__4 rather than
     * zzgvn.implements__3. It is later shared by tokenSource, adIdProvider, idSignals and
     * dispatchSignals.
     */
    public final zzgwb signalTaskFactory;
    public final zzgwb tokenSource;
    public final zzgwb tokenProvider;
    /**
     * Taken by a large share of the providers below, from contextConfig down to eventSignals. It
     * must therefore stay among the first assignments.
     */
    public final zzgwb contextProvider;
    public final zzgwb configProvider;
    public final zzgwb contextConfig;
    public final zzgwb signalRequestFactory;
    public final zzgwb signalDispatcher;
    public final zzgwb executorProvider;
    public final zzgwb scheduledExecutor;
    /**
     * Joins signalRequestFactory, signalDispatcher and scheduledExecutor. It is returned by
     * double__2 and feeds contentSignals, collectorSignals and dispatchSignals.
     */
    public final zzgwb signalRunner;
    public final zzgwb mainExecutor;
    public final zzgwb workerExecutor;
    public final zzgwb clockProvider;
    public final zzgwb networkSignals;
    public final zzgwb appSignalProvider;
    public final zzgwb signalCollector;
    public final zzgwb signalCache;
    public final zzgwb deviceInfoProvider;
    public final zzgwb timeoutProvider;
    public final zzgwb locationProvider;
    public final zzgwb adIdProvider;
    public final zzgwb adIdSignals;
    public final zzgwb contentSignals;
    public final zzgwb cacheSignals;
    public final zzgwb settingsProvider;
    public final zzgwb settingsSignals;
    /**
     * Holds the set built from cacheSignals and settingsSignals; its only use is as the input to
     * signalOutput.
     */
    public final zzgwb signalPipeline;
    public final zzgwb signalOutput;
    public final zzgwb sessionSignals;
    public final zzgwb signalBundle;
    public final zzgwb bundleProvider;
    public final zzgwb logProvider;
    public final zzgwb cookieSignals;
    public final zzgwb networkInfoSignals;
    public final zzgwb storageSignals;
    public final zzgwb requestSignals;
    public final zzgwb userSignals;
    public final zzgwb signalHub;
    public final zzgwb appContextSignals;
    public final zzgwb adSettingsProvider;
    public final zzgwb signalSources;
    /**
     * Wraps the component itself, so providers such as signalManager and pathSignals can take it
     * as an input.
     */
    public final zzgwb signalContext;
    public final zzgwb timeSignals;
    public final zzgwb clockSignals;
    public final zzgwb gmsSignals;
    public final zzgwb idSignals;
    public final zzgwb adIdSignalProvider;
    public final zzgwb collectorSignals;
    public final zzgwb signalStore;
    public final zzgwb signalManager;
    public final zzgwb signalFactory;
    public final zzgwb dispatchSignals;
    public final zzgwb tokenSignals;
    public final zzgwb bundleSignals;
    public final zzgwb pingSignals;
    public final zzgwb flagSignals;
    public final zzgwb reportSignals;
    public final zzgwb configSignals;
    public final zzgwb cookieStore;
    public final zzgwb logSignals;
    public final zzgwb keySignals;
    public final zzgwb stateStore;
    public final zzgwb stateSignals;
    public final zzgwb valueSignals;
    public final zzgwb hostSignals;
    public final zzgwb versionSignals;
    public final zzgwb errorSignals;
    public final zzgwb fileSignals;
    public final zzgwb pathSignals;
    public final zzgwb pendingSignals;
    public final zzgwb queueSignals;
    /**
     * Both this field and proxyCallback are constructed with this component as their argument and
     * are exposed only through their static getters.
     */
    public final zzgwb proxyAccessor;
    public final zzgwb proxyCallback;
    public final zzgwb urlSignals;
    public final zzgwb regionSignals;
    public final zzgwb localeSignals;
    public final zzgwb packageSignals;
    public final zzgwb envSignals;
    public final zzgwb threadSignals;
    public final zzgwb audioSignals;
    public final zzgwb screenSignals;
    public final zzgwb eventSignals;
    /**
     * A field initializer runs before the constructor body, so self is already non-null when
     * signalContext wraps it. getSelf and every builder-returning override pass it on.
     */
    public final SignalComponent2 self = this;

    /**
     * Each statement may use only fields assigned above it: Java rejects reading a blank final
     * field by its simple name before it is definitely assigned, so moving a line above one of its
     * inputs will not compile. timeProvider seeds clockSource, clockSignals, errorSignals,
     * urlSignals and localeSignals. bundleSource seeds networkSignals and bundleProvider,
     * contextSource seeds clockProvider, and networkSettings seeds regionSignals.
     */
    public SignalComponent2(zzcgz providerDeps, zzcla timeProvider, zzfeh networkSettings, zzcln bundleSource, zzfbb contextSource, zzciq configSource) {
        this.providerDeps = providerDeps;
        clockSource = new zzcld(timeProvider);
        // Most fields hold their object wrapped by zzgvn.implements__3. Others, such as
        // clockSource, contextProvider, configProvider, tokenSource and signalDispatcher, hold the
        // object unwrapped. Keep whichever form a field has when editing, since both forms reach
        // other providers.
        schedulerProvider = zzgvn.implements__3(new zzchm(providerDeps));
        signalTaskFactory = zzgwa.transient__4(new zzclr(clockSource, schedulerProvider));
        zzfcy emptyHolder1 = zzfcy.transient__4();
        // tokenSource is kept unwrapped as its own field and also wrapped into tokenProvider on
        // the next line; signalRequestFactory uses only the wrapped form.
        tokenSource = new zzfel(emptyHolder1, signalTaskFactory);
        tokenProvider = zzgvn.implements__3(tokenSource);
        contextProvider = new zzchc(providerDeps);
        configProvider = new zzchn(providerDeps);
        // Pairs contextProvider with configProvider. The pair is reused by signalRequestFactory,
        // signalDispatcher and adIdProvider, so both halves must be assigned first.
        contextConfig = new zzfew(contextProvider, configProvider);
        zzfez emptyHelper1 = zzfez.transient__4();
        signalRequestFactory = zzgvn.implements__3(new zzfeu(tokenProvider, emptyHelper1, contextConfig));
        zzfez emptyHelper2 = zzfez.transient__4();
        signalDispatcher = new zzffb(emptyHelper2, contextConfig);
        executorProvider = zzgvn.implements__3(zzfdf.transient__4());
        // scheduledExecutor depends on executorProvider, and signalRunner on the next line depends
        // on scheduledExecutor. Together they form a chain that must keep this order.
        scheduledExecutor = zzgvn.implements__3(new zzfdd(executorProvider));
        signalRunner = zzgvn.implements__3(new zzfeo(signalRequestFactory, signalDispatcher, scheduledExecutor));
        mainExecutor = zzgvn.implements__3(zzfcs.transient__4());
        workerExecutor = zzgvn.implements__3(zzfcu.transient__4());
        clockProvider = zzgvn.implements__3(new zzfbc(contextSource));
        networkSignals = new zzclu(bundleSource, contextProvider);
        appSignalProvider = zzgvn.implements__3(zzdnw.transient__4());
        // signalCollector joins networkSignals and appSignalProvider. signalCache, signalBundle,
        // signalSources, fileSignals and collectorSignals' inputs all depend on it, directly or
        // through others.
        signalCollector = zzgvn.implements__3(new zzdny(networkSignals, appSignalProvider));
        signalCache = zzgvn.implements__3(new zzchj(providerDeps, signalCollector));
        zzfcy emptyHolder2 = zzfcy.transient__4();
        deviceInfoProvider = zzgvn.implements__3(new zzeic(emptyHolder2));
        timeoutProvider = new zzchd(providerDeps);
        locationProvider = zzgvn.implements__3(new zzchl(providerDeps));
        zzfcy emptyHolder3 = zzfcy.transient__4();
        zzfez emptyHelper3 = zzfez.transient__4();
        // adIdProvider takes two holders from separate zzfcy.transient__4 and zzfez.transient__4
        // calls. It also takes signalTaskFactory and contextConfig. adIdSignals,
        // adIdSignalProvider, signalManager and signalFactory build on it.
        adIdProvider = zzgvn.implements__3(new zzdqk(emptyHolder3, signalTaskFactory, contextConfig, emptyHelper3));
        adIdSignals = zzgvn.implements__3(new zzdqm(locationProvider, adIdProvider));
        // contentSignals needs both locationProvider and signalRunner, so it cannot move above
        // either. It is the only source for cacheSignals on the next lines.
        contentSignals = zzgvn.implements__3(new zzdzi(locationProvider, signalRunner));
        zzfcy emptyHolder4 = zzfcy.transient__4();
        cacheSignals = zzgvn.implements__3(new zzchg(contentSignals, emptyHolder4));
        settingsProvider = zzgvn.implements__3(zzdsi.transient__4());
        zzfcy emptyHolder5 = zzfcy.transient__4();
        settingsSignals = zzgvn.implements__3(new zzchh(settingsProvider, emptyHolder5));
        // Set of the two providers above, fed into signalOutput
        zzgvy builder = zzgvz.transient__4(0, 2);
        builder.transient__4(cacheSignals);
        builder.transient__4(settingsSignals);
        signalPipeline = builder.transient__5();
        // signalOutput wraps the two-member set and becomes one of the ten inputs to signalBundle
        // below.
        signalOutput = new zzdca(signalPipeline);
        // These two values, and the one passed to collectorSignals later, come from static
        // getInstance calls rather than from fields of this component.
        zzchv sharedInstance = SharedInstanceProvider.getInstance();
        zzchy clockFactory = ClockFactoryProvider.getInstance();
        sessionSignals = zzgvn.implements__3(new zzffg(contextProvider, configProvider, appSignalProvider, sharedInstance, clockFactory));
        zzfcy emptyHolder6 = zzfcy.transient__4();
        // signalBundle has the widest argument list so far. Its ten inputs, among them
        // mainExecutor, signalCollector, scheduledExecutor, adIdSignals, signalOutput and
        // sessionSignals, must all be assigned above, and their order must match zzdsf's
        // constructor.
        signalBundle = zzgvn.implements__3(new zzdsf(mainExecutor, contextProvider, timeoutProvider, emptyHolder6, signalCollector, scheduledExecutor, adIdSignals, configProvider, signalOutput, sessionSignals));
        bundleProvider = zzgvn.implements__3(new zzcmh(bundleSource));
        zzfcy emptyHolder7 = zzfcy.transient__4();
        logProvider = zzgvn.implements__3(new zzdod(emptyHolder7));
        cookieSignals = zzgvn.implements__3(new zzdtd(contextProvider, configProvider));
        networkInfoSignals = zzgvn.implements__3(new zzdtf(contextProvider));
        storageSignals = zzgvn.implements__3(new zzdta(contextProvider));
        requestSignals = zzgvn.implements__3(new zzdtb(signalBundle, appSignalProvider));
        zzdtw defaultValue = zzdtw.transient__4();
        zzfcy emptyHolder8 = zzfcy.transient__4();
        // userSignals takes cookieSignals and a default value from zzdtw.transient__4. It is both
        // returned by for__3 and passed on to signalHub.
        userSignals = zzgvn.implements__3(new zzdte(contextProvider, cookieSignals, defaultValue, emptyHolder8));
        // signalHub gathers cookieSignals, networkInfoSignals, storageSignals, requestSignals and
        // userSignals, plus contextProvider and configProvider. It is returned by if__3.
        signalHub = zzgvn.implements__3(new zzdtc(cookieSignals, networkInfoSignals, storageSignals, contextProvider, configProvider, requestSignals, userSignals));
        appContextSignals = new zzche(providerDeps);
        adSettingsProvider = zzgvn.implements__3(zzbbn.transient__4());
        // signalSources takes thirteen inputs, several of them the heaviest joins above
        // (signalBundle, signalHub, sessionSignals). It is the value behind continue__3.
        signalSources = zzgvn.implements__3(new zzclm(contextProvider, configProvider, signalCollector, signalCache, deviceInfoProvider, signalBundle, bundleProvider, logProvider, signalHub, appContextSignals, sessionSignals, networkSignals, adSettingsProvider));
        // signalContext is assigned only after signalSources, yet it wraps self, which is already
        // set. Its position only matters for the providers that take it later: signalManager and
        // pathSignals.
        signalContext = zzgvp.transient__4(self);
        timeSignals = zzgvn.implements__3(new zzchf(providerDeps));
        clockSignals = new zzclb(timeProvider);
        zzfcy emptyHolder9 = zzfcy.transient__4();
        gmsSignals = zzgvn.implements__3(new zzebd(contextProvider, emptyHolder9));
        zzfcy emptyHolder10 = zzfcy.transient__4();
        idSignals = zzgvn.implements__3(new zzfgk(contextProvider, emptyHolder10, signalTaskFactory, sessionSignals));
        zzfcy emptyHolder11 = zzfcy.transient__4();
        adIdSignalProvider = zzgvn.implements__3(new zzdqd(adIdProvider, emptyHolder11));
        zzclt instance = CollectorInstanceProvider.getInstance();
        // collectorSignals joins ten inputs, including timeSignals, clockSignals, gmsSignals,
        // idSignals, adIdSignalProvider and signalRunner. signalStore is built from it next.
        collectorSignals = zzgvn.implements__3(new zzdmb(contextProvider, mainExecutor, timeSignals, configProvider, clockSignals, instance, gmsSignals, idSignals, adIdSignalProvider, signalRunner));
        zzfcy emptyHolder12 = zzfcy.transient__4();
        signalStore = zzgvn.implements__3(new zzcho(collectorSignals, emptyHolder12));
        zzfcy emptyHolder13 = zzfcy.transient__4();
        // signalManager takes signalContext, and through it the whole component, together with
        // signalStore, scheduledExecutor, adIdProvider, idSignals and configProvider. const__3
        // resolves it.
        signalManager = zzgvn.implements__3(new zzab(signalContext, contextProvider, timeSignals, signalStore, emptyHolder13, scheduledExecutor, adIdProvider, idSignals, configProvider));
        signalFactory = zzgvn.implements__3(new zzd(adIdProvider));
        dispatchSignals = zzgvn.implements__3(new zzebq(contextProvider, gmsSignals, signalTaskFactory, adIdSignalProvider, signalRunner));
        tokenSignals = zzgvn.implements__3(zzfao.transient__4());
        bundleSignals = zzgvn.implements__3(new zzchb(providerDeps));
        // pingSignals and reportSignals both pair providerDeps with bundleSignals and stay
        // unwrapped, so bundleSignals must precede both.
        pingSignals = new zzchp(providerDeps, bundleSignals);
        flagSignals = zzgvn.implements__3(new zzdqo(clockProvider));
        reportSignals = new zzcha(providerDeps, bundleSignals);
        configSignals = zzgvn.implements__3(zzfda.transient__4());
        zzfcy emptyHolder14 = zzfcy.transient__4();
        // cookieStore and stateStore below follow the same shape: an unwrapped object from a zzfcy
        // holder and contextProvider, then wrapped together with clockProvider into logSignals and
        // stateSignals.
        cookieStore = new zzeqy(emptyHolder14, contextProvider);
        logSignals = zzgvn.implements__3(new zzemx(cookieStore, clockProvider));
        keySignals = zzgvn.implements__3(zzeli.transient__4());
        zzfcy emptyHolder15 = zzfcy.transient__4();
        stateStore = new zzemi(emptyHolder15, contextProvider);
        stateSignals = zzgvn.implements__3(new zzemw(stateStore, clockProvider));
        valueSignals = zzgvn.implements__3(new zzemy(clockProvider));
        hostSignals = new zzclo(contextProvider);
        versionSignals = zzgvn.implements__3(zzfar.transient__4());
        errorSignals = new zzclc(timeProvider);
        fileSignals = zzgvn.implements__3(new zzchi(providerDeps, signalCollector));
        pathSignals = new zzchk(providerDeps, signalContext);
        pendingSignals = new zzchw(contextProvider, sessionSignals);
        // queueSignals is the only field whose inner object comes from a static factory method
        // instead of a constructor or transient__4 call.
        queueSignals = zzgvn.implements__3(QueueSignalsFactory.create());
        // this is handed out before the constructor finishes. On this object, proxyCallback and
        // the nine fields after it are still null at this moment.
        proxyAccessor = new ProxyAccessor(this);
        proxyCallback = new ManagerSupplier(this);
        urlSignals = new zzcle(timeProvider);
        // networkSettings is used only here, combined with contextProvider, configProvider and
        // sessionSignals.
        regionSignals = zzgvn.implements__3(new zzfei(networkSettings, contextProvider, configProvider, sessionSignals));
        localeSignals = new zzclf(timeProvider);
        // packageSignals pairs scheduledExecutor with clockProvider, the same two sources
        // interface__4 reads.
        packageSignals = new zzcpc(scheduledExecutor, clockProvider);
        envSignals = zzgvn.implements__3(zzfbk.transient__4());
        threadSignals = zzgvn.implements__3(zzfcc.transient__4());
        audioSignals = zzgvn.implements__3(new zzclp(contextProvider));
        screenSignals = zzgvn.implements__3(zzauc.transient__4());
        eventSignals = zzgvn.implements__3(new zzesv(contextProvider));
    }

    /**
     * Returns a new AdSignalGenerator on each call, built from self and the given request with
     * null as its third argument. Nothing is kept, so separate requests get separate generators.
     */
    @Override
    public final zzeri transient__7(zzetk request) {
        return new AdSignalGenerator(self, request, null);
    }

    @Override
    public final zzaa const__3() {
        // The result is whatever signalManager.zzb() returns, cast to zzaa; a value of another
        // type would throw ClassCastException here. The same cast pattern holds for the other
        // field-backed overrides below.
        return (zzaa) signalManager.zzb();
    }

    @Override
    public final zzcoq strictfp__3() {
        // Builder-returning overrides like this one create a new object per call from self and
        // null, rather than taking a value from a field.
        return new SignalsBuilder(self, null);
    }

    @Override
    public final zzcll continue__3() {
        return (zzcll) signalSources.zzb();
    }

    @Override
    public final zzfen double__2() {
        return (zzfen) signalRunner.zzb();
    }

    @Override
    public final zzdrk do23() {
        return new ComponentBuilder2(self, null);
    }

    @Override
    public final ScheduledExecutorService implements__3() {
        // Returns scheduledExecutor's value typed as ScheduledExecutorService. The same field also
        // feeds signalRunner, adIdProvider, signalBundle, signalManager, packageSignals and
        // interface__4.
        ScheduledExecutorService value = (ScheduledExecutorService) scheduledExecutor.zzb();
        return value;
    }

    @Override
    public final zzfft import__2() {
        // sessionSignals' value, the same provider that regionSignals, pendingSignals, idSignals
        // and signalSources take as input.
        return (zzfft) sessionSignals.zzb();
    }

    @Override
    public final zzebn int__3() {
        return (zzebn) dispatchSignals.zzb();
    }

    @Override
    public final zzdfl instanceof__4() {
        return new ConfigBuilder(self, null);
    }

    @Override
    public final zzdep protected__4() {
        return new AdComponentBuilder(self, null);
    }

    /**
     * Unlike the other value-returning overrides, this builds a fresh zzcxx each call. It resolves
     * scheduledExecutor first and clockProvider second, casting them to ScheduledExecutorService
     * and Clock.
     */
    @Override
    public final zzcxx interface__4() {
        ScheduledExecutorService executor = (ScheduledExecutorService) scheduledExecutor.zzb();
        Clock clock = (Clock) clockProvider.zzb();
        return new zzcxx(executor, clock);
    }

    @Override
    public final zzexk short__3() {
        return new ContextBuilder(self, null);
    }

    @Override
    public final zzeyy super__3() {
        return new RequestComponentBuilder(self, null);
    }

    @Override
    public final zzcpz volatile__4() {
        return new FlagBuilder(self, null);
    }

    @Override
    public final zzfwc native__2() {
        // Reads workerExecutor, a separate field from mainExecutor, which transient__8 returns.
        return (zzfwc) workerExecutor.zzb();
    }

    @Override
    public final zzc new__3() {
        // signalFactory was built from adIdProvider alone, so this value depends only on that
        // chain.
        return (zzc) signalFactory.zzb();
    }

    @Override
    public final zzdsz if__3() {
        return (zzdsz) signalHub.zzb();
    }

    @Override
    public final zzdtt for__3() {
        return (zzdtt) userSignals.zzb();
    }

    @Override
    public final zzfam throw__3() {
        // tokenSignals comes from zzfao.transient__4 with no inputs from this component.
        return (zzfam) tokenSignals.zzb();
    }

    @Override
    public final zzeuf final__3() {
        return new ComponentBuilder(self, null);
    }

    @Override
    public final zzevt float__3() {
        return new TaskBuilder(self, null);
    }

    @Override
    public final zzdms synchronized__3() {
        return new RequestBuilder2(self, null);
    }

    @Override
    public final zzg class__3() {
        return new SignalProvider(self, null);
    }

    @Override
    public final Executor transient__8() {
        // mainExecutor's value returned as a plain Executor. The same field is an input to
        // signalBundle and collectorSignals.
        return (Executor) mainExecutor.zzb();
    }

    @Override
    public final zzfaw while__2() {
        // signalStore's value cast to zzfaw. signalStore was built from collectorSignals and is
        // also an input to signalManager.
        return (zzfaw) signalStore.zzb();
    }

    /**
     * The static accessors return the field itself, not its value, so callers receive the zzgwb
     * and call zzb() on it when needed. None checks component, so passing null throws
     * NullPointerException.
     */
    public static zzgwb getConfigSignals(SignalComponent2 component) {
        return component.configSignals;
    }

    public static zzgwb getPendingSignals(SignalComponent2 component) {
        return component.pendingSignals;
    }

    public static zzgwb getSignalRunner(SignalComponent2 component) {
        return component.signalRunner;
    }

    public static zzgwb getClockProvider(SignalComponent2 component) {
        return component.clockProvider;
    }

    public static zzgwb getThreadSignals(SignalComponent2 component) {
        return component.threadSignals;
    }

    public static zzgwb getFileSignals(SignalComponent2 component) {
        return component.fileSignals;
    }

    public static zzgwb getSignalStore(SignalComponent2 component) {
        return component.signalStore;
    }

    public static zzgwb getAdIdSignalProvider(SignalComponent2 component) {
        return component.adIdSignalProvider;
    }

    public static zzgwb getAdIdProvider(SignalComponent2 component) {
        return component.adIdProvider;
    }

    public static zzgwb getReportSignals(SignalComponent2 component) {
        return component.reportSignals;
    }

    public static zzgwb getSignalCache(SignalComponent2 component) {
        return component.signalCache;
    }

    public static zzgwb getContextProvider(SignalComponent2 component) {
        return component.contextProvider;
    }

    public static zzgwb getMainExecutor(SignalComponent2 component) {
        return component.mainExecutor;
    }

    /**
     * Returns the ManagerSupplier built with this component, not the result of calling it.
     */
    public static zzgwb getProxyCallback(SignalComponent2 component) {
        return component.proxyCallback;
    }

    public static zzgwb getValueSignals(SignalComponent2 component) {
        return component.valueSignals;
    }

    public static zzgwb getDeviceInfoProvider(SignalComponent2 component) {
        return component.deviceInfoProvider;
    }

    public static zzgwb getSessionSignals(SignalComponent2 component) {
        return component.sessionSignals;
    }

    public static zzgwb getUrlSignals(SignalComponent2 component) {
        return component.urlSignals;
    }

    public static zzgwb getFlagSignals(SignalComponent2 component) {
        return component.flagSignals;
    }

    public static zzgwb getErrorSignals(SignalComponent2 component) {
        return component.errorSignals;
    }

    public static zzgwb getSignalCollector(SignalComponent2 component) {
        return component.signalCollector;
    }

    public static zzgwb getLogProvider(SignalComponent2 component) {
        return component.logProvider;
    }

    public static zzgwb getPackageSignals(SignalComponent2 component) {
        return component.packageSignals;
    }

    public static zzgwb getPingSignals(SignalComponent2 component) {
        return component.pingSignals;
    }

    public static zzgwb getLocaleSignals(SignalComponent2 component) {
        return component.localeSignals;
    }

    public static zzgwb getScheduledExecutor(SignalComponent2 component) {
        return component.scheduledExecutor;
    }

    public static zzgwb getAppSignalProvider(SignalComponent2 component) {
        return component.appSignalProvider;
    }

    /**
     * Returns the component's self field, which refers to the same object that was passed in.
     */
    public static SignalComponent2 getSelf(SignalComponent2 component) {
        return component.self;
    }

    public static zzgwb getProxyAccessor(SignalComponent2 component) {
        return component.proxyAccessor;
    }

    public static zzgwb getStateSignals(SignalComponent2 component) {
        return component.stateSignals;
    }

    public static zzgwb getEventSignals(SignalComponent2 component) {
        return component.eventSignals;
    }

    public static zzgwb getSignalContext(SignalComponent2 component) {
        return component.signalContext;
    }

    public static zzgwb getBundleProvider(SignalComponent2 component) {
        return component.bundleProvider;
    }

    public static zzgwb getRegionSignals(SignalComponent2 component) {
        return component.regionSignals;
    }

    public static zzgwb getPathSignals(SignalComponent2 component) {
        return component.pathSignals;
    }

    public static zzgwb getIdSignals(SignalComponent2 component) {
        return component.idSignals;
    }

    public static zzgwb getLocationProvider(SignalComponent2 component) {
        return component.locationProvider;
    }

    public static zzgwb getTokenSignals(SignalComponent2 component) {
        return component.tokenSignals;
    }

    public static zzgwb getTimeSignals(SignalComponent2 component) {
        return component.timeSignals;
    }

    public static zzgwb getSignalHub(SignalComponent2 component) {
        return component.signalHub;
    }

    public static zzgwb getHostSignals(SignalComponent2 component) {
        return component.hostSignals;
    }

    public static zzgwb getConfigProvider(SignalComponent2 component) {
        return component.configProvider;
    }

    public static zzgwb getScreenSignals(SignalComponent2 component) {
        return component.screenSignals;
    }

    public static zzgwb getVersionSignals(SignalComponent2 component) {
        return component.versionSignals;
    }

    public static zzgwb getClockSignals(SignalComponent2 component) {
        return component.clockSignals;
    }

    public static zzgwb getSignalBundle(SignalComponent2 component) {
        return component.signalBundle;
    }

    public static zzgwb getAudioSignals(SignalComponent2 component) {
        return component.audioSignals;
    }

    public static zzgwb getBundleSignals(SignalComponent2 component) {
        return component.bundleSignals;
    }

    public static zzgwb getLogSignals(SignalComponent2 component) {
        return component.logSignals;
    }

    public static zzgwb getGmsSignals(SignalComponent2 component) {
        return component.gmsSignals;
    }

    public static zzgwb getSettingsProvider(SignalComponent2 component) {
        return component.settingsProvider;
    }

    public static zzgwb getQueueSignals(SignalComponent2 component) {
        return component.queueSignals;
    }

    /**
     * Unlike the other accessors, this returns the zzcgz constructor argument directly rather than
     * a zzgwb.
     */
    public static zzcgz getProviderDeps(SignalComponent2 component) {
        return component.providerDeps;
    }

    public static zzgwb getWorkerExecutor(SignalComponent2 component) {
        return component.workerExecutor;
    }

    public static zzgwb getKeySignals(SignalComponent2 component) {
        return component.keySignals;
    }

    /**
     * envSignals' inner object comes from zzfbk.transient__4 and takes no other field of this
     * component.
     */
    public static zzgwb getEnvSignals(SignalComponent2 component) {
        return component.envSignals;
    }
}
