package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A RelativeLayout that redraws itself when the reading theme changes; subclasses restyle in onThemeChanged. */
public class ThemeRelativeLayout extends RelativeLayout {

    public ThemeRelativeLayout(Context context) {
        super(context);
    }

    public ThemeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applyTheme() {
        onThemeChanged();
        invalidate();
    }

    public void refreshTheme() {
        applyTheme();
    }

    public void onThemeChanged() {
    }
}
