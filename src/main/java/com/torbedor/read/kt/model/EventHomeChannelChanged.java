package com.torbedor.read.kt.model;

/**
 * Posted when the store home shows another channel.
 */
public class EventHomeChannelChanged {
    public String channelId;

    public EventHomeChannelChanged(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
