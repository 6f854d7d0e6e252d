package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/** A page root frame. */
public class ZYShadowFrameLayout extends FrameLayout {

    public ZYShadowFrameLayout(Context context) {
        super(context);
    }

    public ZYShadowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZYShadowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
