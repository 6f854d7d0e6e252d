package com.torbedor.iReader.home.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/** The row of the new user's daily gifts. */
public class NewUserWelfareLayout extends LinearLayout {

    public NewUserWelfareLayout(Context context) {
        super(context);
    }

    public NewUserWelfareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewUserWelfareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
