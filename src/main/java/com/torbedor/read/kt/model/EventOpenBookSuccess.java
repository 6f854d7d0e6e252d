package com.torbedor.read.kt.model;

/**
 * Posted when a book opened.
 */
public class EventOpenBookSuccess {
    public String bookId;

    public EventOpenBookSuccess(String bookId) {
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
