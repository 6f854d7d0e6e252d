package com.torbedor.read.kt.bookdetail.model;

/** The tabs over the pager: the trial text and the recommended books. */
public class BookModelItemTabBar implements IBookModelItem {
    @Override
    public int getType() {
        return 17;
    }
}
