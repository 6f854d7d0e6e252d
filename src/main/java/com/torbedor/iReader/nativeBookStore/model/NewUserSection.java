package com.torbedor.iReader.nativeBookStore.model;

/**
 * A book of the new-user block.
 */
public class NewUserSection extends BaseStoreItemBean {
    public String bookId;
    public String bookName;
    public String bookLabel;
    public String iconUrl;
    public String picUrl;
    public String recommendation;
    public String tag;
    public int bookType;
    public float score;
}
