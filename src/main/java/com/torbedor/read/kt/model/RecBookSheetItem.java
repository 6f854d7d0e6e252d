package com.torbedor.read.kt.model;

/**
 * A book of the recommended book sheet, with the chapter loaded for preview.
 */
public class RecBookSheetItem implements java.io.Serializable {
    public int bookId;
    public String bookNameNoQuotation;
    public String bookDescription;
    public String popularCountStr;
    public String tag;
    public String picUrl;
    public String chapterName;
    public String chapterContent;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookNameNoQuotation() {
        return bookNameNoQuotation;
    }

    public void setBookNameNoQuotation(String bookNameNoQuotation) {
        this.bookNameNoQuotation = bookNameNoQuotation;
    }

    public String getBookDescription() {
        return bookDescription;
    }

    public void setBookDescription(String bookDescription) {
        this.bookDescription = bookDescription;
    }

    public String getPopularCountStr() {
        return popularCountStr;
    }

    public void setPopularCountStr(String popularCountStr) {
        this.popularCountStr = popularCountStr;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChapterContent() {
        return chapterContent;
    }

    public void setChapterContent(String chapterContent) {
        this.chapterContent = chapterContent;
    }
}
