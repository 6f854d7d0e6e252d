package com.torbedor.iReader.nativeBookStore.model;

/**
 * Row of a paged list with a load status (-1 failed, 0 idle, 1 loading, 2 no more).
 */
public class LoadMoreStatusBean implements java.io.Serializable {
    public int loadStatus;

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }
}
