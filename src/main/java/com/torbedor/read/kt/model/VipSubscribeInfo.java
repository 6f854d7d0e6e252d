package com.torbedor.read.kt.model;

/**
 * The user's VIP subscription. vip_status: 0 none, 1 subscribed, 2 renewal failed, 3 expired.
 */
public class VipSubscribeInfo implements java.io.Serializable {
    public int vip_status;
    public int expireDays;
    public int amount;
    public String rule_content;
    public String vipBubbleText;
    public String vipEnterText;
    public VipInfo vip_info;
    public java.util.List<SubscribePayTypeInfo> pay_info;

    public int getVip_status() {
        return vip_status;
    }

    public void setVip_status(int vip_status) {
        this.vip_status = vip_status;
    }

    public int getExpireDays() {
        return expireDays;
    }

    public void setExpireDays(int expireDays) {
        this.expireDays = expireDays;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getRule_content() {
        return rule_content;
    }

    public void setRule_content(String rule_content) {
        this.rule_content = rule_content;
    }

    public String getVipBubbleText() {
        return vipBubbleText;
    }

    public void setVipBubbleText(String vipBubbleText) {
        this.vipBubbleText = vipBubbleText;
    }

    public String getVipEnterText() {
        return vipEnterText;
    }

    public void setVipEnterText(String vipEnterText) {
        this.vipEnterText = vipEnterText;
    }

    public VipInfo getVip_info() {
        return vip_info;
    }

    public void setVip_info(VipInfo vip_info) {
        this.vip_info = vip_info;
    }

    public java.util.List<SubscribePayTypeInfo> getPay_info() {
        return pay_info;
    }

    public void setPay_info(java.util.List<SubscribePayTypeInfo> pay_info) {
        this.pay_info = pay_info;
    }

    public boolean isSubscribed() {
        return vip_status == 1;
    }

    public boolean isRenewalFailed() {
        return vip_status == 2;
    }

    public boolean isExpired() {
        return vip_status == 3;
    }

    public boolean isUnsubscribed() {
        return vip_status == 0;
    }

    /** The subscription exists but gives no rights: renewal failed or expired. */
    public boolean isSubscribeInvalid() {
        return vip_status == 2 || vip_status == 3;
    }

    public int failCode;
    public String failMessage;
}
