package com.torbedor.read.kt.model;

/**
 * Posted after a rewarded video: whether to leave the reader, ads left today and the day's total.
 */
public class EventDoneRewardedVideoAd {
    public boolean exitReader;
    public int leftTime;
    public int totalTime;

    public EventDoneRewardedVideoAd(boolean exitReader, int leftTime, int totalTime) {
        this.exitReader = exitReader;
        this.leftTime = leftTime;
        this.totalTime = totalTime;
    }

    public boolean isExitReader() {
        return exitReader;
    }

    public void setExitReader(boolean exitReader) {
        this.exitReader = exitReader;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
