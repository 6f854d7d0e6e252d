package com.torbedor.read.kt.model;

/**
 * The invitee side of an invitation: what the invited user gets for recharging.
 */
public class Invitees implements java.io.Serializable {
    public String actId;
    public String user;
    public String rechargeAmount;
    public int prizeAmount;
    public int invitedAmount;
    public int invitedAllAmount;
    public int type;
    public long countDown;
    public boolean isCashType;
    public boolean isNewUser;
    public int isCompleteInvitation;
    public InvitationResultEntry invitationResult;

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

    public int getInvitedAmount() {
        return invitedAmount;
    }

    public void setInvitedAmount(int invitedAmount) {
        this.invitedAmount = invitedAmount;
    }

    public int getInvitedAllAmount() {
        return invitedAllAmount;
    }

    public void setInvitedAllAmount(int invitedAllAmount) {
        this.invitedAllAmount = invitedAllAmount;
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

    public InvitationResultEntry getInvitationResult() {
        return invitationResult;
    }

    public void setInvitationResult(InvitationResultEntry invitationResult) {
        this.invitationResult = invitationResult;
        // The accepted code's answer becomes this invitation's state (the page then shows it as completed).
        actId = invitationResult.actId;
        user = invitationResult.user;
        rechargeAmount = invitationResult.rechargeAmount;
        prizeAmount = invitationResult.prizeAmount;
        type = invitationResult.type;
        countDown = invitationResult.countDown;
        isCashType = invitationResult.isCashType;
        isCompleteInvitation = invitationResult.isCompleteInvitation;
    }

    /** The offer is shown until the invitation is completed and while its countdown runs. */
    public boolean isNewUser() {
        return isNewUser;
    }

    public boolean canShow() {
        return isCompleteInvitation != 1 && countDown > 0;
    }
}
