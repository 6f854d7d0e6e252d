package com.torbedor.read.kt.model;

/**
 * Answer of signing in or re-signing: the vouchers got, days they last, days left and the multiple.
 */
public class SignReq implements java.io.Serializable {
    public String prizeAmount;
    public int expireTime;
    public int surplusDays;
    public int multiple;

    public String getPrizeAmount() {
        return prizeAmount;
    }

    public void setPrizeAmount(String prizeAmount) {
        this.prizeAmount = prizeAmount;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public int getSurplusDays() {
        return surplusDays;
    }

    public void setSurplusDays(int surplusDays) {
        this.surplusDays = surplusDays;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }
}
