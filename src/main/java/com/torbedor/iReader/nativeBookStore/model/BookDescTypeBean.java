package com.torbedor.iReader.nativeBookStore.model;

/**
 * One row of the book detail list: type says which view shows data.
 */
public class BookDescTypeBean implements java.io.Serializable {
    public int type;
    public Object data;
}
