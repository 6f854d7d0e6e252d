package com.torbedor.iReader.nativeBookStore.model;

/**
 * A store block of several books.
 */
public class StoreBookMulItemBean extends BaseStoreItemBean {
    public java.util.List<BookEntity> items;
    public java.util.List<String> tagList;
    public String mBookID;
    public long time;
    public boolean download;

    public java.util.List<BookEntity> getItems() {
        return items;
    }

    public void setItems(java.util.List<BookEntity> items) {
        this.items = items;
    }

    public boolean isDownload() {
        return download;
    }
}
