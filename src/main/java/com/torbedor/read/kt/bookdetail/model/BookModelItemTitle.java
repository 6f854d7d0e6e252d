package com.torbedor.read.kt.bookdetail.model;

/** A section title of the detail page. */
public class BookModelItemTitle implements IBookModelItem {
    public String title;

    public BookModelItemTitle(String title) {
        this.title = title;
    }

    @Override
    public int getType() {
        return 3;
    }
}
