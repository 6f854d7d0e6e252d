package com.torbedor.read.kt.model;

/**
 * The store's welfare entry.
 */
public class StoreWelfareBean implements java.io.Serializable {
    public String title;
    public String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
