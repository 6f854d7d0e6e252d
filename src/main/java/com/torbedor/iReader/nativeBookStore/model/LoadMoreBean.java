package com.torbedor.iReader.nativeBookStore.model;

/**
 * Row of a paged list; the adapters show a loading row by mLoadStatus (-1 failed, 0 idle, 1 loading, 2 no more).
 */
public class LoadMoreBean implements java.io.Serializable {
    public int mLoadStatus;
}
