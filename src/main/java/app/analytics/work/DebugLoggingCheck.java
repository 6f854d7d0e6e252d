/*
 * Implements zzeo.zza() as a check that the zzge reports for__3() true and that Android logging at
 * level 3 (Log.DEBUG) is on for the tag from implements__3().double__2().
 */
package app.analytics.work;

import android.util.Log;

import com.google.android.gms.measurement.internal.zzeo;
import com.google.android.gms.measurement.internal.zzge;
import com.google.android.gms.measurement.internal.zzhh;

public final class DebugLoggingCheck implements zzeo {
    public final zzge measurement;

    public DebugLoggingCheck(zzhh source, zzge measurement) {
        this.measurement = measurement;
    }

    @Override
    public final boolean zza() {
        // && short-circuits, so isLoggable is not called when for__3() is false.
        return this.measurement.for__3() && Log.isLoggable(this.measurement.implements__3().double__2(), 3);
    }
}
