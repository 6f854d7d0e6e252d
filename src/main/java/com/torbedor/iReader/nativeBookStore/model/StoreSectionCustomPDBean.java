package com.torbedor.iReader.nativeBookStore.model;

/**
 * A custom section block of single books.
 */
public class StoreSectionCustomPDBean extends StoreBookMulItemBean {
    public static class ItemEntity extends SingleBookEntity {
    }
}
