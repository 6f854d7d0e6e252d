package com.torbedor.read.kt.model;

/**
 * A book of the Facebook-ads channel, opened in the reader or by its link.
 */
public class BookInfo extends com.torbedor.iReader.nativeBookStore.model.LoadMoreBean {
    public String book_id;
    public String book_name;
    public String book_full_name;
    public String pic_url;
    public String jump_url;
    public int book_type;
    /** The line an ad row shows under the title. */
    public String content;
    /** The ad row's picture. */
    public String image_url;

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getBook_full_name() {
        return book_full_name;
    }

    public void setBook_full_name(String book_full_name) {
        this.book_full_name = book_full_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public int getBook_type() {
        return book_type;
    }

    public void setBook_type(int book_type) {
        this.book_type = book_type;
    }
}
