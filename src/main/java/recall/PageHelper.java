package recall;

import android.app.Activity;

/**
 * Prepares the recall of a page the user may leave without paying: each opening of the page
 * allows its leave dialog once more.
 */
public class PageHelper {

    public final Activity activity;
    public String scene = "";

    public PageHelper(Activity activity) {
        this.activity = activity;
    }

    public void init(String scene) {
        this.scene = scene;
        RecallDialog.config.setShowEnabled(activity != null && !activity.isFinishing());
    }
}
