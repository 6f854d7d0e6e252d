package com.torbedor.read.kt.bookdetail.model;

/** The row shown while the recommended books load, or with a retry when loading failed (isError). */
public class BookModelItemRecommendLoading implements IBookModelItem {
    public int index;
    public boolean isError;

    public BookModelItemRecommendLoading(int index, boolean isError) {
        this.index = index;
        this.isError = isError;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getType() {
        return 15;
    }
}
