package com.torbedor.iReader.nativeBookStore.model;

/**
 * What the store hands to the download handler for one book.
 */
public class BookDownloadBean {
    public String mBookId;
    public String mFullName;
    public int mBookType;
    public int mChapterId;
    public int mFeeUnit;

    public BookDownloadBean(String bookId, String fullName, int bookType, int chapterId, int feeUnit) {
        mBookId = bookId;
        mFullName = fullName;
        mBookType = bookType;
        mChapterId = chapterId;
        mFeeUnit = feeUnit;
    }
}
