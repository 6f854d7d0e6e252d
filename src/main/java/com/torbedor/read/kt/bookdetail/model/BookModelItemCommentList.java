package com.torbedor.read.kt.bookdetail.model;

import java.util.List;

/** The detail page's row of comments, swiped sideways. */
public class BookModelItemCommentList implements IBookModelItem {
    public List<BookModelItemComment> list;

    public BookModelItemCommentList(List<BookModelItemComment> list) {
        this.list = list;
    }

    @Override
    public int getType() {
        return 13;
    }
}
