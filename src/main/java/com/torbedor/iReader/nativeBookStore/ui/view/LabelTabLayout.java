package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/** The label tabs of the store's cartoon page. */
public class LabelTabLayout extends TabLayout {

    public LabelTabLayout(Context context) {
        super(context);
    }

    public LabelTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
