package accessibility;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.torbedor.iReader.app.APP;

/**
 * Whether a screen reader is on, read once when this class is first used. The reader then labels
 * its page view for it.
 */
public class AccessibilityConfig {
    public static boolean enabled = isScreenReaderOn();

    private static boolean isScreenReaderOn() {
        Context context = APP.getAppContext();
        if (context == null) {
            return false;
        }
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }
}
