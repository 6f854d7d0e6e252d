package com.torbedor.iReader.nativeBookStore.fee.bean;

import androidx.annotation.Keep;

/**
 * Where bought or free chapters are fetched from (download_info, and the answer of a chapter
 * order): url of the chapter file or of the batch package.
 */
@Keep
public class DownloadBookBean {
    public String url;
    public int canDownload;
    public long file_size;
    public boolean is_need_drm;
    public int drm_version;
    public int start_chapter_id;
    public int end_chapter_id;
    public String batch_url;
    /** True when the book is stored as separate chapter files rather than one book file. */
    public boolean is_chapter_divided;
}
