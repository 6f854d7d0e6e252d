package com.torbedor.iReader.nativeBookStore.model;

/**
 * A sort choice of the chat story list.
 */
public class StorySortBean {
    public String mValue;
    public int mBgRes;
    public int mTextRes;

    public StorySortBean(String value, int bgRes, int textRes) {
        mValue = value;
        mBgRes = bgRes;
        mTextRes = textRes;
    }
}
