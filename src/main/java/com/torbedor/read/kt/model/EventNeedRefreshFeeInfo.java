package com.torbedor.read.kt.model;

/**
 * Asks the fee views to reload; from names the action that asked.
 */
public class EventNeedRefreshFeeInfo {
    public String from;

    public EventNeedRefreshFeeInfo(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
