package com.torbedor.iReader.nativeBookStore.model;

/**
 * A chapter of the detail chapter list: {id, name, word_count, price}; type marks header/loading rows.
 */
public class ChapterBean extends LoadMoreBean {
    public int mId;
    public int mWordCount;
    public int type;
    public String mName;
    public double mPrice;
}
