package com.torbedor.iReader.nativeBookStore.model;

/**
 * A sort choice of the chat story list.
 */
public class StorySortBean {
    public String mType;
    public int mBgRes;
    public int mTextRes;

    public StorySortBean(String type, int bgRes, int textRes) {
        mType = type;
        mBgRes = bgRes;
        mTextRes = textRes;
    }
}
