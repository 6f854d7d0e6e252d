package com.torbedor.read.kt.model;

/**
 * A prize waiting for the user, with the countdown of its offer. stage 1 is the first payment stage.
 */
public class ReceivePrize implements java.io.Serializable {
    public int activityId;
    public int taskId;
    public int stage;
    public long countDownNum;
    public String countDownButtonText;
    public String retainButtonText;
    public String retainText;
    public String personRechargeText;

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

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public long getCountDownNum() {
        return countDownNum;
    }

    public void setCountDownNum(long countDownNum) {
        this.countDownNum = countDownNum;
    }

    public String getCountDownButtonText() {
        return countDownButtonText;
    }

    public void setCountDownButtonText(String countDownButtonText) {
        this.countDownButtonText = countDownButtonText;
    }

    public String getRetainButtonText() {
        return retainButtonText;
    }

    public void setRetainButtonText(String retainButtonText) {
        this.retainButtonText = retainButtonText;
    }

    public String getRetainText() {
        return retainText;
    }

    public void setRetainText(String retainText) {
        this.retainText = retainText;
    }

    public String getPersonRechargeText() {
        return personRechargeText;
    }

    public void setPersonRechargeText(String personRechargeText) {
        this.personRechargeText = personRechargeText;
    }
}
