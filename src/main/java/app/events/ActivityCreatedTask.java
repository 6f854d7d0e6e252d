/*
 * Reports an activity's creation to the service object that zzee.implements__9 returns for the
 * appHolder's service. Through TimedTask, the constructor records the start time that execute
 * later sends along with the wrapped activity and a filtered bundle.
 */
package app.events;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzee;

/**
 * Task that reports an activity created event.
 */
public final class ActivityCreatedTask extends TimedTask {
    public final FileSortUtils appHolder;
    public final Bundle bundle;
    public final Activity activity;

    public ActivityCreatedTask(FileSortUtils appHolder, Bundle bundle, Activity activity) {
        super(appHolder.service, true);
        this.appHolder = appHolder;
        this.bundle = bundle;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        Bundle bundle = null;
        // A null input stays null. A non-null input always becomes a new Bundle, which is empty
        // unless it holds the screen service entry as a Bundle.
        if (this.bundle != null) {
            // Only the screen service entry is passed on
            bundle = new Bundle();
            if (this.bundle.containsKey("com.google.app_measurement.screen_service")) {
                Object obj = this.bundle.get("com.google.app_measurement.screen_service");
                if (obj instanceof Bundle) {
                    bundle.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
                }
            }
        }
        Preconditions.checkNotNull(zzee.implements__9(this.appHolder.service)).onActivityCreated(ObjectWrapper.wrap(activity), bundle, this.startTimeMillis);
    }
}
