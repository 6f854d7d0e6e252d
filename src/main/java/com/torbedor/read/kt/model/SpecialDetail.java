package com.torbedor.read.kt.model;

import specialitem.SpecialItemEntiy;

/**
 * A page of a subject's entries.
 */
public class SpecialDetail implements java.io.Serializable {
    public Page2 page;
    public java.util.List<SpecialItemEntiy> data;

    public Page2 getPage() {
        return page;
    }

    public void setPage(Page2 page) {
        this.page = page;
    }

    public java.util.List<SpecialItemEntiy> getData() {
        return data;
    }

    public void setData(java.util.List<SpecialItemEntiy> data) {
        this.data = data;
    }
}
