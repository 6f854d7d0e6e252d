package com.torbedor.iReader.nativeBookStore.model;

/**
 * Answer for a deep-link trial read: the book and where to download its first chapters.
 */
public class DeepLinkTrialBean {
    public BookInfo mBookInfo;
    public DownLoadInfo mDownLoadInfo;

    public static class BookInfo {
        public String mId;
        public String mFullName;
        public int mType;
        public int mFeeUnit;
        public int lang;
    }

    public static class DownLoadInfo extends com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean {
    }
}
