package com.torbedor.read.kt.model;

/**
 * Asks the home page to refresh the task limits after delay milliseconds.
 */
public class EventCompleteTaskLimit {
    public int delay = 5000;

    public EventCompleteTaskLimit() {
    }

    public EventCompleteTaskLimit(int delay) {
        this.delay = delay;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }
}
