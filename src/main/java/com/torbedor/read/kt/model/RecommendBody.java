package com.torbedor.read.kt.model;

/**
 * The last-page recommendations and the book's comment count.
 */
public class RecommendBody implements java.io.Serializable {
    public int comment_count;
    public java.util.List<RecommendItem> data;
    /** Other books of the author, and how many there are in all. */
    public java.util.List<AuthorBookItem> author_book;
    public Integer author_book_count;

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public java.util.List<RecommendItem> getData() {
        return data;
    }

    public void setData(java.util.List<RecommendItem> data) {
        this.data = data;
    }
}
