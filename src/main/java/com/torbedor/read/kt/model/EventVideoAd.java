package com.torbedor.read.kt.model;

/**
 * Posted by the rewarded video: event (what happened), source (who asked) and adResult.
 */
public class EventVideoAd {
    public String event;
    public String source;
    public String adResult;

    public EventVideoAd(String event, String source, String adResult) {
        this.event = event;
        this.source = source;
        this.adResult = adResult;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAdResult() {
        return adResult;
    }

    public void setAdResult(String adResult) {
        this.adResult = adResult;
    }
}
