package com.torbedor.read.kt.model;

/**
 * The rewarded-video activity: how many ads may still be watched and what each gives.
 */
public class RewardVideoInfo implements java.io.Serializable {
    public int adId;
    public int adCountDay;
    public int adCountHour;
    public int leftAdWatchCountDay;
    public int rewardCount;
    public int rewardTotalCountDisplay;
    public boolean adAuthority;
    public boolean adCountLimitToday;

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public int getAdCountDay() {
        return adCountDay;
    }

    public void setAdCountDay(int adCountDay) {
        this.adCountDay = adCountDay;
    }

    public int getAdCountHour() {
        return adCountHour;
    }

    public void setAdCountHour(int adCountHour) {
        this.adCountHour = adCountHour;
    }

    public int getLeftAdWatchCountDay() {
        return leftAdWatchCountDay;
    }

    public void setLeftAdWatchCountDay(int leftAdWatchCountDay) {
        this.leftAdWatchCountDay = leftAdWatchCountDay;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public int getRewardTotalCountDisplay() {
        return rewardTotalCountDisplay;
    }

    public void setRewardTotalCountDisplay(int rewardTotalCountDisplay) {
        this.rewardTotalCountDisplay = rewardTotalCountDisplay;
    }

    public boolean getAdAuthority() {
        return adAuthority;
    }

    public void setAdAuthority(boolean adAuthority) {
        this.adAuthority = adAuthority;
    }

    public boolean getAdCountLimitToday() {
        return adCountLimitToday;
    }

    public void setAdCountLimitToday(boolean adCountLimitToday) {
        this.adCountLimitToday = adCountLimitToday;
    }
}
