package com.torbedor.read.kt.model;

/**
 * Posted when a book's chapter file is ready to open.
 */
public class EventOpenBookInfoReady {
    public String path;
    public String chapFilePath;
    public int chapId;
    public int bookId;

    public EventOpenBookInfoReady(String path, int chapId) {
        this.path = path;
        this.chapId = chapId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getChapFilePath() {
        return chapFilePath;
    }

    public void setChapFilePath(String chapFilePath) {
        this.chapFilePath = chapFilePath;
    }

    public int getChapId() {
        return chapId;
    }

    public void setChapId(int chapId) {
        this.chapId = chapId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }
}
