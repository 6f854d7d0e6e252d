package com.torbedor.iReader.read.Book;

import com.torbedor.iReader.tools.FILE;

import java.io.Serializable;

/**
 * One book of the library: a row of the booklist table (see DBAdapter for the column of each
 * field).
 */
public class BookItem implements Serializable {

    /** booklist.id, the row id; -1 while the book has no row. */
    public long mID = -1;
    /** The online book id; 0 for a local file. */
    public int mBookID;
    public String mName;
    public String mFile;
    public int mType;
    public String mCoverPath;
    public int mIsUserDefCover;
    public String mCharset;
    public String mPinYin;
    public String mPinYinAll;
    public String mReadPosition;
    public float mReadPercent;
    public long mReadTime;
    public long mReadTotalTime;
    public String mReadSumary;
    public int mReadZoom;
    public float mReadOffsetX;
    public float mReadOffsetY;
    /** Whole-book progress scaled by 10,000,000. */
    public int mReadFullProgress;
    public String mAuthor;
    public String mISBN;
    public String mPublisher;
    public String mDRMToken;
    /** The shelf folder (class) the book is in; "书架" is the main shelf. */
    public String mClass;
    public String mTags;
    public int mDownStatus;
    public long mDownTotalSize;
    public String mDownUrl;
    public int mIsDeleteable;
    public int mShelfOrderWeight;
    public boolean mShelfHide;
    public int mNewChapCount;
    public int mAutoOrder;
    /** 0 while the book is on the shelf, 1 when it is kept but not shown there. */
    public int mAddToShelf;
    public long mAddToShelfTime;
    public long mLastUpdateDate;
    public String mLastPageTitle;
    public int mBookOverStatus;
    public String mBookLanguage;
    public int mBookFromType;
    public int mResourceId;
    public String mResourceName;
    public int mResourceType;
    public int mResourceVersion;
    public boolean mIsContainInvite;
    public boolean mIsContainCopyLink;
    public String mImageURL;
    /** The kind of download the book came from (1: chapters opened online); not stored. */
    public int mDownloadResType;

    public BookItem() {
    }

    /** A book for a file: its path, and its file name without extension as the name. */
    public BookItem(String file) {
        mFile = file;
        mName = FILE.getNameNoPostfix(file);
    }

    public boolean isLocalBook() {
        return mBookID <= 0;
    }

    /** The book's file moved: its path and the name taken from it. */
    public void setFileName(String file) {
        mFile = file;
        mName = FILE.getNameNoPostfix(file);
    }

    /** A magazine issue: a resource of type 1 (counted by its resource id). */
    public boolean isMagazine() {
        return mResourceType == 1;
    }

    /** Marks the book as read now. */
    public void setLastDate() {
        mReadTime = System.currentTimeMillis();
    }

    /** The book is complete (no more chapters will come). */
    public boolean isEnd() {
        return mBookOverStatus == 1;
    }

    public String getPinYin() {
        return mPinYin;
    }
}
