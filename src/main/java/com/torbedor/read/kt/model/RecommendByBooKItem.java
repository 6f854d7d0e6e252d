package com.torbedor.read.kt.model;

/**
 * A book recommended for the book being left.
 */
public class RecommendByBooKItem implements java.io.Serializable {
    public long book_id;
    public int book_type;
    public String display_book_name;
    public String pic_url;
    public String tag;

    public long getBook_id() {
        return book_id;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public int getBook_type() {
        return book_type;
    }

    public void setBook_type(int book_type) {
        this.book_type = book_type;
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

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * A new item with the same fields.
     */
    public RecommendByBooKItem copy() {
        RecommendByBooKItem item = new RecommendByBooKItem();
        item.book_id = book_id;
        item.book_type = book_type;
        item.display_book_name = display_book_name;
        item.pic_url = pic_url;
        item.tag = tag;
        return item;
    }
}
