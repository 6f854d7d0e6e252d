package com.torbedor.read.kt.model;

/**
 * The lucky-draw activity shown at the corner of the read page: its id, name, text and link.
 */
public class luckDrawActivity implements java.io.Serializable {
    public int id;
    public String name;
    public String content;
    public String linkUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
