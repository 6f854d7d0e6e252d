package com.torbedor.iReader.nativeBookStore.model;

/**
 * The volumes row of a boxed set on the detail page.
 */
public class BookKrVolumesBean implements java.io.Serializable {
    public int type;
    public boolean hasMore;
    public java.util.List<BookDetailBean> bookVolumesList;
}
