package com.torbedor.read.kt.model;

/**
 * A day of the sign-in week: its date, state (0 not signed, 1 missed, 2 signed), gift and whether it is today (1).
 */
public class SignDate implements java.io.Serializable {
    public String signDate;
    public int signStatus;
    public int currentGift;
    public int today;

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public int getCurrentGift() {
        return currentGift;
    }

    public void setCurrentGift(int currentGift) {
        this.currentGift = currentGift;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public int isToday() {
        return today;
    }
}
