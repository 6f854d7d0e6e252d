/*
 * Turns a stored activity into a pause notification: when transient__4 is given a lifecycle
 * callbacks object, it reports that activity to it as paused.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzarf;

public final class ActivityLifecycleCallbackAdapter implements zzarf {
    public final Activity activity;

    public ActivityLifecycleCallbackAdapter(ActivityLifecycleForwarder forwarder, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void transient__4(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityPaused(this.activity);
    }
}
