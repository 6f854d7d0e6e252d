package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of the chapter list windows (catalogue, bookmarks, notes). */
public class IreaderViewPager extends ViewPager {

    public IreaderViewPager(Context context) {
        super(context);
    }

    public IreaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
