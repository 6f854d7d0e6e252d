package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout that redraws itself when the reading theme changes; subclasses restyle in onThemeChanged. */
public class ThemeLinearLayout extends LinearLayout {

    public ThemeLinearLayout(Context context) {
        super(context);
    }

    public ThemeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The background drawable resource of the layout. */
    public void setBackgroundID(int resId) {
        setBackgroundResource(resId);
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
