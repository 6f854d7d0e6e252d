package com.torbedor.iReader.nativeBookStore.model;

/**
 * A store block that shows its books in a grid.
 */
public class StoreItemGridBean extends StoreBookMulItemBean {
}
