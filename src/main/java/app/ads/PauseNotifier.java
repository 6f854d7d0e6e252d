package app.ads;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzauk;

// Forwards a pause of the held activity to the given lifecycle callbacks.
public final class PauseNotifier implements zzauk {
    public final Activity activity;

    /**
     * The activityHost argument is not stored. Only the activity is kept, and it is what gets
     * reported on pause.
     */
    public PauseNotifier(ActivityHost activityHost, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void transient__4(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityPaused(this.activity);
    }
}
