package com.torbedor.read.kt.model;

/**
 * The books of a detail pager (/store/book/list).
 */
public class NewBookDetailBean implements java.io.Serializable {
    public java.util.List<BookCover> book_list;
    public com.torbedor.iReader.nativeBookStore.model.PageInfoBean page;
    /** Set on the client: true when this answer is a page after the first. */
    public transient boolean loadMore;

    public java.util.List<BookCover> getBook_list() {
        return book_list;
    }

    public void setBook_list(java.util.List<BookCover> book_list) {
        this.book_list = book_list;
    }
}
