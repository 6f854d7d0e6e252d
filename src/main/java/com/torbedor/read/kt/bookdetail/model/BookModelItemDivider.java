package com.torbedor.read.kt.bookdetail.model;

/** A gap between sections; index is its place among the page's items. */
public class BookModelItemDivider implements IBookModelItem {
    public int index;

    public BookModelItemDivider(int index) {
        this.index = index;
    }

    @Override
    public int getType() {
        return 4;
    }
}
