package com.torbedor.read.kt.model;

/**
 * Tags of books.
 */
public class BookInfoTag implements java.io.Serializable {
    public java.util.List<BookTag> list;

    public java.util.List<BookTag> getList() {
        return list;
    }

    public void setList(java.util.List<BookTag> list) {
        this.list = list;
    }
}
