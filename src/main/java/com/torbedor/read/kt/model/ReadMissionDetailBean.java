package com.torbedor.read.kt.model;

/**
 * A read mission's detail: its rows.
 */
public class ReadMissionDetailBean implements java.io.Serializable {
    public java.util.List<BaseReadMissionDetailItem> items;

    public java.util.List<BaseReadMissionDetailItem> getItems() {
        return items;
    }

    public void setItems(java.util.List<BaseReadMissionDetailItem> items) {
        this.items = items;
    }

    public java.util.List<BaseReadMissionDetailItem> toList() {
        return items == null ? new java.util.ArrayList<>() : items;
    }
}
