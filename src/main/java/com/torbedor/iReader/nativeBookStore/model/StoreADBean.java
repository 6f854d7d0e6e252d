package com.torbedor.iReader.nativeBookStore.model;

/**
 * The top banner block of a store page.
 */
public class StoreADBean extends BaseStoreItemBean {
    public java.util.List<StoreImageBean> items;
    /** The banner page shown last, to start from when the block is bound again. */
    public int mRecordPosition;

    public java.util.List<StoreImageBean> getItems() {
        return items;
    }

    public void setItems(java.util.List<StoreImageBean> items) {
        this.items = items;
    }
}
