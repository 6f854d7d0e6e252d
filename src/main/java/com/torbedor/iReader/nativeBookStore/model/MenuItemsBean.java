package com.torbedor.iReader.nativeBookStore.model;

/**
 * A store block of label entries.
 */
public class MenuItemsBean extends StoreBookMulItemBean {
    public java.util.List<BaseEntity> mLabels;
}
