package com.torbedor.read.kt.model;

/**
 * A page of top-up cards.
 */
public class TopUpCardBody implements java.io.Serializable {
    public com.torbedor.iReader.nativeBookStore.model.PageInfoBean page;
    public java.util.List<TopUpCardItem> data;

    public com.torbedor.iReader.nativeBookStore.model.PageInfoBean getPage() {
        return page;
    }

    public void setPage(com.torbedor.iReader.nativeBookStore.model.PageInfoBean page) {
        this.page = page;
    }

    public java.util.List<TopUpCardItem> getData() {
        return data;
    }

    public void setData(java.util.List<TopUpCardItem> data) {
        this.data = data;
    }
}
