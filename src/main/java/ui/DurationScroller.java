package ui;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller for a view pager whose page changes run for a set time (ms); with no time set the
 * pager's own time is used.
 */
public class DurationScroller extends Scroller {
    public int duration;

    public DurationScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration > 0 ? this.duration : duration);
    }
}
