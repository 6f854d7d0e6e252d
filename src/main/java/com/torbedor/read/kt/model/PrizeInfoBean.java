package com.torbedor.read.kt.model;

/**
 * The prize given for a task, with the countdown of its offer.
 */
public class PrizeInfoBean implements java.io.Serializable {
    public int activityId;
    public int taskId;
    public long countDownNum;
    public String prizeArrivalButtonText;
    public String prizeArrivalRedPacketText;
    public String prizeArrivalText;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public long getCountDownNum() {
        return countDownNum;
    }

    public void setCountDownNum(long countDownNum) {
        this.countDownNum = countDownNum;
    }

    public String getPrizeArrivalButtonText() {
        return prizeArrivalButtonText;
    }

    public void setPrizeArrivalButtonText(String prizeArrivalButtonText) {
        this.prizeArrivalButtonText = prizeArrivalButtonText;
    }

    public String getPrizeArrivalRedPacketText() {
        return prizeArrivalRedPacketText;
    }

    public void setPrizeArrivalRedPacketText(String prizeArrivalRedPacketText) {
        this.prizeArrivalRedPacketText = prizeArrivalRedPacketText;
    }

    public String getPrizeArrivalText() {
        return prizeArrivalText;
    }

    public void setPrizeArrivalText(String prizeArrivalText) {
        this.prizeArrivalText = prizeArrivalText;
    }
}
