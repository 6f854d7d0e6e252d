package com.torbedor.read.kt.model;

/**
 * A task of an activity.
 */
public class Task implements java.io.Serializable {
    public int id;
    public int activityId;
    public String readMotivationButtonText;
    public String readMotivationWindowText;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getReadMotivationButtonText() {
        return readMotivationButtonText;
    }

    public void setReadMotivationButtonText(String readMotivationButtonText) {
        this.readMotivationButtonText = readMotivationButtonText;
    }

    public String getReadMotivationWindowText() {
        return readMotivationWindowText;
    }

    public void setReadMotivationWindowText(String readMotivationWindowText) {
        this.readMotivationWindowText = readMotivationWindowText;
    }
}
