/*
 * Builds two kinds of event record from the same stored inputs: zza through zzdro.transient__4 and
 * zzb through zzdrs.transient__4. Both pass, in this order, the timestamp as a primitive long, the
 * primary and secondary values read from EventParams, the signal component and the label.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcju;
import com.google.android.gms.internal.ads.zzdrd;
import com.google.android.gms.internal.ads.zzdrn;
import com.google.android.gms.internal.ads.zzdro;
import com.google.android.gms.internal.ads.zzdrr;
import com.google.android.gms.internal.ads.zzdrs;

public final class EventRecordFactory implements zzdrd {
    /**
     * Refers to this same object. Nothing in this class reads it.
     */
    public final EventRecordFactory self = this;
    public final SignalComponent2 signalComponent;
    public final EventParams params;
    public final Long timestamp;
    public final String label;

    public EventRecordFactory(SignalComponent2 signalComponent, EventParams params, Long timestamp, String label, zzcju parentComponent) {
        this.signalComponent = signalComponent;
        this.params = params;
        this.timestamp = timestamp;
        this.label = label;
    }

    @Override
    public final zzdrn zza() {
        // Unboxing throws NullPointerException if the factory was built with a null timestamp. zzb
        // has the same behaviour.
        long longValue = this.timestamp.longValue();
        EventParams eventParams = this.params;
        return zzdro.transient__4(longValue, EventParams.getPrimary(eventParams), EventParams.getSecondary(eventParams), this.signalComponent, this.label);
    }

    @Override
    public final zzdrr zzb() {
        long longValue = this.timestamp.longValue();
        EventParams eventParams = this.params;
        return zzdrs.transient__4(longValue, EventParams.getPrimary(eventParams), EventParams.getSecondary(eventParams), this.signalComponent, this.label);
    }
}
