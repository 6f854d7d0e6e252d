package com.torbedor.iReader.nativeBookStore.model;

/**
 * A book entry of a store block.
 */
public class BookEntity extends BaseEntity {
    public String mBookID;
    public int chapterCount;
    public BookExt ext;
    /** The cover of a comic, shown by the big-cover blocks. */
    public String cartoonImageUrl;

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public BookExt getExt() {
        return ext;
    }

    public void setExt(BookExt ext) {
        this.ext = ext;
    }

    public String getBookID() {
        return mBookID;
    }
}
