/*
 * Adapts one activity to a stop notification: when transient__4 receives a lifecycle callbacks
 * object, it calls onActivityStopped for the activity captured at construction.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzarf;

public final class ActivityStopCallback implements zzarf {
    public final Activity activity;

    public ActivityStopCallback(ActivityLifecycleForwarder activityLifecycleForwarder, Activity activity) {
        this.activity = activity;
    }

    @Override // com.google.android.gms.internal.ads.zzarf
    public final void transient__4(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityStopped(this.activity);
    }
}
