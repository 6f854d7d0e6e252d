package popup;

import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The popups open over the app's pages, newest last: a page can close them all when it opens or
 * goes, and the back key closes the newest one first.
 */
public class PopupManager {
    private static final PopupManager instance = new PopupManager();

    private final List<PopupWindow> popups = new ArrayList<>();

    public static PopupManager getInstance() {
        return instance;
    }

    public synchronized void add(PopupWindow popup) {
        if (popup != null && !popups.contains(popup)) {
            popups.add(popup);
        }
    }

    public synchronized void dismissAll() {
        for (PopupWindow popup : new ArrayList<>(popups)) {
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }
        popups.clear();
    }

    /** True when a popup was open and the back key closed it. */
    public synchronized boolean handleBackPressed() {
        for (int i = popups.size() - 1; i >= 0; i--) {
            PopupWindow popup = popups.remove(i);
            if (popup.isShowing()) {
                popup.dismiss();
                return true;
            }
        }
        return false;
    }
}
