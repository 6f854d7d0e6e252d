package popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup the reader shows over the page; the reader closes it before the listening panel opens
 * and when it is paused.
 */
public class ReadPopup extends PopupWindow {

    public ReadPopup(Context context) {
        super(context);
        setOutsideTouchable(true);
    }

    public ReadPopup(View contentView, int width, int height) {
        super(contentView, width, height, true);
        setOutsideTouchable(true);
    }
}
