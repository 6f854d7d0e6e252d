package com.torbedor.read.kt.model;

/**
 * A page of books recommended for a book.
 */
public class RecommendByBooKBody implements java.io.Serializable {
    public Page2 page;
    public java.util.List<RecommendByBooKItem> data;

    public Page2 getPage() {
        return page;
    }

    public void setPage(Page2 page) {
        this.page = page;
    }

    public java.util.List<RecommendByBooKItem> getData() {
        return data;
    }

    public void setData(java.util.List<RecommendByBooKItem> data) {
        this.data = data;
    }
}
