package com.torbedor.read.kt.model;

/**
 * Answer for filling in an invitation code: the reward and how long it can be claimed.
 */
public class InvitationResultEntry implements java.io.Serializable {
    public String actId;
    public String user;
    public String rechargeAmount;
    public int prizeAmount;
    public int type;
    public long countDown;
    public boolean isCashType;
    public int isCompleteInvitation;

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public int getPrizeAmount() {
        return prizeAmount;
    }

    public void setPrizeAmount(int prizeAmount) {
        this.prizeAmount = prizeAmount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public boolean isCashType() {
        return isCashType;
    }

    public void setCashType(boolean isCashType) {
        this.isCashType = isCashType;
    }

    public int isCompleteInvitation() {
        return isCompleteInvitation;
    }

    public void setCompleteInvitation(int isCompleteInvitation) {
        this.isCompleteInvitation = isCompleteInvitation;
    }

    /** The offer is shown while its countdown runs. */
    public boolean canShow() {
        return countDown > 0;
    }
}
