package com.torbedor.iReader.nativeBookStore.model;

/**
 * A downloadable item with its progress (0-100).
 */
public class DownloadAbleBean extends BaseStoreItemBean {
    public int mProgress;
    public boolean mIsComplete;
}
