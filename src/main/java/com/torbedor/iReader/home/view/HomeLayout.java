package com.torbedor.iReader.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The root of the home screen: the tab pages, the bottom bar and the layers over them. */
public class HomeLayout extends FrameLayout {
    public HomeLayout(Context context) {
        super(context);
    }

    public HomeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
