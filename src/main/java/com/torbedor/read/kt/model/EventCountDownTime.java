package com.torbedor.read.kt.model;

/**
 * Posted with the time left on the reward countdown, in milliseconds.
 */
public class EventCountDownTime {
    public long millis;

    public EventCountDownTime(long millis) {
        this.millis = millis;
    }

    public long getMillis() {
        return millis;
    }

    public void setMillis(long millis) {
        this.millis = millis;
    }

    public boolean isCountDown() {
        return millis > 0;
    }
}
