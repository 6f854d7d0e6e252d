package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.read.kt.model.BookCover;
import java.util.ArrayList;

/**
 * A block of a store page. mStyle picks the view; the mRank* fields name the block for paging and statistics.
 */
public class BaseStoreItemBean extends LoadMoreBean {
    public String mStyle;
    public String mRankID;
    public String mRankName;
    public String mRankType;
    public String mRankStyle;
    public String prePageInfo;
    public int mDataPosition;
    public int mPopularCountShow;
    public boolean more;
    public ArrayList<BookCover> mBookCovers;
    public StoreItemBarBean mBarBean;

    public String getPrePageInfo() {
        return prePageInfo;
    }

    public void setPrePageInfo(String prePageInfo) {
        this.prePageInfo = prePageInfo;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public String getRankStyle() {
        return mRankStyle;
    }
}
