package com.torbedor.read.kt.ad.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/** The reader's bottom ad row; it holds the ad view when there is one. */
public class AdContainer extends LinearLayout {

    public AdContainer(Context context) {
        super(context);
    }

    public AdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
