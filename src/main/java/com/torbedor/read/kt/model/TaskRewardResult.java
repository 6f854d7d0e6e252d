package com.torbedor.read.kt.model;

/**
 * Result of claiming a task reward: which task, at which row, whether it was an ad task and whether it succeeded.
 */
public class TaskRewardResult implements java.io.Serializable {
    public String taskId;
    public int position;
    public boolean ad;
    public boolean successful;

    public TaskRewardResult(String taskId, int position, boolean ad, boolean successful) {
        this.taskId = taskId;
        this.position = position;
        this.ad = ad;
        this.successful = successful;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public boolean getSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }
}
