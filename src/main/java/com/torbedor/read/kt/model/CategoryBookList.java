package com.torbedor.read.kt.model;

/**
 * A page of a category's books.
 */
public class CategoryBookList implements java.io.Serializable {
    public CategoryDetailPage page;
    public java.util.List<com.torbedor.iReader.nativeBookStore.model.BookItemBean> data;

    public CategoryDetailPage getPage() {
        return page;
    }

    public void setPage(CategoryDetailPage page) {
        this.page = page;
    }

    public java.util.List<com.torbedor.iReader.nativeBookStore.model.BookItemBean> getData() {
        return data;
    }

    public void setData(java.util.List<com.torbedor.iReader.nativeBookStore.model.BookItemBean> data) {
        this.data = data;
    }
}
