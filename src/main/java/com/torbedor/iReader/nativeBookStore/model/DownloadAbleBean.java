package com.torbedor.iReader.nativeBookStore.model;

/**
 * A downloadable item with its progress (0-100).
 */
public class DownloadAbleBean implements java.io.Serializable {
    public int mProgress;
    public boolean mIsComplete;
}
