package com.torbedor.read.kt.model;

/**
 * The "mine" title for VIP (vipStatus 1) or non-VIP (0) users.
 */
public class PkMineTitleShow implements java.io.Serializable {
    public int vipStatus;
    public String content;

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
