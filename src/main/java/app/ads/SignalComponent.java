/*
 * Wires providers for the two outputs of zzerz. The constructor builds a provider chain: four zzdp
 * providers registered under zzfdx keys, a zzdpg bundle over them, a one-element set of that
 * bundle, a zzfeg factory over the set, and a zzfef supplier that implements__3 reads.
 * transient__4 builds nothing ahead of time. On every call it reads the context, scheduler, info,
 * monitor and extra-signal providers from the owner and constructs twelve signal sources from
 * fresh helper objects and config values. It packs these with the context, executor, zzffq step
 * and zzdqc job into a new zzeqt.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.internal.ads.zzawa;
import com.google.android.gms.internal.ads.zzawm;
import com.google.android.gms.internal.ads.zzbav;
import com.google.android.gms.internal.ads.zzbrz;
import com.google.android.gms.internal.ads.zzbyq;
import com.google.android.gms.internal.ads.zzbyt;
import com.google.android.gms.internal.ads.zzbzc;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcim;
import com.google.android.gms.internal.ads.zzdoz;
import com.google.android.gms.internal.ads.zzdpb;
import com.google.android.gms.internal.ads.zzdpd;
import com.google.android.gms.internal.ads.zzdpf;
import com.google.android.gms.internal.ads.zzdpg;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzeoq;
import com.google.android.gms.internal.ads.zzeqq;
import com.google.android.gms.internal.ads.zzeqt;
import com.google.android.gms.internal.ads.zzerh;
import com.google.android.gms.internal.ads.zzerl;
import com.google.android.gms.internal.ads.zzern;
import com.google.android.gms.internal.ads.zzero;
import com.google.android.gms.internal.ads.zzerp;
import com.google.android.gms.internal.ads.zzerq;
import com.google.android.gms.internal.ads.zzerr;
import com.google.android.gms.internal.ads.zzers;
import com.google.android.gms.internal.ads.zzert;
import com.google.android.gms.internal.ads.zzeru;
import com.google.android.gms.internal.ads.zzerv;
import com.google.android.gms.internal.ads.zzerz;
import com.google.android.gms.internal.ads.zzesb;
import com.google.android.gms.internal.ads.zzesi;
import com.google.android.gms.internal.ads.zzesm;
import com.google.android.gms.internal.ads.zzesq;
import com.google.android.gms.internal.ads.zzesx;
import com.google.android.gms.internal.ads.zzetb;
import com.google.android.gms.internal.ads.zzeth;
import com.google.android.gms.internal.ads.zzetr;
import com.google.android.gms.internal.ads.zzett;
import com.google.android.gms.internal.ads.zzetu;
import com.google.android.gms.internal.ads.zzeuc;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfed;
import com.google.android.gms.internal.ads.zzfef;
import com.google.android.gms.internal.ads.zzfeg;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzffr;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Component that wires the providers used for signal collection.
 */
public final class SignalComponent extends zzerz {
    public final SignalComponent self = this;
    public final SignalComponent2 owner;
    public final zzgwb signalProvider;
    /**
     * transient__4 reads string, int, list and PackageInfo values from this config through the
     * zzero, zzerp, zzerq, zzerr, zzers, zzert and zzeru helpers.
     */
    public final zzern config;
    public final zzgwb configSupplier;
    public final zzgwb gmsSignals;
    public final zzgwb buildUrl;
    public final zzgwb httpSignal;
    public final zzgwb preProcess;
    public final zzgwb signalMap;
    public final zzgwb signalBundle;
    public final zzgwb signalSetSupplier;
    public final zzgwb signalsFactory;
    public final zzgwb signalsSupplier;

    /**
     * Order matters because each provider is passed fields assigned above it: signalMap must exist
     * before signalBundle, and signalSetSupplier before signalsFactory.
     */
    public SignalComponent(SignalComponent2 owner, zzern config, zzcim signal) {
        this.owner = owner;
        this.config = config;
        zzgwb staticSignals = SignalComponent2.getStaticSignals(owner);
        this.signalProvider = zzgvn.implements__3(new zzffr(staticSignals));
        // Unlike most neighbours, configSupplier and signalsFactory are not passed through
        // zzgvn.implements__3.
        this.configSupplier = new zzerv(config);
        this.gmsSignals = zzgvn.implements__3(zzdpb.transient__4());
        this.buildUrl = zzgvn.implements__3(zzdoz.transient__4());
        this.httpSignal = zzgvn.implements__3(zzdpd.transient__4());
        this.preProcess = zzgvn.implements__3(zzdpf.transient__4());
        // The builder collects exactly the four providers below, each under its own zzfdx
        // constant, and transient__5 then yields signalMap.
        zzgvr builder = zzgvs.transient__5(4);
        builder.implements__3(zzfdx.GMS_SIGNALS, this.gmsSignals);
        builder.implements__3(zzfdx.BUILD_URL, this.buildUrl);
        builder.implements__3(zzfdx.HTTP, this.httpSignal);
        builder.implements__3(zzfdx.PRE_PROCESS, this.preProcess);
        this.signalMap = builder.transient__5();
        zzgwb synchronizedSignals = SignalComponent2.getSynchronizedSignals(this.owner);
        zzfcy fcy = zzfcy.transient__4();
        this.signalBundle = zzgvn.implements__3(new zzdpg(this.configSupplier, synchronizedSignals, fcy, this.signalMap));
        // The list builder receives only signalBundle, so signalSetSupplier covers that single
        // provider.
        zzgvy listBuilder = zzgvz.transient__4(0, 1);
        listBuilder.transient__4(this.signalBundle);
        this.signalSetSupplier = listBuilder.transient__5();
        this.signalsFactory = new zzfeg(this.signalSetSupplier);
        zzfcy fcy2 = zzfcy.transient__4();
        zzgwb classSignals = SignalComponent2.getClassSignals(this.owner);
        // classSignals goes into this supplier, and transient__4 also reads it as the
        // ScheduledExecutorService for its sources.
        this.signalsSupplier = zzgvn.implements__3(new zzfef(fcy2, classSignals, this.signalsFactory));
    }

    /**
     * Returns whatever signalsSupplier produces, cast to zzfed; nothing is built here.
     */
    @Override
    public final zzfed implements__3() {
        return (zzfed) this.signalsSupplier.zzb();
    }

    /**
     * Each call re-reads the owner's providers and creates new helper objects, so sources from two
     * calls share no zzbyq, zzbyt, zzawm, zzbav or zzawa instance. The context and executor
     * checked first are the ones handed to zzeqt at the end.
     */
    @Override
    public final zzeqt transient__4() {
        Context context = SignalComponent2.getContextSource(this.owner).transient__4();
        // Every context and every zzcag.transient__4 executor in this method goes through
        // zzgvw.transient__5 before use; the bzc and scheduler values read from owner providers do
        // not.
        zzgvw.transient__5(context);
        zzfwc signalExecutor = zzcag.transient__4;
        zzgvw.transient__5(signalExecutor);
        zzbyq signal = new zzbyq();
        zzfwc currentExecutor = zzcag.transient__4;
        zzgvw.transient__5(currentExecutor);
        // The same zzero string from config is read again for zzesb, zzesm and zzesi.
        String s = zzero.transient__4(this.config);
        // getClassSignals(owner).zzb() must return a ScheduledExecutorService; any other type
        // throws ClassCastException at these casts.
        zzeqq future = zzett.transient__5(new zzesx(signal, currentExecutor, s), zzeoq.transient__4(), (ScheduledExecutorService) SignalComponent2.getClassSignals(this.owner).zzb(), 0);
        zzbrz brz = new zzbrz();
        ScheduledExecutorService scheduledExecutorService2 = (ScheduledExecutorService) SignalComponent2.getClassSignals(this.owner).zzb();
        Context context2 = SignalComponent2.getContextSource(this.owner).transient__4();
        zzgvw.transient__5(context2);
        zzeth eth = new zzeth(brz, scheduledExecutorService2, context2);
        zzeqq future3 = zzett.transient__4(eth, (ScheduledExecutorService) SignalComponent2.getClassSignals(this.owner).zzb());
        zzbyt byt = new zzbyt();
        Context context3 = SignalComponent2.getContextSource(this.owner).transient__4();
        zzgvw.transient__5(context3);
        ScheduledExecutorService scheduledExecutorService3 = (ScheduledExecutorService) SignalComponent2.getClassSignals(this.owner).zzb();
        zzfwc executorService5 = zzcag.transient__4;
        zzgvw.transient__5(executorService5);
        // zzerh takes the zzerp int plus the zzerr and zzers config values, and its result is
        // wrapped by zzetu.transient__4 rather than by a zzett method.
        zzeqq future4 = zzetu.transient__4(zzerh.transient__4(byt, context3, scheduledExecutorService3, executorService5, zzerp.transient__4(this.config), zzerr.transient__4(this.config), zzers.transient__4(this.config)), (ScheduledExecutorService) SignalComponent2.getClassSignals(this.owner).zzb());
        zzfwc future1 = zzcag.transient__4;
        zzgvw.transient__5(future1);
        // zzeuc receives only the executor; the scheduler goes to zzett.transient__6.
        zzeqq future2 = zzett.transient__6(new zzeuc(future1), (ScheduledExecutorService) SignalComponent2.getClassSignals(this.owner).zzb());
        // A static value, taken as it is, unlike the sources around it, which are built on this
        // call.
        zzetr executor = zzetr.transient__4;
        Context context4 = SignalComponent2.getContextSource(this.owner).transient__4();
        zzgvw.transient__5(context4);
        String configKey = zzero.transient__4(this.config);
        zzfwc executorService = zzcag.transient__4;
        zzgvw.transient__5(executorService);
        // zzesb is built with null as its first argument.
        zzesb esb = new zzesb(null, context4, configKey, executorService);
        zzawm awmSignal = new zzawm();
        zzfwc executor1 = zzcag.transient__4;
        zzgvw.transient__5(executor1);
        Context context5 = SignalComponent2.getContextSource(this.owner).transient__4();
        zzgvw.transient__5(context5);
        zzesq esq = new zzesq(awmSignal, executor1, context5);
        zzbav bav = new zzbav();
        zzfwc executor2 = zzcag.transient__4;
        zzgvw.transient__5(executor2);
        List vector = zzerq.transient__4(this.config);
        zzetb etb = new zzetb(bav, executor2, vector);
        zzbyt bytSignal = new zzbyt();
        zzfwc executor3 = zzcag.transient__4;
        zzgvw.transient__5(executor3);
        String key = zzert.transient__4(this.config);
        PackageInfo pack2 = zzeru.transient__4(this.config);
        int api = zzerp.transient__4(this.config);
        // zzerl combines the zzert string, the zzeru PackageInfo and the zzerp int; that same int
        // also goes to zzerh and zzesm.
        zzerl erl = new zzerl(bytSignal, executor3, key, pack2, api);
        zzbyt byt2 = new zzbyt();
        int api2 = zzerp.transient__4(this.config);
        Context context6 = SignalComponent2.getContextSource(this.owner).transient__4();
        zzgvw.transient__5(context6);
        // The owner's info provider must produce a zzbzc, or this cast throws.
        zzbzc bzc = (zzbzc) SignalComponent2.getInfoProvider(this.owner).zzb();
        ScheduledExecutorService scheduledExecutorService5 = (ScheduledExecutorService) SignalComponent2.getClassSignals(this.owner).zzb();
        zzfwc executor4 = zzcag.transient__4;
        zzgvw.transient__5(executor4);
        String key2 = zzero.transient__4(this.config);
        zzesm esm = new zzesm(byt2, api2, context6, bzc, scheduledExecutorService5, executor4, key2);
        // The only source taken ready-made from the owner rather than constructed here; the
        // owner's provider must produce a zzeqq.
        zzeqq analyticsSignals = (zzeqq) SignalComponent2.getExtraSignalSource(this.owner).zzb();
        String captcha = zzero.transient__4(this.config);
        zzawa awaSignal = new zzawa();
        // bzc and scheduledExecutorService5 are read again and reassigned for zzesi; esm keeps the
        // values it was constructed with.
        bzc = (zzbzc) SignalComponent2.getInfoProvider(this.owner).zzb();
        scheduledExecutorService5 = (ScheduledExecutorService) SignalComponent2.getClassSignals(this.owner).zzb();
        zzfwc crush = zzcag.transient__4;
        zzgvw.transient__5(crush);
        zzeqq psamSignal = zzesi.transient__4(captcha, awaSignal, bzc, scheduledExecutorService5, crush);
        // The twelve sources keep their build order: six positional arguments, then six in the
        // trailing array.
        zzfrw futures = zzfrw.transient__8(future, future3, future4, future2, executor, esb, new zzeqq[]{esq, etb, erl, esm, analyticsSignals, psamSignal});
        // signalProvider, wrapped around the owner's static signals in the constructor, supplies
        // the zzffq step, and the owner's monitor provider supplies the zzdqc job.
        zzffq step = (zzffq) this.signalProvider.zzb();
        zzdqc job = (zzdqc) SignalComponent2.getMonitorProvider(this.owner).zzb();
        // A new zzeqt is returned on every call.
        return new zzeqt(context, signalExecutor, futures, step, job);
    }
}
