package com.torbedor.iReader.nativeBookStore.model;

/**
 * A custom store block.
 */
public class StoreCustomBean extends StoreBookMulItemBean {
    public static class ItemEntity extends SingleBookEntity {
    }
}
