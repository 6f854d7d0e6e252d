package com.torbedor.read.kt.model;

/**
 * A book recommended under an author's books.
 */
public class RecommendItemV2 implements java.io.Serializable {
    public String book_id;
    public String book_name;
    public String display_book_name;
    public String pic_url;
    public int book_type;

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

    public String getDisplay_book_name() {
        return display_book_name;
    }

    public void setDisplay_book_name(String display_book_name) {
        this.display_book_name = display_book_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public int getBook_type() {
        return book_type;
    }

    public void setBook_type(int book_type) {
        this.book_type = book_type;
    }
}
