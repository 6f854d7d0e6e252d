/*
 * Forwards each received event to the zzij host as an "_err" event with origin "auto", carrying
 * the given bundle.
 */
package app.analytics.work;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzij;

public final class ErrorEventListener implements EventListener2 {
    public final zzij measurement;

    public ErrorEventListener(zzij measurement) {
        this.measurement = measurement;
    }

    @Override
    public final void onEvent(String str, String str2, Bundle bundle) {
        // A non-empty first argument selects the four-argument call, which also passes that
        // string. A null or empty one uses the three-argument call.
        if (!TextUtils.isEmpty(str)) {
            this.measurement.transient__8("auto", "_err", bundle, str);
        } else {
            this.measurement.implements__4("auto", "_err", bundle);
        }
    }
}
