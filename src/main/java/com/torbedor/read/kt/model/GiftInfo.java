package com.torbedor.read.kt.model;

/**
 * A gift of a popup: a voucher, coupon or book (gift_type 1 and 4 books), with its buttons and an optional sibling gift.
 */
public class GiftInfo implements java.io.Serializable {
    public int id;
    public int gift_type;
    public int book_type;
    public int discount;
    public int position;
    public String key;
    public String content;
    public String btn_content;
    public String btn_receive;
    public String btn_unreceive;
    public String native_url;
    public String img_url;
    public String expire_time;
    public String book_full_name;
    public boolean isCoupon;
    public boolean isSingle;
    public boolean isSibling;
    public boolean receive;
    public GiftInfo sibling;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGift_type() {
        return gift_type;
    }

    public void setGift_type(int gift_type) {
        this.gift_type = gift_type;
    }

    public int getBook_type() {
        return book_type;
    }

    public void setBook_type(int book_type) {
        this.book_type = book_type;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBtn_content() {
        return btn_content;
    }

    public void setBtn_content(String btn_content) {
        this.btn_content = btn_content;
    }

    public String getBtn_receive() {
        return btn_receive;
    }

    public void setBtn_receive(String btn_receive) {
        this.btn_receive = btn_receive;
    }

    public String getBtn_unreceive() {
        return btn_unreceive;
    }

    public void setBtn_unreceive(String btn_unreceive) {
        this.btn_unreceive = btn_unreceive;
    }

    public String getNative_url() {
        return native_url;
    }

    public void setNative_url(String native_url) {
        this.native_url = native_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getBook_full_name() {
        return book_full_name;
    }

    public void setBook_full_name(String book_full_name) {
        this.book_full_name = book_full_name;
    }

    public boolean isCoupon() {
        return isCoupon;
    }

    public void setCoupon(boolean isCoupon) {
        this.isCoupon = isCoupon;
    }

    /**
     * Gift types 1 and 4 are books.
     */
    public boolean isBook() {
        return gift_type == 1 || gift_type == 4;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }

    public boolean isSibling() {
        return isSibling;
    }

    public void setSibling(boolean isSibling) {
        this.isSibling = isSibling;
    }

    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    public GiftInfo getSibling() {
        return sibling;
    }

    public void setSibling(GiftInfo sibling) {
        this.sibling = sibling;
    }
}
