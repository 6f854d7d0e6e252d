package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** The chapter grid of the cartoon download pages. */
public class CartoonGridView extends GridView {

    public CartoonGridView(Context context) {
        super(context);
    }

    public CartoonGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartoonGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
