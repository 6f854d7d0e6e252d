package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.GridView;

/** The grid of the sign-in card's gifts. */
public class LuckLimitGridView extends GridView {

    public LuckLimitGridView(Context context) {
        super(context);
    }

    public LuckLimitGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LuckLimitGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
