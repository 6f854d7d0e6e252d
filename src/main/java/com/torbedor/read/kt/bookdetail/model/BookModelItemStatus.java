package com.torbedor.read.kt.bookdetail.model;

/** The book's facts: price (and discounted price), end time of an offer, status, words, shelf date. */
public class BookModelItemStatus implements IBookModelItem {
    public String price;
    public String discountPrice;
    public String endTime;
    public String status;
    public String wordsCount;
    public String addedTime;

    public BookModelItemStatus(String price, String discountPrice, String endTime, String status, String wordsCount,
                               String addedTime) {
        this.price = price;
        this.discountPrice = discountPrice;
        this.endTime = endTime;
        this.status = status;
        this.wordsCount = wordsCount;
        this.addedTime = addedTime;
    }

    @Override
    public int getType() {
        return 6;
    }
}
