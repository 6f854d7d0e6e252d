package com.torbedor.read.kt.bookdetail.model;

import com.torbedor.read.kt.model.Tag;

import java.util.List;

/** The book's tags. */
public class BookModelItemTag implements IBookModelItem {
    public List<Tag> tags;

    public BookModelItemTag(List<Tag> tags) {
        this.tags = tags;
    }

    @Override
    public int getType() {
        return 2;
    }
}
