package com.torbedor.read.kt.model;

/**
 * The recommendation row after an author's books.
 */
public class RecommendItemOnAuthorBook extends com.torbedor.iReader.nativeBookStore.model.LoadMoreBean {
    public java.util.List<RecommendItemV2> data;
    public String author_name;

    public RecommendItemOnAuthorBook(java.util.List<RecommendItemV2> data, String author_name) {
        this.data = data;
        this.author_name = author_name;
    }

    public java.util.List<RecommendItemV2> getData() {
        return data;
    }

    public void setData(java.util.List<RecommendItemV2> data) {
        this.data = data;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }
}
