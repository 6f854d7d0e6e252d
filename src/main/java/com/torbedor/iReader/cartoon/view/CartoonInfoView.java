package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The comic reader's bottom info line: the chapter shown and the page within it, e.g.
 * "Chapter 2  3/8".
 */
public class CartoonInfoView extends AppCompatTextView {

    public CartoonInfoView(Context context) {
        this(context, null);
    }

    public CartoonInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.END);
        setTextColor(Color.GRAY);
        setTextSize(11);
    }

    public void setPageInfo(String chapterName, int page, int pageCount) {
        setText((chapterName == null ? "" : chapterName + "  ") + page + "/" + pageCount);
    }
}
