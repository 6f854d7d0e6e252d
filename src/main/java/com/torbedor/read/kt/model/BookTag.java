package com.torbedor.read.kt.model;

/**
 * A tag of a shelf book and when the book was last updated.
 */
public class BookTag implements java.io.Serializable {
    public int bookId;
    public String tag;
    public String bookUpdateTime;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getBookUpdateTime() {
        return bookUpdateTime;
    }

    public void setBookUpdateTime(String bookUpdateTime) {
        this.bookUpdateTime = bookUpdateTime;
    }
}
