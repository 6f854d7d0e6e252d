package com.torbedor.read.kt.model;

/**
 * A book of an author.
 */
public class AuthorBookItem extends com.torbedor.iReader.nativeBookStore.model.LoadMoreBean {
    public int book_id;
    public int book_type;
    public String book_name;
    public String pic_url;
    public String author_name;
    /** The book's categories as one text; shown in place of the author when present. */
    public String categorys;
    public String desc;
    /** How many read the book, as text; "0" when none. */
    public String read_uv;

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public int getBook_type() {
        return book_type;
    }

    public void setBook_type(int book_type) {
        this.book_type = book_type;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
