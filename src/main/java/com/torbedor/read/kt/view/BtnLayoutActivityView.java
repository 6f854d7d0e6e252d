package com.torbedor.read.kt.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/** The activity button area of the recharge price panel. */
public class BtnLayoutActivityView extends FrameLayout {

    public BtnLayoutActivityView(Context context) {
        super(context);
    }

    public BtnLayoutActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BtnLayoutActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
