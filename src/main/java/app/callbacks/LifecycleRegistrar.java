/*
 * Declares one method for registering Application.ActivityLifecycleCallbacks, with the same
 * signature as the Application method.
 */
package app.callbacks;

import android.app.Application;

public interface LifecycleRegistrar {

    void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks);

}
