package com.torbedor.read.kt.model;

/**
 * A read mission offered.
 */
public class ReadMissionConfigBean implements java.io.Serializable {
    public String id;
    public String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
