package com.torbedor.read.kt.bookdetail.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/** Holds a horizontal pager nested in the book detail's vertical scrolling. */
public class NestedScrollableHost extends FrameLayout {

    public NestedScrollableHost(Context context) {
        super(context);
    }

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollableHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
