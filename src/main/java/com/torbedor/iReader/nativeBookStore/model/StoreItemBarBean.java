package com.torbedor.iReader.nativeBookStore.model;

/**
 * The title bar of a store block; "more" opens the block's list.
 */
public class StoreItemBarBean extends BaseStoreItemBean {
    public String mExtraData;
    public String mGotoKey;
}
