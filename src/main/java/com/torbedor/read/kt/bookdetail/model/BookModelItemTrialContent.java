package com.torbedor.read.kt.bookdetail.model;

/** One paragraph of the book's trial text. */
public class BookModelItemTrialContent implements IBookModelItem {
    public String content;

    public BookModelItemTrialContent(String content) {
        this.content = content;
    }

    @Override
    public int getType() {
        return 10;
    }
}
