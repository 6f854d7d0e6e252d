package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.view.View;

/**
 * Mask laid over a window's decor view (the night-mode dimming); touches pass through it.
 */
public class DecorBottomView extends View {

    public DecorBottomView(Context context) {
        super(context);
        setClickable(false);
        setFocusable(false);
    }
}
