package com.torbedor.read.kt.model;

/**
 * Books recommended next to an author's books.
 */
public class AuthorBookData implements java.io.Serializable {
    public java.util.List<RecommendItemV2> recommend_books;

    public java.util.List<RecommendItemV2> getRecommend_books() {
        return recommend_books;
    }

    public void setRecommend_books(java.util.List<RecommendItemV2> recommend_books) {
        this.recommend_books = recommend_books;
    }
}
