package com.torbedor.iReader.nativeBookStore.model;

/**
 * A book's chapter count from the books-by-ids answer.
 */
public class BooksLanguageBean {
    public int book_id;
    public int chapter_count;
    public String lang;
}
