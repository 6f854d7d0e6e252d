package com.torbedor.read.kt.model;

/**
 * The user's VIP period: status, expiry and pay type (3 PayPal, else Google Play).
 */
public class VipInfo implements java.io.Serializable {
    public int vipStatus;
    public int payType;
    public String expireTime;
    public java.util.List<PkRightShow> pkRightShow;

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public java.util.List<PkRightShow> getPkRightShow() {
        return pkRightShow;
    }

    public void setPkRightShow(java.util.List<PkRightShow> pkRightShow) {
        this.pkRightShow = pkRightShow;
    }
}
