package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

/** The root of the reader's picture gallery. */
public class GalleryRelativeLayout extends RelativeLayout {

    public GalleryRelativeLayout(Context context) {
        super(context);
    }

    public GalleryRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
