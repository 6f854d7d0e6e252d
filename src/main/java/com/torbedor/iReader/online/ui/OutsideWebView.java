package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.util.AttributeSet;

/** The web view of the online dictionary. */
public class OutsideWebView extends CustomWebView {

    public OutsideWebView(Context context) {
        super(context);
    }

    public OutsideWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutsideWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
