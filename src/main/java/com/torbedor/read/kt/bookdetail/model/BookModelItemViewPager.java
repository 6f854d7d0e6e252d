package com.torbedor.read.kt.bookdetail.model;

import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailItemViewModel;

/** The pager of the trial text and the recommended books; its pages read from the view model. */
public class BookModelItemViewPager implements IBookModelItem {
    public BookDetailItemViewModel viewModel;

    public BookModelItemViewPager(BookDetailItemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public int getType() {
        return 21;
    }
}
