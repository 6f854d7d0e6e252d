package com.torbedor.read.kt.model;

/**
 * A book put on the shelf as a recommendation test: the test id and the shelf position (1-based).
 */
public class RecommendBookOnShelf implements java.io.Serializable {
    public int testId;
    public int testPosition;
    public int bookId;
    public int bookType;
    public String bookName;
    public String picUrl;

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public int getTestPosition() {
        return testPosition;
    }

    public void setTestPosition(int testPosition) {
        this.testPosition = testPosition;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /** The shelf entry for the book: prefix holds its name, inflated its id, revision its type. */
    public app.book.CacheKey toBookHolder() {
        app.book.CacheKey key = new app.book.CacheKey();
        key.prefix = bookName;
        key.inflated = bookId;
        key.revision = bookType;
        return key;
    }
}
