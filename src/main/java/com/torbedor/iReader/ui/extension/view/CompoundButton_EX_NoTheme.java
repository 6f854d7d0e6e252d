package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;

/** A CompoundButton_EX that keeps its own colors whatever the theme. */
public class CompoundButton_EX_NoTheme extends CompoundButton_EX {

    public CompoundButton_EX_NoTheme(Context context) {
        super(context);
    }

    public CompoundButton_EX_NoTheme(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompoundButton_EX_NoTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
