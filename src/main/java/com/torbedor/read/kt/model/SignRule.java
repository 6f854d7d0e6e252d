package com.torbedor.read.kt.model;

/**
 * The sign-in rule text, one entry a line.
 */
public class SignRule implements java.io.Serializable {
    public java.util.List<String> textList;

    public java.util.List<String> getTextList() {
        return textList;
    }

    public void setTextList(java.util.List<String> textList) {
        this.textList = textList;
    }
}
