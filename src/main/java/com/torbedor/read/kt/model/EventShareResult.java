package com.torbedor.read.kt.model;

/**
 * Posted when a share ends: type is the channel, status 0 shared, 1 cancelled, 2 failed.
 */
public class EventShareResult {
    public String type;
    public int status;

    public EventShareResult(String type, int status) {
        this.type = type;
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
