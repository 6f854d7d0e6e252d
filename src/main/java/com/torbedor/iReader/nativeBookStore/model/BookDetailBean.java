package com.torbedor.iReader.nativeBookStore.model;

/**
 * The book detail body (/store/book/detail), filled by BookDetailPresenter.
 */
public class BookDetailBean implements java.io.Serializable {
    public String mId;
    public String mName;
    public String mFullName;
    public String mAuthor;
    public String mCover;
    public String mDescription;
    public String mCopyrightCode;
    public String mFreeStartTime;
    public String mFreeEndTime;
    public String mPromoStartTime;
    public String mPromoEndTime;
    public String mIsbn;
    public String mLastChapterTime;
    public String mPublisher;
    public String mPutAwayDate;
    public String mPubPriceUnit;
    public String mRelBookId;
    public int lang;
    public int corner;
    public int mBasePrice;
    public int mChapterBegin;
    public int mChapterCount;
    public int mFeeUnit;
    public int mIsVouchers;
    public int mPorn;
    public int mPricePerUnit;
    public int mPromoType;
    public int mType;
    public int mVipPrice = -1;
    public int mWordCount;
    public int mRelBookType;
    public int mCommentsPageCount;
    public int mCommentsPageCurrentPage;
    public int mCommentsPageCurrentSize;
    public int mCommentsPageRecordCount;
    public double mChapterPriceUnit;
    public double mPrice;
    public double mPubPrice;
    public long mFileSize;
    public float mScore;
    public boolean mIsComplete;
    public boolean mIsFree;
    public boolean mIsKrForbid;
    public boolean originalFlag;
    public String[] mArea;
    public String[] mTags;
    public Authors[] mAuthors;
    public Preview[] mPreviews;
    public CommentBean[] mComments;

    public class Authors implements java.io.Serializable {
        public String mId;
        public String mName;
    }

    public class Preview implements java.io.Serializable {
        public String mSmall;
        public String mNormal;
    }
}
