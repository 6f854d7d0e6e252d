package com.torbedor.iReader.nativeBookStore.model;

/**
 * The store home page: its channels and the raw JSON of the first channel.
 */
public class HomePageBean {
    public int code;
    public java.util.List<StoreTabBean> channels;
    public String firstOriJson;

    public java.util.List<StoreTabBean> getChannels() {
        return channels;
    }

    public void setChannels(java.util.List<StoreTabBean> channels) {
        this.channels = channels;
    }

    public String getFirstOriJson() {
        return firstOriJson;
    }

    public void setFirstOriJson(String firstOriJson) {
        this.firstOriJson = firstOriJson;
    }
}
