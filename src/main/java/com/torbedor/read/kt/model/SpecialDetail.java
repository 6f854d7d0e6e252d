package com.torbedor.read.kt.model;

/**
 * A page of a subject's entries.
 */
public class SpecialDetail implements java.io.Serializable {
    public Page2 page;
    public java.util.List<special.item.SpecialItemEntity> data;

    public Page2 getPage() {
        return page;
    }

    public void setPage(Page2 page) {
        this.page = page;
    }

    public java.util.List<special.item.SpecialItemEntity> getData() {
        return data;
    }

    public void setData(java.util.List<special.item.SpecialItemEntity> data) {
        this.data = data;
    }
}
