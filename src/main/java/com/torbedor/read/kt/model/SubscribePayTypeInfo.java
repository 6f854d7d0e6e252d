package com.torbedor.read.kt.model;

/**
 * A pay way offered for subscriptions: its recharge type (45 ...), label and pay type.
 */
public class SubscribePayTypeInfo implements java.io.Serializable {
    public int rechargeType;
    public int payType;
    public String tag;
    /** The subscription products sold through this way; refreshed per way. */
    public java.util.List<com.torbedor.read.kt.subscribe.model.VipProductCashierV2> cashier_list;

    public int getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(int rechargeType) {
        this.rechargeType = rechargeType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
