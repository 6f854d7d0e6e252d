package com.torbedor.read.kt.model;

/**
 * The VIP subscription status (2 renewal failed).
 */
public class VipSubscribeStatus implements java.io.Serializable {
    public int vipStatus;

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }
}
