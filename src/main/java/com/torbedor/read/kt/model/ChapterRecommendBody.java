package com.torbedor.read.kt.model;

/**
 * Books recommended inside the reader and from which chapter, every how many chapters.
 */
public class ChapterRecommendBody implements java.io.Serializable {
    public Conf conf;
    public java.util.List<RecommendBookItem> data;

    public Conf getConf() {
        return conf;
    }

    public void setConf(Conf conf) {
        this.conf = conf;
    }

    public java.util.List<RecommendBookItem> getData() {
        return data;
    }

    public void setData(java.util.List<RecommendBookItem> data) {
        this.data = data;
    }

    public static class Conf implements java.io.Serializable {
        public int start_chapter;
        public int interval_chapter;
    }
}
