// Stand-in for com.wh.stat.layout.StatLayout, the view-exposure statistics overlay (no served
// package). An empty, transparent frame laid over the window: it draws nothing and takes no touch,
// so the views below it work as before.
package com.wh.stat.layout;

import android.content.Context;
import android.widget.FrameLayout;

public class StatLayout extends FrameLayout {

    public StatLayout(Context context) {
        super(context);
    }
}
