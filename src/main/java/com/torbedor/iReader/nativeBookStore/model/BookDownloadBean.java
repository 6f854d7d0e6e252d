package com.torbedor.iReader.nativeBookStore.model;

/**
 * What the store hands to the download handler for one book: its id, whether to open it after the
 * download, the chapter, type, file name and fee unit, and whether fees apply.
 */
public class BookDownloadBean {
    public String mBookId;
    public boolean mIsOpen;
    public int mChapterId;
    public int mBookType;
    public String mFullName;
    public int mFeeUnit;
    public boolean mFeeEnabled;

    public BookDownloadBean(String bookId, boolean isOpen, int chapterId, int bookType, String fullName, int feeUnit, boolean feeEnabled) {
        mBookId = bookId;
        mIsOpen = isOpen;
        mChapterId = chapterId;
        mBookType = bookType;
        mFullName = fullName;
        mFeeUnit = feeUnit;
        mFeeEnabled = feeEnabled;
    }
}
