package com.torbedor.read.kt.model;

/**
 * A page of a list: the items and the page info.
 */
public class DataPaged<T> implements java.io.Serializable {
    public java.util.List<T> data;
    public com.torbedor.iReader.nativeBookStore.model.PageInfoBean page;

    public java.util.List<T> getData() {
        return data;
    }

    public void setData(java.util.List<T> data) {
        this.data = data;
    }

    public com.torbedor.iReader.nativeBookStore.model.PageInfoBean getPage() {
        return page;
    }

    public void setPage(com.torbedor.iReader.nativeBookStore.model.PageInfoBean page) {
        this.page = page;
    }
}
