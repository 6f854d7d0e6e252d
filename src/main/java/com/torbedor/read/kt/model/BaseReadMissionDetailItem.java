package com.torbedor.read.kt.model;

/**
 * A row of the read-mission detail list.
 */
public class BaseReadMissionDetailItem implements java.io.Serializable {
    public int type;
    public String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
