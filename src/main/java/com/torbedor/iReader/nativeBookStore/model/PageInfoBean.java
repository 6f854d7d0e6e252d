package com.torbedor.iReader.nativeBookStore.model;

/**
 * The "page" object of a paged answer.
 */
public class PageInfoBean implements java.io.Serializable {
    public int current_page;
    public int page_count;
    public int record_count;
    public int current_size;
}
