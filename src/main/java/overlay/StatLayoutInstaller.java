package overlay;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.wh.stat.layout.StatLayout;

import app.stat.ExposureTracker;

/**
 * Injects StatLayout into Activity's root layout.
 */
public class StatLayoutInstaller {

    /**
     * Add StatLayout to activity's decor view.
     */
    public static void addStatLayout(Activity activity) {
        // Only when tracking is enabled for this activity
        if (!ExposureTracker.getInstance().isEnabledFor(activity)) return;

        View rootView = activity.getWindow().getDecorView();
        if (rootView == null || !(rootView instanceof ViewGroup)) return;

        // Appended last with MATCH_PARENT, so it covers the whole window above the existing
        // content. Each call adds another layer, so call this once per activity.
        final StatLayout statLayout = new StatLayout(activity);
        ((ViewGroup) rootView).addView(statLayout,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
