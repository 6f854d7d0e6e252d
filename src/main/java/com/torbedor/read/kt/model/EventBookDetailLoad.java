package com.torbedor.read.kt.model;

/**
 * Posted when a book detail finished loading.
 */
public class EventBookDetailLoad {
    public boolean result;

    public EventBookDetailLoad(boolean result) {
        this.result = result;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
