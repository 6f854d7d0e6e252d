package com.torbedor.read.kt.model;

/**
 * Posted when a book's chapter could not be opened.
 */
public class EventOpenBookInfoError {
    public String bookId;
    public int chapId;

    public EventOpenBookInfoError(String bookId, int chapId) {
        this.bookId = bookId;
        this.chapId = chapId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getChapId() {
        return chapId;
    }

    public void setChapId(int chapId) {
        this.chapId = chapId;
    }
}
