/*
 * Turns each onEvent call into an "_err" event. With a non-empty app id, it queues an
 * ErrorEventTask through appMeasurement.strictfp__3().implements__5. With a null or empty id, it
 * only logs a message.
 */
package app.analytics.work;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzlf;

public final class ErrorEventLogger implements EventListener2 {
    public final zzlf appMeasurement;

    public ErrorEventLogger(zzlf manager) {
        this.appMeasurement = manager;
    }

    @Override
    public final void onEvent(String str, String str2, Bundle bundle) {
        if (TextUtils.isEmpty(str)) {
            zzlf manager = this.appMeasurement;
            // Nothing is logged when transient__29 returns null, and the event is then dropped
            // with no trace.
            if (!(zzlf.transient__29(manager) == null)) {
                zzlf.transient__29(this.appMeasurement).implements__3().class__3().transient__5("AppId not known when logging event", "_err");
            }
        } else {
            // The task gets this logger, the app id, the fixed name "_err" and the caller's
            // bundle.
            this.appMeasurement.strictfp__3().implements__5(new ErrorEventTask(this, str, "_err", bundle));
        }
    }
}
