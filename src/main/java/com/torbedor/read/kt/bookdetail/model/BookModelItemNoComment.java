package com.torbedor.read.kt.bookdetail.model;

/** "No comments yet" in place of the comments. */
public class BookModelItemNoComment implements IBookModelItem {
    @Override
    public int getType() {
        return 20;
    }
}
