package app.drawable;

import android.app.Activity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.torbedor.iReader.app.ui.GuestureLayout;

/**
 * Gives an activity the swipe-back gesture: the layout is made in onCreate and takes over the
 * content view once it is set (onPostCreate).
 */
public class SwipeBackHelper {
    private final Activity activity;
    private GuestureLayout layout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void install() {
        layout = new GuestureLayout(activity, new DecelerateInterpolator());
    }

    public void postCreate() {
        if (layout != null) {
            layout.attachToActivity(activity);
        }
    }

    /** Looks the id up in the swipe-back layout, which holds the content view. */
    public View findView(int id) {
        return layout == null ? null : layout.findViewById(id);
    }

    public GuestureLayout getLayout() {
        return layout;
    }
}
