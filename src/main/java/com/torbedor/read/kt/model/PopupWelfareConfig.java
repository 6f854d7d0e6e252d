package com.torbedor.read.kt.model;

/**
 * A stored welfare popup: texts, id and template.
 */
public class PopupWelfareConfig implements java.io.Serializable {
    public String title;
    public String desc;
    public String tips;
    public int popId;
    public Integer popType;

    public PopupWelfareConfig(String title, String desc, String tips, int popId, Integer popType) {
        this.title = title;
        this.desc = desc;
        this.tips = tips;
        this.popId = popId;
        this.popType = popType;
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

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getPopId() {
        return popId;
    }

    public void setPopId(int popId) {
        this.popId = popId;
    }

    public Integer getPopType() {
        return popType;
    }

    public void setPopType(Integer popType) {
        this.popType = popType;
    }
}
