package com.torbedor.read.kt.model;

/**
 * The activities shown around the store: invitation, recharge float and retention.
 */
public class ActivityCommonInfo implements java.io.Serializable {
    public InvitationEntry invitationEntry;
    public RechargeFloatingWindow recharge_floatingwindow;
    public ToRetain toRetain;

    public InvitationEntry getInvitationEntry() {
        return invitationEntry;
    }

    public void setInvitationEntry(InvitationEntry invitationEntry) {
        this.invitationEntry = invitationEntry;
    }

    public RechargeFloatingWindow getRecharge_floatingwindow() {
        return recharge_floatingwindow;
    }

    public void setRecharge_floatingwindow(RechargeFloatingWindow recharge_floatingwindow) {
        this.recharge_floatingwindow = recharge_floatingwindow;
    }

    public ToRetain getToRetain() {
        return toRetain;
    }

    public void setToRetain(ToRetain toRetain) {
        this.toRetain = toRetain;
    }

    public static class RechargeFloatingWindow implements java.io.Serializable {
        public long countDown;
        public int discount;
        public String img_url;
        public String jump_url;

        public long getCountDown() {
            return countDown;
        }

        public int getDiscount() {
            return discount;
        }
    }

    public static class ToRetain implements java.io.Serializable {
        public ReceivePrize receivePrize;

        public ReceivePrize getReceivePrize() {
            return receivePrize;
        }
    }
}
