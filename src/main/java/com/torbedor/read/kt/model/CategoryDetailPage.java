package com.torbedor.read.kt.model;

/**
 * The page info of a category book list.
 */
public class CategoryDetailPage implements java.io.Serializable {
    public int record_count;
    public int current_page;
    public int page_count;
    public int page_size;

    public CategoryDetailPage(int record_count, int current_page, int page_count, int page_size) {
        this.record_count = record_count;
        this.current_page = current_page;
        this.page_count = page_count;
        this.page_size = page_size;
    }

    public int getRecord_count() {
        return record_count;
    }

    public void setRecord_count(int record_count) {
        this.record_count = record_count;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
