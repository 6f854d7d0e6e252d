package com.torbedor.iReader.nativeBookStore.model;

/**
 * A single-book entry, with its place in a ranking.
 */
public class SingleBookEntity extends BookEntity {
    public String mId;
    public String position;
    public float score;
    public int mIndexInRank;
    public boolean download;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCartoonImageUrl() {
        return cartoonImageUrl;
    }

    public void setCartoonImageUrl(String cartoonImageUrl) {
        this.cartoonImageUrl = cartoonImageUrl;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public boolean isDownload() {
        return download;
    }
}
