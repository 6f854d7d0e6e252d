package readhelper;

import android.app.Activity;

/** Holds the reader activity for the parts of the reading page that act on it. */
public class ReadHelper {
    private final Activity activity;

    public ReadHelper(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isAlive() {
        return activity != null && !activity.isFinishing();
    }
}
