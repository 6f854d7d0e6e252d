/*
 * Builds a fixed graph of provider objects from the com.google.android.gms ads library's internal
 * classes. Each provider is wired to the ones it draws on and to dependencies read from a
 * SignalComponent2 through its static methods. The constructor first runs initCore to fill the
 * non-final fields, then builds the final fields in dependency order, grouping providers into
 * sized lists and into string- or enum-keyed maps. Three overridden methods read values out of
 * ffrHolder, dawHolderF and csnHolderF, and two others create a new ComponentGraph or
 * AdServiceComponent per call that receives this component and signalComponent. Static getters
 * hand single holders to other code.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbcn;
import com.google.android.gms.internal.ads.zzcic;
import com.google.android.gms.internal.ads.zzclq;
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
import com.google.android.gms.internal.ads.zzcpa;
import com.google.android.gms.internal.ads.zzcpb;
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
import com.google.android.gms.internal.ads.zzdbb;
import com.google.android.gms.internal.ads.zzdbc;
import com.google.android.gms.internal.ads.zzdbd;
import com.google.android.gms.internal.ads.zzdbe;
import com.google.android.gms.internal.ads.zzdbf;
import com.google.android.gms.internal.ads.zzdbg;
import com.google.android.gms.internal.ads.zzdbh;
import com.google.android.gms.internal.ads.zzdbi;
import com.google.android.gms.internal.ads.zzdbk;
import com.google.android.gms.internal.ads.zzdbl;
import com.google.android.gms.internal.ads.zzdbm;
import com.google.android.gms.internal.ads.zzdbn;
import com.google.android.gms.internal.ads.zzdbo;
import com.google.android.gms.internal.ads.zzdbp;
import com.google.android.gms.internal.ads.zzdbq;
import com.google.android.gms.internal.ads.zzdbr;
import com.google.android.gms.internal.ads.zzdbs;
import com.google.android.gms.internal.ads.zzdfg;
import com.google.android.gms.internal.ads.zzdfh;
import com.google.android.gms.internal.ads.zzdfj;
import com.google.android.gms.internal.ads.zzdfk;
import com.google.android.gms.internal.ads.zzdfm;
import com.google.android.gms.internal.ads.zzdfn;
import com.google.android.gms.internal.ads.zzdfp;
import com.google.android.gms.internal.ads.zzdfr;
import com.google.android.gms.internal.ads.zzdfs;
import com.google.android.gms.internal.ads.zzdgb;
import com.google.android.gms.internal.ads.zzdhd;
import com.google.android.gms.internal.ads.zzdhe;
import com.google.android.gms.internal.ads.zzdho;
import com.google.android.gms.internal.ads.zzdjd;
import com.google.android.gms.internal.ads.zzdjn;
import com.google.android.gms.internal.ads.zzdjr;
import com.google.android.gms.internal.ads.zzdke;
import com.google.android.gms.internal.ads.zzdkj;
import com.google.android.gms.internal.ads.zzdkx;
import com.google.android.gms.internal.ads.zzdmi;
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
import com.google.android.gms.internal.ads.zzdso;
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
import com.google.android.gms.internal.ads.zzeeq;
import com.google.android.gms.internal.ads.zzees;
import com.google.android.gms.internal.ads.zzeew;
import com.google.android.gms.internal.ads.zzeez;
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
import com.google.android.gms.internal.ads.zzenu;
import com.google.android.gms.internal.ads.zzeny;
import com.google.android.gms.internal.ads.zzeoc;
import com.google.android.gms.internal.ads.zzeog;
import com.google.android.gms.internal.ads.zzeon;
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
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvo;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvu;
import com.google.android.gms.internal.ads.zzgvv;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwa;
import com.google.android.gms.internal.ads.zzgwb;

/**
 * Extends zzdfm and overrides five of its methods. Every provider is created once per instance, in
 * the constructor or initCore, so callers that reuse one RendererComponent2 share all of these
 * objects, while transient__5 and transient__6 build new child objects on each call.
 */
public final class RendererComponent2 extends zzdfm {
    /**
     * Non-final holders assigned by initCore. The constructor body reads many of them, so none may
     * be read before initCore returns, or it would see null.
     */
    public zzgwb cuzHolder;
    public zzgwb ffrHolder;
    public zzgwb dupHolder;
    public zzgwb dpyHolder;
    public zzgwb dvjHolder;
    public zzgwb durHolder;
    public zzgwb duuHolder;
    public zzgwb dogHolder;
    public zzgwb dooHolder;
    public zzgwb doqHolder;
    /**
     * Map from zzfdx.SIGNALS and zzfdx.RENDERER to dooHolder and doqHolder, built in initCore and
     * passed to zzdpk.
     */
    public zzgwb stageMap;
    public zzgwb dpkHolder;
    public zzgwb dorHolder;
    /**
     * Set of the two providers from zzdpu and zzdpw, consumed by zzdqg together with dpyHolder.
     */
    public zzgwb dqgSet;
    public zzgwb dqgHolder;
    /**
     * One-entry set holding the zzdzk provider, read only by dznHolder.
     */
    public zzgwb dznSet;
    public zzgwb duvHolder;
    public zzgwb dznHolder;
    public zzgwb dpsHolder;
    public zzgwb draHolder;
    public zzgwb dqyHolder;
    public zzgwb eabHolder;
    public zzgwb dzsHolder;
    public zzgwb dzwHolder;
    public zzgwb eaeHolder;
    public zzgwb eamHolder;
    public zzgwb dzqHolder;
    /**
     * Collects dorHolder, dqyHolder, dpsHolder and dzqHolder. zzfeg wraps this set and zzfef wraps
     * that, so fefHolder sits above all four.
     */
    public zzgwb fegSet;
    public zzgwb fegHolder;
    public zzgwb fefHolder;
    public zzgwb cnaHolder;
    public zzgwb cmuHolder;
    /**
     * Two string-keyed entries for cnaHolder and cmuHolder, read only by cmkHolder.
     */
    public zzgwb handlerMap;
    public zzgwb cuuHolder;
    public zzgwb cncHolder;
    public zzgwb cmyHolder;
    public zzgwb cmoHolder;
    public zzgwb cmqHolder;
    public zzgwb cmwHolder;
    public zzgwb cmsHolder;
    public zzgwb cneHolder;
    /**
     * Seven string-keyed entries, read only by cmkHolder together with handlerMap.
     */
    public zzgwb settingHandlerMap;
    public zzgwb cmkHolder;
    public zzgwb efmHolder;
    public zzgwb cutHolder;
    public zzgwb efsHolder;
    public zzgwb fbhHolder;
    public zzgwb fbfHolder;
    public zzgwb exaHolder;
    public zzgwb doxHolder;
    public zzgwb doiHolder;
    public zzgwb dpoHolder;
    public zzgwb dzgHolder;
    public zzgwb dpqHolder;
    public zzgwb dqrHolder;
    public zzgwb dbcHolder;
    public zzgwb dsrHolder;
    public zzgwb dsqHolder;
    public zzgwb dulHolder;
    public zzgwb duqHolder;
    public zzgwb dujHolder;
    public zzgwb emrHolder;
    public zzgwb emzHolder;
    public zzgwb eonHolder;
    public zzgwb cpbHolder;
    public zzgwb dfkHolder;
    public zzgwb dfnHolder;
    /**
     * Shared by enuHolder, eouHolder and elcHolder, which all receive this same set instance.
     */
    public zzgwb dfnSet;
    public zzgwb enuHolder;
    public zzgwb csvHolder;
    public zzgwb csxHolder;
    public zzgwb cuxHolder;
    public zzgwb emaHolder;
    public zzgwb ekzHolder;
    public zzgwb eknHolder;
    public zzgwb eouHolder;
    public zzgwb eljHolder;
    public zzgwb eniHolder;
    public zzgwb elcHolder;
    public zzgwb cuvHolder;
    public zzgwb epcHolder;
    public zzgwb eneHolder;
    public zzgwb eoyHolder;
    public zzgwb eqkHolder;
    public zzgwb elnHolder;
    public zzgwb emeHolder;
    public zzgwb duiHolder;
    public zzgwb ekvHolder;
    public zzgwb eqhHolder;
    public zzgwb ercHolder;
    public zzgwb eocHolder;
    public zzgwb eqdHolder;
    public zzgwb enmHolder;
    public zzgwb eogHolder;
    public zzgwb elrHolder;
    public zzgwb ehyHolder;
    public zzgwb epsHolder;
    public zzgwb eqoHolder;
    public zzgwb ewdHolder;
    public zzgwb emlHolder;

    /**
     * Same reference as this, kept in a field so that selfHolder and the child objects created in
     * transient__5 and transient__6 receive it.
     */
    public final RendererComponent2 self;
    /**
     * Source of most outside dependencies. Every SignalComponent2.xxxDependency call below reads
     * from it, so it is assigned before initCore runs.
     */
    public final SignalComponent2 signalComponent;
    /**
     * Passed to zzdfk in initCore and to zzdfj in the constructor, and returned by getDataSource.
     */
    public final zzdfh dataSource;

    /**
     * Final holders assigned in the constructor after initCore. Each is built once, and many are
     * also returned by static getters.
     */
    public final zzgwb epjHolderF;
    public final zzgwb emvHolderF;
    public final zzgwb enyHolderF;
    public final zzgwb epzHolderF;
    public final zzgwb enqHolderF;
    public final zzgwb elxHolderF;
    public final zzgwb ekrHolderF;
    public final zzgwb ekfHolderF;
    public final zzgwb epgHolderF;
    /**
     * 38 entries: emzHolder, 26 holders from initCore, two dependencies read straight from
     * signalComponent, and the nine holders created at the start of the constructor.
     */
    public final zzgwb rendererList;
    public final zzgwb equHolderF;
    public final zzgwb cunHolderF;
    public final zzgwb eajHolderF;
    public final zzgwb dzyHolderF;
    public final zzgwb dzoHolderF;
    /**
     * Seven holders, the last of them dzoHolderF. dawHolderF is its only reader.
     */
    public final zzgwb inMobileList;
    public final zzgwb dawHolderF;
    public final zzgwb cuyHolderF;
    public final zzgwb ezvHolderF;
    public final zzgwb fggHolderF;
    public final zzgwb dfjHolderF;
    public final zzgwb cvaHolderF;
    public final zzgwb dboHolderF;
    public final zzgwb eezHolderF;
    /**
     * One-entry map read by dfgHolderF, as are thirdPartyRenderers and firstPartyRenderers.
     */
    public final zzgwb recursiveRenderers;
    public final zzgwb selfHolder;
    public final zzgwb eesHolderF;
    public final zzgwb ehbHolderF;
    public final zzgwb eguHolderF;
    public final zzgwb eewHolderF;
    public final zzgwb rtbHolder;
    /**
     * Two-entry map of zzehb holders that differ only in their last two inputs.
     */
    public final zzgwb thirdPartyRenderers;
    public final zzgwb clqHolderF;
    public final zzgwb djnHolderF;
    public final zzgwb bcnHolderF;
    public final zzgwb cuhHolderF;
    public final zzgwb dnmHolderF;
    public final zzgwb dmiHolderF;
    public final zzgwb dkxHolderF;
    public final zzgwb dkeHolderF;
    public final zzgwb dkjHolderF;
    public final zzgwb djrHolderF;
    public final zzgwb eeqHolderF;
    /**
     * One-entry map holding eeqHolderF, the end of the first-party chain.
     */
    public final zzgwb firstPartyRenderers;
    public final zzgwb dfsHolderF;
    public final zzgwb dfgHolderF;
    public final zzgwb efqHolderF;
    public final zzgwb csuHolderF;
    public final zzgwb dokHolderF;
    public final zzgwb csuList;
    public final zzgwb daoHolderF;
    /**
     * Built from a null value and passed as the seventh argument of zzcsn.
     */
    public final zzgwb emptyHolder;
    public final zzgwb dvuHolderF;
    public final zzgwb dzcHolderF;
    public final zzgwb dykHolderF;
    public final zzgwb dwoHolderF;
    public final zzgwb dusHolderF;
    public final zzgwb dueHolderF;
    public final zzgwb dveHolderF;
    /**
     * One-entry map under the key Network, read by dwaHolderF.
     */
    public final zzgwb networkRenderers;
    public final zzgwb cstHolderF;
    public final zzgwb domHolderF;
    public final zzgwb ctyHolderF;
    public final zzgwb cuaHolderF;
    public final zzgwb dppHolderF;
    public final zzgwb dquHolderF;
    public final zzgwb dblHolderF;
    public final zzgwb dspHolderF;
    public final zzgwb dvwHolderF;
    public final zzgwb dukHolderF;
    /**
     * Eight holders, read only by cycHolderF.
     */
    public final zzgwb bundleList;
    public final zzgwb cycHolderF;
    public final zzgwb dwaHolderF;
    public final zzgwb dxrHolderF;
    public final zzgwb dwzHolderF;
    public final zzgwb dxeHolderF;
    public final zzgwb dxoHolderF;
    public final zzgwb dyuHolderF;
    public final zzgwb dwtHolderF;
    public final zzgwb dxlHolderF;
    public final zzgwb csnHolderF;
    public final zzgwb dqsHolderF;
    public final zzgwb daxHolderF;
    public final zzgwb csqHolderF;
    public final zzgwb dqqHolderF;
    public final zzgwb dbfHolderF;
    public final zzgwb cuwHolderF;
    public final zzgwb cspHolderF;
    public final zzgwb dohHolderF;
    public final zzgwb dqwHolderF;
    public final zzgwb dbbHolderF;
    public final zzgwb csrHolderF;
    public final zzgwb dojHolderF;
    public final zzgwb dqxHolderF;
    public final zzgwb dbeHolderF;
    public final zzgwb dbkHolderF;
    public final zzgwb dbqHolderF;
    public final zzgwb dbnHolderF;
    public final zzgwb cssHolderF;
    public final zzgwb dolHolderF;
    public final zzgwb dprHolderF;
    public final zzgwb dqtHolderF;
    public final zzgwb dbgHolderF;
    public final zzgwb dayHolderF;
    public final zzgwb dzpHolderF;
    public final zzgwb dqvHolderF;
    public final zzgwb dbmHolderF;
    /**
     * Two-entry set of dqvHolderF and dbmHolderF, wrapped by dadHolderF.
     */
    public final zzgwb dadSet;
    public final zzgwb dadHolderF;
    public final zzgwb dazHolderF;
    public final zzgwb dbsHolderF;
    public final zzgwb dbdHolderF;
    public final zzgwb dbrHolderF;
    public final zzgwb dbhHolderF;
    public final zzgwb dsoHolderF;
    public final zzgwb dbpHolderF;
    public final zzgwb dbiHolderF;
    /**
     * One-entry set of dbiHolderF, wrapped by cxdHolderF.
     */
    public final zzgwb cxdSet;
    public final zzgwb cxdHolderF;

    /**
     * Stores signalComponent and dataSource before anything else, because initCore and every
     * builder below read them. The statements that follow are ordered by data flow: each provider
     * is created only after every holder it takes, since passing a field before its assignment
     * would pass null.
     */
    public RendererComponent2(SignalComponent2 signalComponent, zzcpa cpaSource,
                            zzdfh dataSource, zzcso csoSource, zzfbe fbeSource,
                            zzctz ctzSource, zzdqp dqpSource, zzdav davSource,
                            zzcus cusSource, zzefr efrSource, zzezr ezrSource,
                            zzexa exaSource, zzewd ewdSource, zzcic cicSource) {
        // Copies this into a final field before any provider is built, so that selfHolder can wrap
        // the component later in the constructor.
        this.self = this;
        this.signalComponent = signalComponent;
        this.dataSource = dataSource;

        // Providers built here depend on the ones created by initCore.
        initCore(cpaSource, dataSource, csoSource, fbeSource, ctzSource, dqpSource,
                davSource, cusSource, efrSource, null, exaSource, ewdSource);

        // Each of these nine providers is read only by the rendererList builder below. They take
        // holders that initCore has already set, such as duuHolder, dupHolder and cuzHolder.
        epjHolderF = new zzepj(duuHolder, dupHolder);
        // Mixes a holder of this class, cuzHolder, with values read from signalComponent through
        // its static accessors, a pattern that repeats for nearly every provider below.
        emvHolderF = new zzemv(zzfcy.transient__4(),
                SignalComponent2.emvDependency(signalComponent),
                cuzHolder, zzdfr.transient__4());
        enyHolderF = new zzeny(zzfcy.transient__4(),
                SignalComponent2.cmuDependency(signalComponent));
        epzHolderF = new zzepz(zzfcy.transient__4(), SignalComponent2.fefDependency(signalComponent),
                zzdfr.transient__4(), cuuHolder, cuzHolder,
                SignalComponent2.eezDependency(signalComponent));
        enqHolderF = new zzenq(zzfcy.transient__4(), cuzHolder);
        elxHolderF = new zzelx(SignalComponent2.durDependency(signalComponent),
                SignalComponent2.elrDependency(signalComponent),
                SignalComponent2.fefDependency(signalComponent), zzfcy.transient__4());
        ekrHolderF = new zzekr(zzfcy.transient__4(), cuzHolder,
                SignalComponent2.ekrDependency(signalComponent));
        ekfHolderF = new zzekf(SignalComponent2.durDependency(signalComponent));
        epgHolderF = new zzepg(SignalComponent2.durDependency(signalComponent),
                zzfcy.transient__4(), cuzHolder,
                SignalComponent2.eewDependency(signalComponent));

        // Sized (37, 1): 37 implements__3 calls and one transient__4 call follow. Every builder in
        // this class passes counts that match its two kinds of add calls exactly, so adding or
        // moving an entry means changing the matching number.
        zzgvy rendererListBuilder = zzgvz.transient__4(37, 1);
        // emzHolder is the only entry added through transient__4, the call counted by the
        // builder's second size argument.
        rendererListBuilder.transient__4(emzHolder);
        rendererListBuilder.implements__3(eonHolder);
        rendererListBuilder.implements__3(enuHolder);
        rendererListBuilder.implements__3(emaHolder);
        rendererListBuilder.implements__3(ekzHolder);
        rendererListBuilder.implements__3(eknHolder);
        rendererListBuilder.implements__3(eouHolder);
        rendererListBuilder.implements__3(eljHolder);
        rendererListBuilder.implements__3(eniHolder);
        rendererListBuilder.implements__3(elcHolder);
        rendererListBuilder.implements__3(epcHolder);
        rendererListBuilder.implements__3(eneHolder);
        rendererListBuilder.implements__3(eoyHolder);
        rendererListBuilder.implements__3(eqkHolder);
        rendererListBuilder.implements__3(elnHolder);
        rendererListBuilder.implements__3(emeHolder);
        rendererListBuilder.implements__3(ekvHolder);
        rendererListBuilder.implements__3(eqhHolder);
        // This entry and rendererListDependency two lines down come straight from signalComponent
        // instead of a local holder. The local ekzHolder added earlier is a separate zzekz built
        // in initCore.
        rendererListBuilder.implements__3(SignalComponent2.ekzDependency(signalComponent));
        rendererListBuilder.implements__3(ercHolder);
        rendererListBuilder.implements__3(SignalComponent2.rendererListDependency(signalComponent));
        rendererListBuilder.implements__3(eocHolder);
        rendererListBuilder.implements__3(eqdHolder);
        rendererListBuilder.implements__3(enmHolder);
        rendererListBuilder.implements__3(eogHolder);
        rendererListBuilder.implements__3(elrHolder);
        rendererListBuilder.implements__3(epsHolder);
        rendererListBuilder.implements__3(eqoHolder);
        rendererListBuilder.implements__3(emlHolder);
        // From here to the end of the list, the nine holders built at the top of the constructor
        // are appended, which is why they must exist before this builder runs.
        rendererListBuilder.implements__3(epjHolderF);
        rendererListBuilder.implements__3(emvHolderF);
        rendererListBuilder.implements__3(enyHolderF);
        rendererListBuilder.implements__3(epzHolderF);
        rendererListBuilder.implements__3(enqHolderF);
        rendererListBuilder.implements__3(elxHolderF);
        rendererListBuilder.implements__3(ekrHolderF);
        rendererListBuilder.implements__3(ekfHolderF);
        rendererListBuilder.implements__3(epgHolderF);
        // rendererList goes only into zzequ, the first step of the chain equHolderF, cunHolderF,
        // eajHolderF, dzyHolderF, dzoHolderF, inMobileList, dawHolderF, whose value
        // implements__3() returns.
        rendererList = rendererListBuilder.transient__5();

        // Combines rendererList with ffrHolder and two signalComponent dependencies. Its only
        // consumer in this class is cunHolderF.
        equHolderF = new zzequ(SignalComponent2.durDependency(signalComponent),
                zzfcy.transient__4(), rendererList, ffrHolder,
                SignalComponent2.equDependency(signalComponent));

        // Takes eleven arguments, mixing initCore holders (fefHolder, dulHolder, durHolder,
        // duqHolder, dujHolder, duuHolder, cuzHolder), signalComponent dependencies and
        // equHolderF. eajHolderF and csnHolderF both take this one instance.
        cunHolderF = new zzcun(fefHolder, SignalComponent2.eewDependency(signalComponent),
                dulHolder, durHolder, zzdun.transient__4(), duqHolder, dujHolder,
                SignalComponent2.cmoDependency(signalComponent), duuHolder, equHolderF, cuzHolder);

        // Built from cunHolderF plus eabHolder and dzwHolder from initCore, where dzwHolder is the
        // zzdzw created from dzsHolder.
        eajHolderF = new zzeaj(SignalComponent2.durDependency(signalComponent),
                cunHolderF, eabHolder, dzwHolder,
                SignalComponent2.cmoDependency(signalComponent));

        // dzyHolderF is wrapped by zzgvn.implements__3 and then read by both dzoHolderF on the
        // next line and dzpHolderF further down, so both receive the same wrapped holder.
        dzyHolderF = zzgvn.implements__3(new zzdzy(eajHolderF, SignalComponent2.cmoDependency(signalComponent)));
        dzoHolderF = zzgvn.implements__3(new zzdzo(dzyHolderF, zzfcy.transient__4()));

        // Sized (5, 2): fbfHolder, doiHolder, dpqHolder, dsqHolder and dzoHolderF go in through
        // implements__3, and dqrHolder and dbcHolder through transient__4.
        zzgvy inMobileBuilder = zzgvz.transient__4(5, 2);
        inMobileBuilder.implements__3(fbfHolder);
        inMobileBuilder.implements__3(doiHolder);
        inMobileBuilder.implements__3(dpqHolder);
        inMobileBuilder.transient__4(dqrHolder);
        inMobileBuilder.transient__4(dbcHolder);
        inMobileBuilder.implements__3(dsqHolder);
        // dzoHolderF is the only entry created in the constructor; the other six come from
        // initCore.
        inMobileBuilder.implements__3(dzoHolderF);
        inMobileList = inMobileBuilder.transient__5();

        // Combines davSource with inMobileList. implements__3() returns its zzb() value cast to
        // zzcvk, and efqHolderF also takes the holder as an input.
        dawHolderF = zzgvn.implements__3(new zzdaw(davSource, inMobileList));
        // Built from cusSource like cuzHolder, cuuHolder, cutHolder, cuxHolder and cuvHolder. Here
        // it feeds only fggHolderF.
        cuyHolderF = new zzcuy(cusSource);
        // Built from a static factory with no arguments and used only by fggHolderF.
        ezvHolderF = zzgvn.implements__3(zzezv.transient__4());

        // Gathers efsHolder, cuxHolder, cuuHolder, cuyHolderF, ezvHolderF and four signalComponent
        // dependencies. efqHolderF consumes it, and getFggHolderF returns the same instance.
        fggHolderF = zzgvn.implements__3(new zzfgg(efsHolder, SignalComponent2.eewDependency(signalComponent),
                cuxHolder, SignalComponent2.emaDependency(signalComponent),
                cuuHolder, cuyHolderF, ezvHolderF,
                SignalComponent2.csxDependency(signalComponent),
                SignalComponent2.duiDependency(signalComponent)));

        // dfjHolderF, cvaHolderF and dboHolderF are created once and reused by both eezHolderF and
        // dfsHolderF, so those two share the same three instances.
        dfjHolderF = new zzdfj(dataSource);
        cvaHolderF = new zzcva(cusSource);
        dboHolderF = new zzdbo(davSource);
        // Takes the eez dependency from signalComponent, which is a different object from the
        // eezHolderF field built here. The field becomes the sole value of recursiveRenderers.
        eezHolderF = new zzeez(SignalComponent2.eezDependency(signalComponent),
                dfjHolderF, cvaHolderF, dboHolderF, efsHolder, cutHolder);

        // One-entry map keyed by the string RecursiveRendererNative. The size 1 given to
        // zzgvs.transient__5 matches the single implements__3 call, as in every map builder here.
        zzgvr builder1 = zzgvs.transient__5(1);
        builder1.implements__3("RecursiveRendererNative", eezHolderF);
        recursiveRenderers = builder1.transient__5();

        // Third party renderers
        selfHolder = zzgvp.transient__4(self);
        // selfHolder, built just above from self, is passed to eesHolderF, eewHolderF and later
        // eeqHolderF, giving those providers a reference back to this component.
        eesHolderF = new zzees(cuuHolder, selfHolder, SignalComponent2.eesDependency(signalComponent));
        // A zzehb built from fefHolder, the ehb dependency, the third-party renderer dependency
        // and eesHolderF. rtbHolder below is another zzehb with the same first two arguments but
        // eguHolderF and eewHolderF in the last two places.
        ehbHolderF = new zzehb(fefHolder, SignalComponent2.ehbDependency(signalComponent),
                SignalComponent2.thirdPartyRendererDependency(signalComponent), eesHolderF);
        // Takes ehyHolder, which initCore wrapped with zzgvn.implements__3, and is read only by
        // rtbHolder.
        eguHolderF = new zzegu(ehyHolder);
        eewHolderF = new zzeew(cuuHolder, selfHolder, SignalComponent2.eewDependency(signalComponent));
        rtbHolder = new zzehb(fefHolder, SignalComponent2.ehbDependency(signalComponent), eguHolderF, eewHolderF);

        // Two string keys, ThirdPartyRenderer and RtbRendererNative, sized 2. Together with
        // recursiveRenderers and firstPartyRenderers, this map goes into dfgHolderF.
        zzgvr builder2 = zzgvs.transient__5(2);
        builder2.implements__3("ThirdPartyRenderer", ehbHolderF);
        builder2.implements__3("RtbRendererNative", rtbHolder);
        thirdPartyRenderers = builder2.transient__5();

        // First party renderers
        clqHolderF = zzgwa.transient__4(new zzclq(
                SignalComponent2.durDependency(signalComponent)));
        // djnHolderF and clqHolderF above it are the only holders here wrapped with
        // zzgwa.transient__4 rather than zzgvn.implements__3. djnHolderF takes clqHolderF and is
        // read only by dkeHolderF.
        djnHolderF = zzgwa.transient__4(new zzdjn(
                clqHolderF, SignalComponent2.csxDependency(signalComponent), zzfcy.transient__4()));
        // Takes three signalComponent dependencies plus ffrHolder. dnmHolderF uses it, and
        // getBcnHolderF returns it.
        bcnHolderF = zzgvn.implements__3(new zzbcn(
                SignalComponent2.durDependency(signalComponent),
                SignalComponent2.fefDependency(signalComponent),
                SignalComponent2.bcnDependency(signalComponent),
                ffrHolder));
        // Reads cuhDependency. dfsHolderF below reads that same dependency directly rather than
        // through this holder.
        cuhHolderF = new zzcuh(SignalComponent2.cuhDependency(signalComponent));
        // Starts from CltFactory.create(), then combines cuuHolder, bcnHolderF, dogHolder,
        // cuhHolderF and three signalComponent dependencies. dkxHolderF and dkeHolderF both take
        // this one instance.
        dnmHolderF = zzgvn.implements__3(new zzdnm(CltFactory.create(), cuuHolder,
                SignalComponent2.duiDependency(signalComponent), bcnHolderF,
                SignalComponent2.eewDependency(signalComponent),
                SignalComponent2.dnmDependency(signalComponent), dogHolder, cuhHolderF));
        // Built from a no-argument factory and shared by dkxHolderF, dkeHolderF and eeqHolderF.
        dmiHolderF = zzgvn.implements__3(zzdmi.transient__4());
        // Must be created before dkeHolderF, which takes it. It also takes dnmHolderF and
        // dmiHolderF, so those two reach dkeHolderF both directly and through dkxHolderF.
        dkxHolderF = zzgvn.implements__3(new zzdkx(cuzHolder,
                SignalComponent2.eesDependency(signalComponent), dnmHolderF, cuuHolder,
                SignalComponent2.equDependency(signalComponent),
                SignalComponent2.dzgDependency(signalComponent),
                SignalComponent2.efsDependency(signalComponent),
                SignalComponent2.dkxDependency(signalComponent), dmiHolderF));
        // Takes sixteen arguments and repeats four signalComponent dependencies that dkxHolderF
        // also takes: equ, dzg, efs and dkx. Most arguments are zzgwb fields, so a swapped pair
        // would still compile; the order must match zzdke's constructor.
        dkeHolderF = new zzdke(cuuHolder, djnHolderF,
                SignalComponent2.duiDependency(signalComponent),
                SignalComponent2.eewDependency(signalComponent),
                SignalComponent2.dnmDependency(signalComponent),
                dogHolder,
                zzfcy.transient__4(), cuzHolder, dkxHolderF, dnmHolderF,
                SignalComponent2.fefDependency(signalComponent),
                SignalComponent2.equDependency(signalComponent),
                SignalComponent2.dzgDependency(signalComponent),
                SignalComponent2.efsDependency(signalComponent),
                SignalComponent2.dkxDependency(signalComponent),
                dmiHolderF);
        // dkjHolderF depends on dkeHolderF, and djrHolderF on both, so the first-party chain runs
        // clq, djn, dke, dkj, djr and ends at eeqHolderF.
        dkjHolderF = new zzdkj(zzfcy.transient__4(), dkeHolderF);
        djrHolderF = new zzdjr(zzfcy.transient__4(), dkeHolderF, dkjHolderF);
        // Takes selfHolder, djrHolderF, dmiHolderF and the eeq dependency. It is the sole value of
        // firstPartyRenderers, under the key FirstPartyRenderer.
        eeqHolderF = new zzeeq(selfHolder, zzfcy.transient__4(),
                djrHolderF, SignalComponent2.eeqDependency(signalComponent),
                dmiHolderF);

        zzgvr builder3 = zzgvs.transient__5(1);
        builder3.implements__3("FirstPartyRenderer", eeqHolderF);
        firstPartyRenderers = builder3.transient__5();

        // Reuses cvaHolderF, dboHolderF, dfjHolderF, efsHolder and the eez dependency that
        // eezHolderF took, in a different order, with cuhDependency in place of cutHolder.
        dfsHolderF = zzgvn.implements__3(new zzdfs(SignalComponent2.eezDependency(signalComponent),
                cvaHolderF, dboHolderF, dfjHolderF,
                SignalComponent2.cuhDependency(signalComponent), efsHolder));

        // Joins the three renderer maps with dfsHolderF and dfkHolder, the zzdfk built from
        // dataSource in initCore. Its one consumer here is efqHolderF.
        dfgHolderF = zzgvn.implements__3(new zzdfg(recursiveRenderers, thirdPartyRenderers,
                firstPartyRenderers, dfsHolderF, dfkHolder));

        // Brings together dawHolderF, fggHolderF and dfgHolderF with fefHolder, efsHolder,
        // cutHolder and ffrHolder. csnHolderF takes it, which places the renderer maps and
        // inMobileList under the value transient__4() returns.
        efqHolderF = new zzefq(SignalComponent2.durDependency(signalComponent),
                fefHolder, efsHolder, dawHolderF, fggHolderF,
                SignalComponent2.efsDependency(signalComponent), dfgHolderF,
                zzfcy.transient__4(), SignalComponent2.fefDependency(signalComponent), cutHolder, ffrHolder);

        // csuHolderF and dokHolderF form csuList, which is sized (2, 0) for two implements__3
        // calls and wrapped by daoHolderF.
        csuHolderF = new zzcsu(csoSource, csxHolder);
        dokHolderF = zzgvn.implements__3(new zzdok(doxHolder, zzfcy.transient__4()));

        zzgvy csBuilder = zzgvz.transient__4(2, 0);
        csBuilder.implements__3(csuHolderF);
        csBuilder.implements__3(dokHolderF);
        csuList = csBuilder.transient__5();

        daoHolderF = zzgvn.implements__3(new zzdao(csuList));
        // Made from a null value and used only as the seventh argument of zzcsn.
        emptyHolder = zzgvp.implements__3(null);

        // dvuHolderF and dykHolderF both feed dwoHolderF. dzcHolderF is created once and shared by
        // dykHolderF and dyuHolderF.
        dvuHolderF = new zzdvu(SignalComponent2.durDependency(signalComponent));
        dzcHolderF = new zzdzc(SignalComponent2.dzcDependency(signalComponent));
        // Calls ChyFactory.create() and ChvFactory.create() at this point. dyuHolderF below makes
        // its own separate calls to the same factories.
        dykHolderF = new zzdyk(SignalComponent2.durDependency(signalComponent),
                zzfcy.transient__4(), ChyFactory.create(),
                SignalComponent2.dykFirstDependency(signalComponent),
                dzcHolderF, SignalComponent2.dykSecondDependency(signalComponent),
                ChvFactory.create(), SignalComponent2.ffrDependency(signalComponent));

        // Takes dvuHolderF and dykHolderF. dykHolderF is also read by dueHolderF, so the two share
        // it.
        dwoHolderF = new zzdwo(zzfcy.transient__4(), dvuHolderF, dykHolderF,
                SignalComponent2.ffrDependency(signalComponent),
                SignalComponent2.durDependency(signalComponent),
                SignalComponent2.eewDependency(signalComponent));

        dusHolderF = new zzdus(cuuHolder);
        // Uses zzfdc.transient__4() as its first argument, a factory also called for dwzHolderF
        // and dwtHolderF, and takes dusHolderF, itself built from cuuHolder.
        dueHolderF = new zzdue(zzfdc.transient__4(), zzfcy.transient__4(), dusHolderF, dykHolderF);

        // The only value in networkRenderers. It reads cuzHolder, dueHolderF, eabHolder and
        // ffrHolder.
        dveHolderF = new zzdve(SignalComponent2.durDependency(signalComponent),
                cuzHolder, dueHolderF, zzfcy.transient__4(),
                SignalComponent2.fefDependency(signalComponent),
                eabHolder, ffrHolder);

        // Uses zzgvv and zzgvu rather than the zzgvs and zzgvr builders of the other maps. It has
        // one entry under the key Network and is read by dwaHolderF.
        zzgvu networkBuilder = zzgvv.transient__5(1);
        networkBuilder.implements__3("Network", dveHolderF);
        networkRenderers = networkBuilder.transient__5();

        // This holder and the next five, with dquHolderF and dblHolderF, make up bundleList.
        // ctyHolderF and dvwHolderF exist only to feed cuaHolderF and dukHolderF.
        cstHolderF = new zzcst(csoSource, csxHolder);
        domHolderF = zzgvn.implements__3(new zzdom(doxHolder, zzfcy.transient__4()));

        // Takes cuzHolder, five signalComponent dependencies and the zzdfr factory, and is read
        // only by cuaHolderF.
        ctyHolderF = zzgvn.implements__3(new zzcty(SignalComponent2.durDependency(signalComponent),
                cuzHolder, SignalComponent2.eewDependency(signalComponent),
                SignalComponent2.cmoDependency(signalComponent),
                SignalComponent2.ctyDependency(signalComponent),
                SignalComponent2.ffrDependency(signalComponent),
                zzdfr.transient__4()));

        cuaHolderF = zzgvn.implements__3(new zzcua(ctzSource, ctyHolderF));
        // Repeats the dpoHolder, zzfcy, dzgHolder pattern of dpqHolder in initCore and dprHolderF
        // below; each of the three is a separately wrapped object.
        dppHolderF = zzgvn.implements__3(new zzdpp(dpoHolder, zzfcy.transient__4(), dzgHolder));
        dquHolderF = new zzdqu(dqpSource, draHolder, zzfcy.transient__4());
        dblHolderF = new zzdbl(davSource);
        dspHolderF = new zzdsp(dsrHolder, zzfcy.transient__4());

        // Read only by dukHolderF, which goes into bundleList.
        dvwHolderF = new zzdvw(SignalComponent2.durDependency(signalComponent),
                SignalComponent2.eqdDependency(signalComponent));
        dukHolderF = zzgvn.implements__3(new zzduk(dvwHolderF, zzfcy.transient__4()));

        // Sized (6, 2): dquHolderF and dblHolderF go in through transient__4, and the other six
        // through implements__3.
        zzgvy bundleListBuilder = zzgvz.transient__4(6, 2);
        bundleListBuilder.implements__3(cstHolderF);
        bundleListBuilder.implements__3(domHolderF);
        bundleListBuilder.implements__3(cuaHolderF);
        bundleListBuilder.implements__3(dppHolderF);
        bundleListBuilder.transient__4(dquHolderF);
        bundleListBuilder.transient__4(dblHolderF);
        bundleListBuilder.implements__3(dspHolderF);
        bundleListBuilder.implements__3(dukHolderF);
        bundleList = bundleListBuilder.transient__5();

        // Wraps bundleList and is shared by dwaHolderF and dxlHolderF.
        cycHolderF = new zzcyc(bundleList);
        // Pairs networkRenderers with cycHolderF and is one of the csnHolderF inputs.
        dwaHolderF = new zzdwa(networkRenderers, zzfcy.transient__4(), cycHolderF);

        // dxrHolderF feeds dwzHolderF, which feeds dxeHolderF. dxeHolderF then goes into
        // csnHolderF.
        dxrHolderF = new zzdxr(SignalComponent2.durDependency(signalComponent),
                SignalComponent2.fefDependency(signalComponent));
        dwzHolderF = new zzdwz(zzfdc.transient__4(), zzfcy.transient__4(), dxrHolderF);
        dxeHolderF = new zzdxe(zzfcy.transient__4(), dwzHolderF, fefHolder);

        // dxoHolderF and dyuHolderF both feed dwtHolderF, which dxlHolderF takes along with
        // cycHolderF.
        dxoHolderF = new zzdxo(SignalComponent2.durDependency(signalComponent),
                SignalComponent2.fefDependency(signalComponent));

        // Takes two signalComponent dependencies specific to it, the shared dzcHolderF, and fresh
        // ChvFactory and ChyFactory results, in an order that differs from dykHolderF's.
        dyuHolderF = new zzdyu(SignalComponent2.durDependency(signalComponent),
                SignalComponent2.dyuFirstDependency(signalComponent),
                SignalComponent2.dyuSecondDependency(signalComponent),
                ChvFactory.create(), dzcHolderF, zzfcy.transient__4(), ChyFactory.create());

        dwtHolderF = new zzdwt(zzfdc.transient__4(), zzfcy.transient__4(), dxoHolderF, dyuHolderF);

        // Passes ffrHolder and the ffr dependency from signalComponent as separate arguments. The
        // field is the zzffr that wraps that dependency in initCore, so the two are not the same
        // object.
        dxlHolderF = new zzdxl(cycHolderF, dwtHolderF, fefHolder, cuzHolder,
                SignalComponent2.eewDependency(signalComponent),
                SignalComponent2.ffrDependency(signalComponent),
                ffrHolder,
                SignalComponent2.durDependency(signalComponent),
                zzfcy.transient__4());

        // The top of the graph: its fourteen inputs include dvjHolder, cmkHolder, efqHolderF,
        // daoHolderF, dwoHolderF, cunHolderF, dwaHolderF, dxeHolderF and dxlHolderF, so it must be
        // built after all of them. transient__4() returns its zzb() value cast to zzcsm.
        csnHolderF = zzgvn.implements__3(new zzcsn(dvjHolder, cuzHolder, fefHolder, cmkHolder,
                efqHolderF, daoHolderF, emptyHolder, dwoHolderF,
                cunHolderF, zzfcy.transient__4(), dwaHolderF, cutHolder,
                dxeHolderF, dxlHolderF));

        // Apart from dqvHolderF, dbmHolderF and dbiHolderF, which only fill dadSet and cxdSet, no
        // other line of this class reads any holder from here to the end of the constructor; each
        // is returned by a static getter below.
        dqsHolderF = new zzdqs(dqpSource, draHolder, zzfcy.transient__4());
        // Each zzda* and zzdb* holder in this block takes davSource as its only argument, as
        // dboHolderF, dblHolderF and initCore's dbcHolder do.
        daxHolderF = new zzdax(davSource);
        // csqHolderF, cspHolderF, csrHolderF and cssHolderF each take csoSource and csxHolder, as
        // csuHolderF and cstHolderF did. Of these, only cssHolderF is wrapped with
        // zzgvn.implements__3.
        csqHolderF = new zzcsq(csoSource, csxHolder);
        // The zzdq* holders built from dqpSource, draHolder and zzfcy.transient__4() repeat the
        // pattern of dqyHolder and dqrHolder in initCore and of dquHolderF above.
        dqqHolderF = new zzdqq(dqpSource, draHolder, zzfcy.transient__4());
        dbfHolderF = new zzdbf(davSource);
        cuwHolderF = new zzcuw(cusSource);
        cspHolderF = new zzcsp(csoSource, csxHolder);
        // dohHolderF, dojHolderF and dolHolderF are wrapped and built from doxHolder and zzfcy, as
        // doiHolder, dokHolderF and domHolderF are.
        dohHolderF = zzgvn.implements__3(new zzdoh(doxHolder, zzfcy.transient__4()));
        dqwHolderF = new zzdqw(dqpSource, draHolder, zzfcy.transient__4());
        dbbHolderF = new zzdbb(davSource);
        csrHolderF = new zzcsr(csoSource, csxHolder);
        dojHolderF = zzgvn.implements__3(new zzdoj(doxHolder, zzfcy.transient__4()));
        dqxHolderF = new zzdqx(dqpSource, draHolder, zzfcy.transient__4());
        dbeHolderF = new zzdbe(davSource);
        dbkHolderF = new zzdbk(davSource);
        dbqHolderF = new zzdbq(davSource);
        dbnHolderF = new zzdbn(davSource);
        cssHolderF = zzgvn.implements__3(new zzcss(csoSource, csxHolder));
        dolHolderF = zzgvn.implements__3(new zzdol(doxHolder, zzfcy.transient__4()));
        dprHolderF = zzgvn.implements__3(new zzdpr(dpoHolder, zzfcy.transient__4(), dzgHolder));
        dqtHolderF = new zzdqt(dqpSource, draHolder, zzfcy.transient__4());
        dbgHolderF = new zzdbg(davSource);
        dayHolderF = new zzday(davSource);
        // Takes dzyHolderF, the same wrapped holder that dzoHolderF was built from.
        dzpHolderF = zzgvn.implements__3(new zzdzp(dzyHolderF, zzfcy.transient__4()));
        dqvHolderF = new zzdqv(dqpSource, draHolder, zzfcy.transient__4());
        dbmHolderF = new zzdbm(davSource);

        // Sized (0, 2): both entries go in through transient__4, so the first count is zero.
        // dadHolderF wraps the finished set.
        zzgvy adKeybuilder = zzgvz.transient__4(0, 2);
        adKeybuilder.transient__4(dqvHolderF);
        adKeybuilder.transient__4(dbmHolderF);
        dadSet = adKeybuilder.transient__5();
        dadHolderF = zzgvn.implements__3(new zzdad(dadSet));

        dazHolderF = new zzdaz(davSource);
        dbsHolderF = new zzdbs(davSource);
        dbdHolderF = new zzdbd(davSource);
        dbrHolderF = new zzdbr(davSource);
        dbhHolderF = new zzdbh(davSource);
        // Completes the dsrHolder family begun by dsqHolder in initCore and dspHolderF above.
        dsoHolderF = new zzdso(dsrHolder, zzfcy.transient__4());
        dbpHolderF = new zzdbp(davSource);
        dbiHolderF = new zzdbi(davSource);

        // A one-entry set holding dbiHolderF through transient__4, sized (0, 1) to match.
        // cxdHolderF wraps it.
        zzgvy cxdSetBuilder = zzgvz.transient__4(0, 1);
        cxdSetBuilder.transient__4(dbiHolderF);
        cxdSet = cxdSetBuilder.transient__5();
        cxdHolderF = zzgvn.implements__3(new zzcxd(cxdSet));
    }

    // Creates the providers that the rest of the graph is built on.
    private final void initCore(zzcpa cpaSource, zzdfh dataSource, zzcso csoSource, zzfbe fbeSource,
                                zzctz ctzSource, zzdqp dqpSource, zzdav davSource, zzcus cusSource,
                                zzefr efrSource, zzezr ezrSource, zzexa exaSource, zzewd ewdSource) {
        // Created first because dpyHolder, dvjHolder and many later providers take it. Every
        // statement in this method builds a holder before any line that passes it.
        cuzHolder = new zzcuz(cusSource);
        // Wraps the ffr dependency from signalComponent. continue__3() returns its zzb() value,
        // and dvjHolder, bcnHolderF, equHolderF, efqHolderF, dveHolderF and dxlHolderF take the
        // field itself.
        ffrHolder = zzgvn.implements__3(new zzffr(SignalComponent2.ffrDependency(signalComponent)));
        // Shared by dpyHolder, cutHolder, dsrHolder and, in the constructor, epjHolderF.
        dupHolder = zzgvn.implements__3(zzdup.transient__4());
        dpyHolder = zzgvn.implements__3(new zzdpy(SignalComponent2.dpyDependency(signalComponent),
                SignalComponent2.fbhDependency(signalComponent), cuzHolder, dupHolder, zzdfr.transient__4()));
        // Left unwrapped, unlike dpyHolder before it. Its only reader in the class is csnHolderF.
        dvjHolder = new zzdvj(SignalComponent2.eezDependency(signalComponent),
                SignalComponent2.durDependency(signalComponent),
                SignalComponent2.eewDependency(signalComponent), cuzHolder, zzfcy.transient__4(),
                zzdfr.transient__4(), ffrHolder, dpyHolder);
        // Wraps the dur dependency. This method and the constructor still pass durDependency
        // directly in many places, so the field and the dependency are distinct values used side
        // by side.
        durHolder = new zzdur(SignalComponent2.durDependency(signalComponent));
        duuHolder = zzgvn.implements__3(zzduu.transient__4());
        // Needs durHolder and duuHolder from the lines above. dpkHolder, doxHolder, dnmHolderF and
        // dkeHolderF later reuse it.
        dogHolder = zzgvn.implements__3(new zzdog(SignalComponent2.durDependency(signalComponent), durHolder,
                SignalComponent2.eewDependency(signalComponent), zzdfp.transient__4(), duuHolder));
        dooHolder = zzgvn.implements__3(zzdoo.transient__4());
        doqHolder = zzgvn.implements__3(zzdoq.transient__4());
        // Keyed by the zzfdx constants SIGNALS and RENDERER rather than strings, with size 2 for
        // the two entries.
        zzgvr stageMapBuilder = zzgvs.transient__5(2);
        stageMapBuilder.implements__3(zzfdx.SIGNALS, dooHolder);
        stageMapBuilder.implements__3(zzfdx.RENDERER, doqHolder);
        // Stores the map in stageMap, and the cast hands the same object to zzdpk as a zzgvs. If
        // transient__5 returned another type, this cast would throw ClassCastException during
        // construction.
        zzgvs stageMapValue = (zzgvs) (stageMap = stageMapBuilder.transient__5());
        dpkHolder = new zzdpk(dogHolder, stageMapValue);
        // Wraps dpkHolder and is one of the four members of fegSet.
        dorHolder = zzgvn.implements__3(new zzdor(zzfcy.transient__4(), dpkHolder));
        // Sized (2, 0) for two implements__3 entries. The same assign-then-cast pattern passes the
        // set to zzdqg as a zzgvz.
        zzgvy dqgSetBuilder = zzgvz.transient__4(2, 0);
        dqgSetBuilder.implements__3(zzdpu.transient__4());
        dqgSetBuilder.implements__3(zzdpw.transient__4());
        zzgvz dqgSetValue = (zzgvz) (dqgSet = dqgSetBuilder.transient__5());
        dqgHolder = zzgvn.implements__3(new zzdqg(dpyHolder, dqgSetValue,
                SignalComponent2.csxDependency(signalComponent)));
        // One-entry set that dznHolder combines with duvHolder, which wraps duuHolder.
        zzgvy dznSetBuilder = zzgvz.transient__4(1, 0);
        dznSetBuilder.implements__3(zzdzk.transient__4());
        dznSet = dznSetBuilder.transient__5();
        duvHolder = zzgvn.implements__3(new zzduv(duuHolder));
        dznHolder = zzgvn.implements__3(new zzdzn(dznSet, duvHolder));
        // Joins dqgHolder and dznHolder and goes into fegSet.
        dpsHolder = zzgvn.implements__3(new zzdps(dqgHolder, zzfcy.transient__4(), dznHolder));
        // Must exist before dqyHolder and every later zzdq* holder built from dqpSource.
        draHolder = zzgvn.implements__3(new zzdra(SignalComponent2.draDependency(signalComponent),
                SignalComponent2.eezDependency(signalComponent)));
        dqyHolder = new zzdqy(dqpSource, draHolder, zzfcy.transient__4());
        eabHolder = zzgvn.implements__3(zzeab.transient__4());
        // dzs, dzw, eae and eam form a chain in which each is constructed from the one before. The
        // locals pass the concrete objects, while the fields keep the same references; the
        // constructor reads dzwHolder and eabHolder again for eajHolderF.
        zzdzs dzs = new zzdzs(SignalComponent2.durDependency(signalComponent));
        dzsHolder = dzs;
        zzdzw dzw = new zzdzw(dzs, SignalComponent2.dzwDependency(signalComponent));
        dzwHolder = dzw;
        zzeae eae = new zzeae(dzw, SignalComponent2.cmoDependency(signalComponent));
        eaeHolder = eae;
        zzeam eam = new zzeam(eabHolder, eae);
        eamHolder = eam;
        // Wraps the end of that chain and is the fourth member of fegSet.
        dzqHolder = zzgvn.implements__3(new zzdzq(eam, zzfcy.transient__4()));
        // Sized (2, 2): dorHolder and dqyHolder go in through transient__4, and dpsHolder and
        // dzqHolder through implements__3.
        zzgvy fegSetBuilder = zzgvz.transient__4(2, 2);
        fegSetBuilder.transient__4(dorHolder);
        fegSetBuilder.implements__3(dpsHolder);
        fegSetBuilder.transient__4(dqyHolder);
        fegSetBuilder.implements__3(dzqHolder);
        zzgvz fegSetValue = (zzgvz) (fegSet = fegSetBuilder.transient__5());
        fegHolder = new zzfeg(fegSetValue);
        // Wraps fegHolder and also takes the fef dependency from signalComponent. Later code
        // passes sometimes this field and sometimes fefDependency, which are different objects.
        fefHolder = zzgvn.implements__3(new zzfef(zzfcy.transient__4(),
                SignalComponent2.fefDependency(signalComponent), fegHolder));
        cnaHolder = new zzcna(SignalComponent2.cnaDependency(signalComponent));
        cmuHolder = new zzcmu(SignalComponent2.cmuDependency(signalComponent));
        // Sized 2 for two string-keyed entries: setAppMeasurementNPA maps to cnaHolder and
        // setInspectorServerData to cmuHolder.
        zzgvr handlerMapBuilder = zzgvs.transient__5(2);
        handlerMapBuilder.implements__3("setAppMeasurementNPA", cnaHolder);
        handlerMapBuilder.implements__3("setInspectorServerData", cmuHolder);
        handlerMap = handlerMapBuilder.transient__5();
        // Must precede cncHolder on the next line and every later holder that takes it, such as
        // duqHolder, dujHolder, enuHolder and eniHolder.
        cuuHolder = zzgvn.implements__3(new zzcuu(cusSource, SignalComponent2.durDependency(signalComponent)));
        cncHolder = new zzcnc(cuuHolder);
        cmyHolder = new zzcmy(SignalComponent2.cmyDependency(signalComponent));
        cmoHolder = zzgvn.implements__3(new zzcmo(SignalComponent2.cmoDependency(signalComponent)));
        cmqHolder = new zzcmq(SignalComponent2.cmoDependency(signalComponent));
        cmwHolder = new zzcmw(SignalComponent2.durDependency(signalComponent));
        cmsHolder = new zzcms(SignalComponent2.cmuDependency(signalComponent));
        cneHolder = new zzcne(SignalComponent2.cmuDependency(signalComponent));
        // Seven string-keyed entries, matching the size 7 passed to the builder. Adding a setting
        // means adding one implements__3 call and raising that number.
        zzgvr settingMapBuilder = zzgvs.transient__5(7);
        settingMapBuilder.implements__3("setCookie", cncHolder);
        settingMapBuilder.implements__3("setRenderInBrowser", cmyHolder);
        settingMapBuilder.implements__3("contentUrlOptedOutSetting", cmoHolder);
        settingMapBuilder.implements__3("contentVerticalOptedOutSetting", cmqHolder);
        settingMapBuilder.implements__3("setAppMeasurementConsentConfig", cmwHolder);
        settingMapBuilder.implements__3("setInspectorGesture", cmsHolder);
        settingMapBuilder.implements__3("setTestMode", cneHolder);
        zzgvs settingMapValue = (zzgvs) (settingHandlerMap = settingMapBuilder.transient__5());
        // Combines the two maps and is the only reader of either. csnHolderF takes it in the
        // constructor.
        cmkHolder = new zzcmk(handlerMap, settingMapValue);
        efmHolder = new zzefm(SignalComponent2.efmFirstDependency(signalComponent),
                SignalComponent2.efmSecondDependency(signalComponent),
                SignalComponent2.equDependency(signalComponent),
                SignalComponent2.dzgDependency(signalComponent));
        // Pairs cusSource with dupHolder. efsHolder takes it here, and eezHolderF, efqHolderF and
        // csnHolderF take it in the constructor.
        cutHolder = zzgvn.implements__3(new zzcut(cusSource, dupHolder));
        // Needs efmHolder and cutHolder from the lines above.
        efsHolder = zzgvn.implements__3(new zzefs(efrSource, SignalComponent2.csxDependency(signalComponent),
                efmHolder, cutHolder, SignalComponent2.efsDependency(signalComponent)));
        fbhHolder = zzgvn.implements__3(new zzfbh(SignalComponent2.durDependency(signalComponent),
                SignalComponent2.fbhDependency(signalComponent)));
        // Pairs fbeSource with fbhHolder and is the first entry of inMobileList.
        fbfHolder = new zzfbf(fbeSource, fbhHolder);
        // Builds exaHolder from exaSource and casts it to zzgvo for doxHolder. eqkHolder later
        // takes the same field.
        zzgvo exaFactory = (zzgvo) (exaHolder = zzgvp.implements__3(exaSource));
        doxHolder = zzgvn.implements__3(new zzdox(dogHolder, exaFactory));
        doiHolder = zzgvn.implements__3(new zzdoi(doxHolder, zzfcy.transient__4()));
        // dpoHolder and dzgHolder are both needed by dpqHolder here and by dppHolderF and
        // dprHolderF in the constructor.
        dpoHolder = zzgvn.implements__3(new zzdpo(dpyHolder, SignalComponent2.dpyDependency(signalComponent)));
        dzgHolder = zzgvn.implements__3(new zzdzg(duvHolder, SignalComponent2.dzgDependency(signalComponent),
                SignalComponent2.fbhDependency(signalComponent)));
        dpqHolder = zzgvn.implements__3(new zzdpq(dpoHolder, zzfcy.transient__4(), dzgHolder));
        dqrHolder = new zzdqr(dqpSource, draHolder, zzfcy.transient__4());
        dbcHolder = new zzdbc(davSource);
        // Takes cuzHolder and dupHolder. dsqHolder here, and dspHolderF and dsoHolderF later, are
        // built from it.
        dsrHolder = zzgvn.implements__3(new zzdsr(SignalComponent2.cmuDependency(signalComponent),
                cuzHolder, dupHolder));
        dsqHolder = new zzdsq(dsrHolder, zzfcy.transient__4());
        // Kept in a local so that duqHolder gets the same object that dulHolder stores. cunHolderF
        // and eoyHolder later take both fields.
        zzdul dul = new zzdul(cuuHolder);
        dulHolder = dul;
        duqHolder = zzgvn.implements__3(new zzduq(cuuHolder, dul));
        // Needs fefHolder, so it must stay after the fegSet block.
        dujHolder = zzgvn.implements__3(new zzduj(fefHolder, cuuHolder));
        // Feeds emzHolder, the first entry of rendererList in the constructor.
        zzemr emr = new zzemr(zzfcy.transient__4());
        emrHolder = emr;
        emzHolder = new zzemz(emr, SignalComponent2.fefDependency(signalComponent));
        // eon, enu, ema, ekz, ekn, eou, elj, eni, elc, epc, ene, eoy, eqk, eln, eme, ekv, eqh,
        // erc, eoc, eqd, enm, eog, elr, eps, eqo and eml, all built from here on, are the 26
        // initCore entries of rendererList.
        eonHolder = new zzeon(zzfcy.transient__4(), cuzHolder, duqHolder,
                SignalComponent2.cmoDependency(signalComponent));
        cpbHolder = new zzcpb(cpaSource);
        // Stored in dfkHolder and used for dfnHolder. The constructor passes dfkHolder again to
        // dfgHolderF.
        zzdfk dfk = new zzdfk(dataSource);
        dfkHolder = dfk;
        dfnHolder = new zzdfn(dfk);
        // Sized (1, 1): dfnHolder goes in through transient__4 and the zzdfr factory through
        // implements__3.
        zzgvy dfnSetBuilder = zzgvz.transient__4(1, 1);
        dfnSetBuilder.transient__4(dfnHolder);
        dfnSetBuilder.implements__3(zzdfr.transient__4());
        dfnSet = dfnSetBuilder.transient__5();
        enuHolder = new zzenu(zzfcy.transient__4(), cpbHolder, cuuHolder, dfnSet);
        // Must be built before csxHolder, which takes it. csxHolder in turn feeds cuxHolder,
        // emaHolder and, in the constructor, the csoSource family.
        csvHolder = zzgvn.implements__3(new zzcsv(SignalComponent2.csxDependency(signalComponent),
                SignalComponent2.fbhDependency(signalComponent), cuzHolder));
        csxHolder = zzgvn.implements__3(new zzcsx(SignalComponent2.csxDependency(signalComponent), csvHolder));
        // Kept in a local so that emaHolder gets the object stored in cuxHolder, which fggHolderF
        // reads later.
        zzcux cux = new zzcux(cusSource, csxHolder);
        cuxHolder = cux;
        emaHolder = new zzema(cux, SignalComponent2.emaDependency(signalComponent), csxHolder, fbhHolder,
                cuzHolder, dpyHolder);
        ekzHolder = new zzekz(SignalComponent2.ekzDependency(signalComponent), cuzHolder,
                SignalComponent2.durDependency(signalComponent), SignalComponent2.elrDependency(signalComponent));
        eknHolder = new zzekn(SignalComponent2.csxDependency(signalComponent), cuzHolder);
        eouHolder = new zzeou(zzfcy.transient__4(), SignalComponent2.durDependency(signalComponent), dfnSet);
        // Takes ehyDependency from signalComponent, not ehyHolder, which is created further down
        // this method.
        eljHolder = new zzelj(zzfcy.transient__4(), SignalComponent2.ehyDependency(signalComponent),
                SignalComponent2.ctyDependency(signalComponent), SignalComponent2.eljDependency(signalComponent));
        eniHolder = new zzeni(cuuHolder, zzfcy.transient__4());
        elcHolder = new zzelc(dfnSet);
        // Read only by epcHolder.
        cuvHolder = new zzcuv(cusSource);
        epcHolder = new zzepc(zzfcy.transient__4(), cuvHolder);
        eneHolder = new zzene(SignalComponent2.durDependency(signalComponent), zzfcy.transient__4());
        eoyHolder = new zzeoy(dulHolder, duqHolder);
        eqkHolder = new zzeqk(exaHolder);
        elnHolder = new zzeln(zzfcy.transient__4(), cuzHolder, SignalComponent2.eewDependency(signalComponent),
                SignalComponent2.fbhDependency(signalComponent));
        emeHolder = new zzeme(zzfcy.transient__4(), SignalComponent2.durDependency(signalComponent));
        // Wrapped and read here by ekvHolder. The constructor passes duiDependency instead in
        // several places.
        duiHolder = zzgvn.implements__3(new zzdui(SignalComponent2.duiDependency(signalComponent),
                SignalComponent2.durDependency(signalComponent), zzfcy.transient__4()));
        ekvHolder = new zzekv(duiHolder, zzfcy.transient__4());
        eqhHolder = new zzeqh(zzfcy.transient__4(), SignalComponent2.durDependency(signalComponent),
                SignalComponent2.eewDependency(signalComponent));
        ercHolder = new zzerc(zzfcy.transient__4(), SignalComponent2.durDependency(signalComponent));
        eocHolder = new zzeoc(zzfcy.transient__4());
        eqdHolder = new zzeqd(SignalComponent2.eqdDependency(signalComponent), zzfcy.transient__4(),
                SignalComponent2.durDependency(signalComponent));
        enmHolder = new zzenm(zzfcy.transient__4());
        eogHolder = new zzeog(zzfcy.transient__4(), SignalComponent2.cmyDependency(signalComponent));
        elrHolder = new zzelr(zzfcy.transient__4(), SignalComponent2.elrDependency(signalComponent));
        // Must come before epsHolder on the next line, which takes both it and ehyDependency, and
        // before eguHolderF in the constructor.
        ehyHolder = zzgvn.implements__3(new zzehy(SignalComponent2.ehyDependency(signalComponent)));
        epsHolder = new zzeps(zzfcy.transient__4(), SignalComponent2.fefDependency(signalComponent),
                zzdfr.transient__4(), SignalComponent2.epsFirstDependency(signalComponent), cuuHolder,
                cuzHolder, ehyHolder, SignalComponent2.ehyDependency(signalComponent),
                SignalComponent2.epsSecondDependency(signalComponent));
        eqoHolder = new zzeqo(zzfcy.transient__4(), SignalComponent2.durDependency(signalComponent));
        // Same assign-and-cast pattern as exaHolder: ewdHolder keeps the holder built from
        // ewdSource, and emlHolder, the last initCore entry of rendererList, receives it as a
        // zzgvo.
        zzgvo ewdFactory = (zzgvo) (ewdHolder = zzgvp.implements__3(ewdSource));
        emlHolder = new zzeml(ewdFactory);
    }

    /**
     * Returns whatever ffrHolder.zzb() yields, cast to zzffq. A value of another type would throw
     * ClassCastException at this cast.
     */
    @Override
    public final zzffq continue__3() {
        return (zzffq) ffrHolder.zzb();
    }

    /**
     * Reads dawHolderF, the end of the chain that starts at rendererList, and casts the result to
     * zzcvk.
     */
    @Override
    public final zzcvk implements__3() {
        return (zzcvk) dawHolderF.zzb();
    }

    /**
     * Reads the top holder csnHolderF and casts the result to zzcsm. Construction has finished by
     * then, so every input it draws on is assigned.
     */
    @Override
    public final zzcsm transient__4() {
        return (zzcsm) csnHolderF.zzb();
    }

    /**
     * Builds a new ComponentGraph on every call, passing signalComponent, this component, the
     * three arguments and null. Nothing is cached, so two calls give two objects.
     */
    @Override
    public final zzdhd transient__5(zzcru adRequest, zzdho adSlot, zzdgb adConfig) {
        return new ComponentGraph(signalComponent, self, adRequest, adSlot, adConfig, null);
    }

    /**
     * Same as transient__5, but builds an AdServiceComponent and takes a zzdjd in place of the
     * zzdgb.
     */
    @Override
    public final zzdhe transient__6(zzcru adRequest, zzdho adSlot, zzdjd adContext) {
        return new AdServiceComponent(signalComponent, self, adRequest, adSlot, adContext, null);
    }

    /**
     * Each static getter like this one returns one field of the given component, read at the time
     * of the call. A null component throws NullPointerException.
     */
    public static zzgwb getDohHolderF(RendererComponent2 component) {
        return component.dohHolderF;
    }

    public static zzgwb getBcnHolderF(RendererComponent2 component) {
        return component.bcnHolderF;
    }

    public static zzgwb getCsqHolderF(RendererComponent2 component) {
        return component.csqHolderF;
    }

    public static zzgwb getDqqHolderF(RendererComponent2 component) {
        return component.dqqHolderF;
    }

    public static zzgwb getDzpHolderF(RendererComponent2 component) {
        return component.dzpHolderF;
    }

    public static zzgwb getDbpHolderF(RendererComponent2 component) {
        return component.dbpHolderF;
    }

    /**
     * cuuHolder, dupHolder, dfkHolder, cutHolder, duuHolder, cuzHolder and ffrHolder are the
     * public non-final fields set in initCore, so their getters return whatever the field holds
     * when called.
     */
    public static zzgwb getCuuHolder(RendererComponent2 component) {
        return component.cuuHolder;
    }

    public static zzgwb getDaxHolderF(RendererComponent2 component) {
        return component.daxHolderF;
    }

    public static zzgwb getDbhHolderF(RendererComponent2 component) {
        return component.dbhHolderF;
    }

    /**
     * fggHolderF is also an input of efqHolderF, so code using this getter and the graph share one
     * instance.
     */
    public static zzgwb getFggHolderF(RendererComponent2 component) {
        return component.fggHolderF;
    }

    public static zzgwb getDqsHolderF(RendererComponent2 component) {
        return component.dqsHolderF;
    }

    public static zzgwb getDayHolderF(RendererComponent2 component) {
        return component.dayHolderF;
    }

    public static zzgwb getDbqHolderF(RendererComponent2 component) {
        return component.dbqHolderF;
    }

    public static zzgwb getDsoHolderF(RendererComponent2 component) {
        return component.dsoHolderF;
    }

    public static zzgwb getCuwHolderF(RendererComponent2 component) {
        return component.cuwHolderF;
    }

    public static zzgwb getDbnHolderF(RendererComponent2 component) {
        return component.dbnHolderF;
    }

    public static zzgwb getDqtHolderF(RendererComponent2 component) {
        return component.dqtHolderF;
    }

    public static zzgwb getDbkHolderF(RendererComponent2 component) {
        return component.dbkHolderF;
    }

    public static zzgwb getDolHolderF(RendererComponent2 component) {
        return component.dolHolderF;
    }

    /**
     * The only getter that returns the zzdfh passed to the constructor rather than a holder.
     */
    public static zzdfh getDataSource(RendererComponent2 component) {
        return component.dataSource;
    }

    public static zzgwb getDbfHolderF(RendererComponent2 component) {
        return component.dbfHolderF;
    }

    public static zzgwb getDupHolder(RendererComponent2 component) {
        return component.dupHolder;
    }

    public static zzgwb getDbdHolderF(RendererComponent2 component) {
        return component.dbdHolderF;
    }

    public static zzgwb getDqwHolderF(RendererComponent2 component) {
        return component.dqwHolderF;
    }

    /**
     * Returns the zzcxd holder that wraps cxdSet, whose only member is dbiHolderF.
     */
    public static zzgwb getCxdHolderF(RendererComponent2 component) {
        return component.cxdHolderF;
    }

    public static zzgwb getDfkHolder(RendererComponent2 component) {
        return component.dfkHolder;
    }

    public static zzgwb getDazHolderF(RendererComponent2 component) {
        return component.dazHolderF;
    }

    public static zzgwb getCutHolder(RendererComponent2 component) {
        return component.cutHolder;
    }

    public static zzgwb getDbeHolderF(RendererComponent2 component) {
        return component.dbeHolderF;
    }

    /**
     * Returns the holder that wraps dadSet, built from dqvHolderF and dbmHolderF, neither of which
     * has its own getter.
     */
    public static zzgwb getDadHolderF(RendererComponent2 component) {
        return component.dadHolderF;
    }

    public static zzgwb getCsrHolderF(RendererComponent2 component) {
        return component.csrHolderF;
    }

    public static zzgwb getDbrHolderF(RendererComponent2 component) {
        return component.dbrHolderF;
    }

    public static zzgwb getCssHolderF(RendererComponent2 component) {
        return component.cssHolderF;
    }

    public static zzgwb getDprHolderF(RendererComponent2 component) {
        return component.dprHolderF;
    }

    public static zzgwb getDuuHolder(RendererComponent2 component) {
        return component.duuHolder;
    }

    /**
     * dnmHolderF and bcnHolderF are the only first-party holders with getters; the rest of that
     * chain stays inside the class.
     */
    public static zzgwb getDnmHolderF(RendererComponent2 component) {
        return component.dnmHolderF;
    }

    public static zzgwb getDbgHolderF(RendererComponent2 component) {
        return component.dbgHolderF;
    }

    public static zzgwb getDqxHolderF(RendererComponent2 component) {
        return component.dqxHolderF;
    }

    public static zzgwb getCuzHolder(RendererComponent2 component) {
        return component.cuzHolder;
    }

    public static zzgwb getFfrHolder(RendererComponent2 component) {
        return component.ffrHolder;
    }

    public static zzgwb getDojHolderF(RendererComponent2 component) {
        return component.dojHolderF;
    }

    public static zzgwb getCspHolderF(RendererComponent2 component) {
        return component.cspHolderF;
    }

    public static zzgwb getDbbHolderF(RendererComponent2 component) {
        return component.dbbHolderF;
    }

    /**
     * No getter exists for the renderer maps, rendererList, inMobileList or bundleList, so those
     * stay internal to the graph.
     */
    public static zzgwb getDbsHolderF(RendererComponent2 component) {
        return component.dbsHolderF;
    }
}
