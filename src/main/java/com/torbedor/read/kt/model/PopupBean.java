package com.torbedor.read.kt.model;

/**
 * A popup the server asks to show: template, texts, picture, link and gifts.
 */
public class PopupBean implements java.io.Serializable {
    public int id;
    public int position;
    public Integer pop_template;
    public String title;
    public String sub_title;
    public String tip;
    public String img_url;
    public String native_url;
    public String bookId;
    public java.util.List<GiftInfo> gift_info;
    public int receive_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Integer getPop_template() {
        return pop_template;
    }

    public void setPop_template(Integer pop_template) {
        this.pop_template = pop_template;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getNative_url() {
        return native_url;
    }

    public void setNative_url(String native_url) {
        this.native_url = native_url;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public java.util.List<GiftInfo> getGift_info() {
        return gift_info;
    }

    public void setGift_info(java.util.List<GiftInfo> gift_info) {
        this.gift_info = gift_info;
    }

    /** The gifts in showing order; a gift's sibling follows it, marked as sibling. */
    public int getReceive_type() {
        return receive_type;
    }

    public void setReceive_type(int receive_type) {
        this.receive_type = receive_type;
    }

    public java.util.List<GiftInfo> transformGiftList() {
        java.util.List<GiftInfo> list = new java.util.ArrayList<>();
        if (gift_info == null) return list;
        for (GiftInfo gift : gift_info) {
            if (gift == null) continue;
            list.add(gift);
            if (gift.sibling != null) {
                gift.sibling.isSibling = true;
                list.add(gift.sibling);
            }
        }
        return list;
    }
}
