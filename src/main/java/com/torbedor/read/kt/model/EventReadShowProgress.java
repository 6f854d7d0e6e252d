package com.torbedor.read.kt.model;

/**
 * Posted when the reading progress style changed.
 */
public class EventReadShowProgress {
    public int progStyle;

    public EventReadShowProgress(int progStyle) {
        this.progStyle = progStyle;
    }

    public int getProgStyle() {
        return progStyle;
    }

    public void setProgStyle(int progStyle) {
        this.progStyle = progStyle;
    }
}
