package com.torbedor.read.kt.model;

/**
 * A stored exit-stay popup: its gifts, template, id and title.
 */
public class PopupListConfig implements java.io.Serializable {
    public java.util.List<GiftInfo> list;
    public int popType;
    public int popId;
    public String title;

    public PopupListConfig(java.util.List<GiftInfo> list, int popType, int popId, String title) {
        this.list = list;
        this.popType = popType;
        this.popId = popId;
        this.title = title;
    }

    public java.util.List<GiftInfo> getList() {
        return list;
    }

    public void setList(java.util.List<GiftInfo> list) {
        this.list = list;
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
