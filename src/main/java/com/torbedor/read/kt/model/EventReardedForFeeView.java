package com.torbedor.read.kt.model;

/**
 * Posted when a rewarded video for the fee view was watched to the end.
 */
public class EventReardedForFeeView {
    public boolean readed;

    public EventReardedForFeeView(boolean readed) {
        this.readed = readed;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }
}
