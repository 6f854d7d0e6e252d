package com.torbedor.iReader.nativeBookStore.model;

/**
 * The top banner block of a store page.
 */
public class StoreADBean extends BaseStoreItemBean {
    public java.util.List<StoreImageBean> items;

    public java.util.List<StoreImageBean> getItems() {
        return items;
    }

    public void setItems(java.util.List<StoreImageBean> items) {
        this.items = items;
    }
}
