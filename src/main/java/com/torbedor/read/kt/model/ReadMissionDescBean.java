package com.torbedor.read.kt.model;

/**
 * A read mission's description.
 */
public class ReadMissionDescBean implements java.io.Serializable {
    public String id;
    public String title;
    public String desc;
    public String title_url;
    public String interval;
    public String desc_info;
    public String rule;
    public String rule_info;
    public String botton;
    public String notice;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
