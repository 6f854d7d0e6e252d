package com.torbedor.read.kt.statistic.model;

import app.clock.ActivityStack;

/**
 * A row about a book in the reader: the reading page is the book (book_name, keyed by book_id),
 * book_type tells a store book from a bundled or local one, tg is the file type. The reader fills
 * chapter, cid and progress once the book is open.
 */
public class BaseReadModels extends EventModel {
    private String book_id;
    private String book_name;
    private String book_type;
    private String tg;
    private String chapter;
    private String cid;
    private String progress;

    public BaseReadModels(String book_id, String book_name, String book_type, String tg) {
        this.book_id = book_id;
        this.book_name = book_name;
        this.book_type = book_type;
        this.tg = tg;
        setPage(book_name != null ? book_name : "");
        setPage_type("reading");
        setPage_key(book_id != null ? book_id : "");
        setPage_number("1");
        setEvent_time(String.valueOf(ActivityStack.INSTANCE.getJniTimestamp()));
        setPage_arrive_key(EnterReadPage.Companion.getS_page_arrive_key());
    }

    public String getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getBook_type() {
        return book_type;
    }

    public String getTg() {
        return tg;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
