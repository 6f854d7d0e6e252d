/*
 * Remembers activities that show progress dialogs and hides those dialogs on each activity's UI
 * thread. stop only hides them. dismiss also forgets the activities, so later hide calls no longer
 * reach them.
 */
package app.datastore;

import android.app.Activity;

import com.torbedor.iReader.app.ui.FragmentActivityBase;

import java.util.ArrayList;
import java.util.List;

public class DialogHelper {
    public final List<Activity> activities = new ArrayList<Activity>();

    public void hideProgressDialogs() {
        // Activities that are not FragmentActivityBase stay in the list but are skipped. The hide
        // is posted with runOnUiThread because the caller may be on another thread.
        for (Activity act : activities) {
            if (act instanceof FragmentActivityBase) {
                final FragmentActivityBase activity = (FragmentActivityBase) act;
                act.runOnUiThread(new Runnable() {
                    public void run() {
                        activity.hideProgressDialog();
                    }
                });
            }
        }
    }

    /**
     * There is no duplicate check, so an activity added twice gets its hide posted twice.
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void clearActivities() {
        activities.clear();
    }

    /** Keeps the activity whose progress dialog is up, so dismiss can hide it. */
    public void show(Activity activity) {
        if (activity != null) {
            addActivity(activity);
        }
    }

    public void stop() {
        hideProgressDialogs();
    }

    public void dismiss() {
        hideProgressDialogs();
        clearActivities();
    }
}
