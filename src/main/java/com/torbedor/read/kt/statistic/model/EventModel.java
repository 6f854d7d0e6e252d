package com.torbedor.read.kt.statistic.model;

/**
 * Base of the analytics event rows. Subclasses fill the fields in their constructors; the row is
 * sent by app.stats.EventTracker.trackEvent, which serialises every field to JSON.
 */
public class EventModel {
    private String eventName = "";
    private String event_time = "";
    private String page_arrive_key = "";
    private String page = "";
    private String page_type = "";
    private String page_key = "";
    private String page_number = "";
    private String block = "";
    private String position;
    private String from_page = "";
    private String from_page_type = "";
    private String from_page_key = "";
    private String pointId;
    private String tab;
    private String log_version;

    public EventModel() {
    }

    public EventModel(String eventName) {
        if (eventName != null) this.eventName = eventName;
    }

    /** A page-show event becomes the source page of the events after it. */
    public boolean isPageShowEvent() {
        return false;
    }

    /** A popup event takes the page under it as its source page. */
    public boolean isPopWindowEvent() {
        return false;
    }

    /** Gives a page-show event a fresh arrive key. */
    public void setPageArriveKey() {
        page_arrive_key = String.valueOf(System.currentTimeMillis());
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public String getPage_arrive_key() {
        return page_arrive_key;
    }

    public void setPage_arrive_key(String page_arrive_key) {
        this.page_arrive_key = page_arrive_key;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPage_type() {
        return page_type;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public String getPage_key() {
        return page_key;
    }

    public void setPage_key(String page_key) {
        this.page_key = page_key;
    }

    public String getPage_number() {
        return page_number;
    }

    public void setPage_number(String page_number) {
        this.page_number = page_number;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getFrom_page() {
        return from_page;
    }

    public void setFrom_page(String from_page) {
        this.from_page = from_page;
    }

    public String getFrom_page_type() {
        return from_page_type;
    }

    public void setFrom_page_type(String from_page_type) {
        this.from_page_type = from_page_type;
    }

    public String getFrom_page_key() {
        return from_page_key;
    }

    public void setFrom_page_key(String from_page_key) {
        this.from_page_key = from_page_key;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getLog_version() {
        return log_version;
    }

    public void setLog_version(String log_version) {
        this.log_version = log_version;
    }
}
