package popup;

import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the popups the reader opened so that they can all be closed at once; release closes them
 * and forgets them.
 */
public class PopupController {
    private final List<PopupWindow> popups = new ArrayList<>();

    public void add(PopupWindow popup) {
        if (popup != null && !popups.contains(popup)) {
            popups.add(popup);
        }
    }

    public void release() {
        for (PopupWindow popup : popups) {
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }
        popups.clear();
    }
}
