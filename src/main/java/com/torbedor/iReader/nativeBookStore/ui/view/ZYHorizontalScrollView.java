package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** A horizontal row of store items that scrolls without its scroll bar. */
public class ZYHorizontalScrollView extends HorizontalScrollView {
    public ZYHorizontalScrollView(Context context) {
        this(context, null);
    }

    public ZYHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }
}
