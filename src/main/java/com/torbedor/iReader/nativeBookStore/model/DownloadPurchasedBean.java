package com.torbedor.iReader.nativeBookStore.model;

/**
 * Answer for downloading the purchased chapters of a book.
 */
public class DownloadPurchasedBean {
    public String download_count;
    public String download_url;
    public String max_chapter_id;
    public String type;
}
