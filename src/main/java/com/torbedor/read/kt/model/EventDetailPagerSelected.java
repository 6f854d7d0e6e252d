package com.torbedor.read.kt.model;

/**
 * Posted when the detail pager shows another book.
 */
public class EventDetailPagerSelected {
    public int position;
    public String bookId;

    public EventDetailPagerSelected(int position, String bookId) {
        this.position = position;
        this.bookId = bookId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
