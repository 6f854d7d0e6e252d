package com.torbedor.read.kt.model;

/**
 * A chapter's name and text.
 */
public class ChapterDataEntry implements java.io.Serializable {
    public String chapterName;
    public String chapterContent;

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
