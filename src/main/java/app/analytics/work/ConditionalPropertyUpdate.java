/*
 * Runnable that captures a zziy, a Bundle, two zziq values and a long, and on run() passes them
 * unchanged to the static zziy.transient__10.
 */
package app.analytics.work;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zziq;
import com.google.android.gms.measurement.internal.zziy;

public final class ConditionalPropertyUpdate implements Runnable {
    public final zziy service;
    public final Bundle eventParams;
    public final zziq newProperty;
    public final zziq oldProperty;
    public final long timestamp;

    public ConditionalPropertyUpdate(zziy screenService, Bundle bundle, zziq firstProperty, zziq secondProperty, long j) {
        this.service = screenService;
        this.eventParams = bundle;
        // firstProperty is kept as oldProperty and secondProperty as newProperty, and run() passes
        // them in that same order, so transient__10 sees the constructor's argument order.
        this.oldProperty = firstProperty;
        this.newProperty = secondProperty;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        zziy.transient__10(this.service, this.eventParams, this.oldProperty, this.newProperty, this.timestamp);
    }
}
