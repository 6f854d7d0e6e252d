package com.torbedor.read.kt.model;

/**
 * A VIP right shown on the subscription page: icon and text.
 */
public class PkRightShow implements java.io.Serializable {
    public String imgUrl;
    public String content;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
