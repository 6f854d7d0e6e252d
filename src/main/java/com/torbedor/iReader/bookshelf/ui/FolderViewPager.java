package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.callback5.BookshelfCallback;

/**
 * Stops paging gestures while the shelf callback reports editing or loading, so the folder's
 * children get the touch events instead.
 */
public class FolderViewPager extends ViewPager {
    public float lastX;
    public BookshelfCallback dragGuard;

    public FolderViewPager(Context context) {
        super(context);
    }

    public FolderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.dragGuard != null) {
            // Returning false leaves the events to child views; with no guard set, the pager
            // intercepts as usual.
            if (dragGuard.isEditable() || dragGuard.isLoading()) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setDragGuard(BookshelfCallback dragGuard) {
        this.dragGuard = dragGuard;
    }
}
