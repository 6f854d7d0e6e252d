package com.torbedor.read.kt.model;

/**
 * Where red dots show.
 */
public class DotConfigBean implements java.io.Serializable {
    public BookShelf book_shelf;
    public DelayChapterList delay_chapter_list;
    public UcenterPage ucenter_page;

    public BookShelf getBook_shelf() {
        return book_shelf;
    }

    public void setBook_shelf(BookShelf book_shelf) {
        this.book_shelf = book_shelf;
    }

    public DelayChapterList getDelay_chapter_list() {
        return delay_chapter_list;
    }

    public void setDelay_chapter_list(DelayChapterList delay_chapter_list) {
        this.delay_chapter_list = delay_chapter_list;
    }

    public UcenterPage getUcenter_page() {
        return ucenter_page;
    }

    public void setUcenter_page(UcenterPage ucenter_page) {
        this.ucenter_page = ucenter_page;
    }
}
