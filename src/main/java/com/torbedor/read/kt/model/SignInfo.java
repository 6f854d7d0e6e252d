package com.torbedor.read.kt.model;

/**
 * The sign-in part of the welfare page.
 */
public class SignInfo implements java.io.Serializable {
    public java.util.ArrayList<SignDate> signDateList;
    public SignActivity signActivity;

    public java.util.ArrayList<SignDate> getSignDateList() {
        return signDateList;
    }

    public void setSignDateList(java.util.ArrayList<SignDate> signDateList) {
        this.signDateList = signDateList;
    }

    public SignActivity getSignActivity() {
        return signActivity;
    }

    public void setSignActivity(SignActivity signActivity) {
        this.signActivity = signActivity;
    }
}
