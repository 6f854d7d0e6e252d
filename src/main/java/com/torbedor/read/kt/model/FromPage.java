package com.torbedor.read.kt.model;

/**
 * Where a page was opened from: from (page id), fromType (block style) and fromId, and a display name.
 */
public class FromPage implements java.io.Serializable {
    public String from;
    public String fromType;
    public String fromId;
    public String fromName;

    public FromPage(String from, String fromType, String fromId) {
        this.from = from;
        this.fromType = fromType;
        this.fromId = fromId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }
}
