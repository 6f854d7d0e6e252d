package com.torbedor.read.kt.model;

/**
 * Page info of the newer camelCase lists.
 */
public class Page2 implements java.io.Serializable {
    public int currentPage;
    public int totalPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
