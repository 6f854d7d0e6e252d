package com.torbedor.read.kt.bookdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** The book detail page's coordinator; it knows the book shown and the book view last exposed. */
public class BookDetailCoordinator extends CoordinatorLayout {
    private String currId = "";
    private View currentView;
    private String currentViewBookId;

    public BookDetailCoordinator(Context context) {
        super(context);
    }

    public BookDetailCoordinator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookDetailCoordinator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCurrId(String bookId) {
        currId = bookId;
    }

    public void setCurrentView(View view, String bookId) {
        currentView = view;
        currentViewBookId = bookId;
    }
}
