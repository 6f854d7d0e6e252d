package com.torbedor.iReader.nativeBookStore.model;

/**
 * A book of a boxed set: {id, name, author, cover, is_kr_forbid}.
 */
public class BookVolumesItemBean extends LoadMoreBean {
    public String bookId;
    public String bookName;
    public String author;
    public String coverUrl;
    public boolean isKrForbid;
}
