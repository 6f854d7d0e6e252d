package com.torbedor.read.kt.model;

/**
 * Asks the home page to show a recommended book.
 */
public class EventShowRecommendBook {
    public com.torbedor.iReader.nativeBookStore.model.RecommendBook recommendBook;

    public EventShowRecommendBook(com.torbedor.iReader.nativeBookStore.model.RecommendBook recommendBook) {
        this.recommendBook = recommendBook;
    }

    public com.torbedor.iReader.nativeBookStore.model.RecommendBook getRecommendBook() {
        return recommendBook;
    }

    public void setRecommendBook(com.torbedor.iReader.nativeBookStore.model.RecommendBook recommendBook) {
        this.recommendBook = recommendBook;
    }
}
