package com.torbedor.read.kt.model;

/**
 * The new-user sign-in total: whether signed today and the vouchers the days give together.
 */
public class SignTotal implements java.io.Serializable {
    public boolean isSign;
    public int signTotalAmount;

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean isSign) {
        this.isSign = isSign;
    }

    public int getSignTotalAmount() {
        return signTotalAmount;
    }

    public void setSignTotalAmount(int signTotalAmount) {
        this.signTotalAmount = signTotalAmount;
    }
}
