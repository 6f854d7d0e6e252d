package popup;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import app.book3.BaseBookReader;

/**
 * Marks the tag the reader tapped in the text: a translucent box of the tag's size at its place over
 * the page; a tap anywhere closes it.
 */
public class TextTagPopup extends PopupWindow {
    private final BaseBookReader bookReader;

    public TextTagPopup(Activity activity, BaseBookReader bookReader, FrameLayout container, Rect anchor) {
        super(new View(activity), anchor == null ? 0 : anchor.width(), anchor == null ? 0 : anchor.height(), false);
        this.bookReader = bookReader;
        setOutsideTouchable(true);
        getContentView().setBackgroundColor(0x332196F3);
        getContentView().setOnClickListener(v -> dismiss());
        if (container != null && anchor != null && !anchor.isEmpty() && container.getWindowToken() != null) {
            showAtLocation(container, Gravity.NO_GRAVITY, anchor.left, anchor.top);
        }
    }
}
