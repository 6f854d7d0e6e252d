/*
 * MeasurementComponent that also serves as a MeasurementHost: its constructor rejects a null zzge
 * with checkNotNull, and its final initialize() only calls strictfp__3().interface__4() on the
 * inherited transient__4.
 */
package app.analytics.work;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzge;

public class MeasurementServiceBase extends MeasurementComponent implements MeasurementHost {
    public MeasurementServiceBase(zzge measurement) {
        super(measurement);
        Preconditions.checkNotNull(measurement);
    }

    @Override
    public final void initialize() {
        transient__4.strictfp__3().interface__4();
    }
}
