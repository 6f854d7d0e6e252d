package com.torbedor.read.kt.model;

/**
 * A stored recommended-books popup: its books, template, id and title.
 */
public class PopupRecommondBookListConfig implements java.io.Serializable {
    public java.util.List<GiftInfo> gift_info;
    public int popType;
    public int popId;
    public String title;

    public PopupRecommondBookListConfig(java.util.List<GiftInfo> gift_info, int popType, int popId, String title) {
        this.gift_info = gift_info;
        this.popType = popType;
        this.popId = popId;
        this.title = title;
    }

    public java.util.List<GiftInfo> getGift_info() {
        return gift_info;
    }

    public void setGift_info(java.util.List<GiftInfo> gift_info) {
        this.gift_info = gift_info;
    }

    public int getPopType() {
        return popType;
    }

    public void setPopType(int popType) {
        this.popType = popType;
    }

    public int getPopId() {
        return popId;
    }

    public void setPopId(int popId) {
        this.popId = popId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
