package com.torbedor.iReader.nativeBookStore.model;

/**
 * The title bar of a store block; "more" opens the block's list.
 */
public class StoreItemBarBean extends BaseStoreItemBean {
    public String mExtraData;
    public String mGotoKey;
    /** The aggregate entry a "more" click opens, or null. */
    public com.torbedor.read.kt.bookstore.model.BookStoreItemAggregate mItemAggregate;
}
