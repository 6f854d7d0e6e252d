package com.torbedor.read.kt.model;

/**
 * The invitation activity: the inviter offer and the invitee offer; type picks the banner.
 */
public class InvitationEntry implements java.io.Serializable {
    public String actId;
    public int type;
    public boolean isCashType;
    public Inviter inviter;
    public Invitees invitees;

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCashType() {
        return isCashType;
    }

    public void setCashType(boolean isCashType) {
        this.isCashType = isCashType;
    }

    public Inviter getInviter() {
        return inviter;
    }

    public void setInviter(Inviter inviter) {
        this.inviter = inviter;
    }

    public Invitees getInvitees() {
        return invitees;
    }

    public void setInvitees(Invitees invitees) {
        this.invitees = invitees;
    }

    /**
     * True when other is the same activity (same actId).
     */
    public boolean isSameAct(InvitationEntry other) {
        return other != null && android.text.TextUtils.equals(actId, other.actId);
    }
}
