package com.torbedor.read.kt.model;

/**
 * A book recommended on the last page, possibly with a coupon to draw.
 */
public class RecommendItem implements java.io.Serializable {
    public String book_id;
    public String book_name;
    public String book_full_name;
    public String coupon_key;
    public int book_type;
    public int coupon_discount;
    public int has_coupon;
    public boolean is_draw;
    public String author;
    public String desc;
    public float score;
    public String pic_url;
    public String popular_count;
    /** Days the coupon stays valid. */
    public int coupon_day;
    public int chapter_count;
    /** "Y" when the book is finished. */
    public String complete_state;

    /** Type 0 books are stored as .ebk3. */
    public boolean isEbk3Book() {
        return book_type == 0;
    }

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

    public String getCoupon_key() {
        return coupon_key;
    }

    public void setCoupon_key(String coupon_key) {
        this.coupon_key = coupon_key;
    }

    public int getBook_type() {
        return book_type;
    }

    public void setBook_type(int book_type) {
        this.book_type = book_type;
    }

    public int getCoupon_discount() {
        return coupon_discount;
    }

    public void setCoupon_discount(int coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public int getHas_coupon() {
        return has_coupon;
    }

    public void setHas_coupon(int has_coupon) {
        this.has_coupon = has_coupon;
    }

    public boolean isIs_draw() {
        return is_draw;
    }

    public void setIs_draw(boolean is_draw) {
        this.is_draw = is_draw;
    }
}
