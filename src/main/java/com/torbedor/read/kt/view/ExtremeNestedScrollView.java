package com.torbedor.read.kt.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** The nested scroll container of a book detail page. */
public class ExtremeNestedScrollView extends NestedScrollView {

    public ExtremeNestedScrollView(Context context) {
        super(context);
    }

    public ExtremeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtremeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
