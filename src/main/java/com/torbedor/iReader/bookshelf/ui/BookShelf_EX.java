package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root of the shelf tab (home_shelf_layout): holds the title bars, the shelf grid and the
 * floating entries on top of each other.
 */
public class BookShelf_EX extends FrameLayout {

    public BookShelf_EX(Context context) {
        super(context);
    }

    public BookShelf_EX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookShelf_EX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
