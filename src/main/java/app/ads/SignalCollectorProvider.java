/*
 * Builds a chain of zzgwb handles in the constructor and hands out the last one through zza.
 * Context, ad size and ad unit id are each wrapped once by zzgvp.transient__4, and the other
 * inputs come from static getters on AdManager. Each built node goes through zzgvn.implements__3
 * and feeds later nodes, so the order of steps matters. signalCollector needs requestInfoProvider
 * and parserProvider, and signalCollectorProvider needs all three of them.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.zzcki;
import com.google.android.gms.internal.ads.zzejg;
import com.google.android.gms.internal.ads.zzejn;
import com.google.android.gms.internal.ads.zzejo;
import com.google.android.gms.internal.ads.zzexj;
import com.google.android.gms.internal.ads.zzexl;
import com.google.android.gms.internal.ads.zzeyj;
import com.google.android.gms.internal.ads.zzfac;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgwb;

public final class SignalCollectorProvider implements zzexl {
    public final SignalCollectorProvider selfRef = this;
    public final AdManager factory;
    public final zzgwb context;
    public final zzgwb adSize;
    public final zzgwb adUnitId;
    public final zzgwb requestInfoProvider;
    public final zzgwb parserProvider;
    public final zzgwb signalCollector;
    public final zzgwb signalCollectorProvider;

    public SignalCollectorProvider(
            AdManager factory,
            Context context,
            String adUnitId,
            zzq adSize,
            zzcki sourceProvider) {
        this.factory = factory;
        // The three plain inputs are wrapped here so that they can be passed as zzgwb values to
        // the zzexj and zzejo constructors below.
        this.context = zzgvp.transient__4(context);
        this.adSize = zzgvp.transient__4(adSize);
        this.adUnitId = zzgvp.transient__4(adUnitId);
        zzgwb adSettingsProvider = AdManager.adSettingsProvider(this.factory);
        // This field must be assigned before signalCollector and signalCollectorProvider, because
        // both constructors take it as an argument.
        this.requestInfoProvider = zzgvn.implements__3(new zzejg(adSettingsProvider));
        zzgwb parserSource = AdManager.getParserSource(this.factory);
        this.parserProvider = zzgvn.implements__3(new zzeyj(parserSource));
        // factoryOne and factoryTwo are local aliases of the same this.factory object, so each
        // getter reads from one AdManager.
        AdManager factoryOne = this.factory;
        zzgwb finalSignals = AdManager.getFinalSignals(factoryOne);
        zzgwb collectorSource = AdManager.getCollectorSource(factoryOne);
        // A fresh zzfac from transient__4 is passed as the last argument to zzexj. It is not kept
        // in a field.
        zzfac signalSource = zzfac.transient__4();
        this.signalCollector = zzgvn.implements__3(new zzexj(
                this.context,
                finalSignals,
                collectorSource,
                this.requestInfoProvider,
                this.parserProvider,
                signalSource));
        AdManager factoryTwo = this.factory;
        zzgwb requestSignals = AdManager.getRequestSignals(factoryTwo);
        zzgwb extraSignals = AdManager.getExtraSignals(factoryTwo);
        zzgwb signalReporter = AdManager.getSignalReporter(factoryTwo);
        // The last node takes the three wrapped inputs, then the collector, then both providers,
        // then three more AdManager handles, in that order.
        this.signalCollectorProvider = zzgvn.implements__3(new zzejo(
                this.context,
                this.adSize,
                this.adUnitId,
                this.signalCollector,
                this.requestInfoProvider,
                this.parserProvider,
                requestSignals,
                extraSignals,
                signalReporter));
    }

    @Override
    public final zzejn zza() {
        // Reads the current value through zzb and casts it to zzejn. If the handle yields another
        // type, the cast throws ClassCastException.
        return (zzejn) signalCollectorProvider.zzb();
    }
}
