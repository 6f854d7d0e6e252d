package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The spinning "loading" circle shown while a page waits for its data. */
public class MaterialProgressBar extends ProgressBar {
    public MaterialProgressBar(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    /** Shows the circle spinning again (a reused "loading more" row). */
    public void startLoading() {
        setIndeterminate(true);
        setVisibility(VISIBLE);
    }
}
