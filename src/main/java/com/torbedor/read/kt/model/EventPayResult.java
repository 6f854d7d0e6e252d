package com.torbedor.read.kt.model;

/**
 * Posted when a payment ends: status 0 paid, 1 cancelled, 2 failed; payWay is the recharge type.
 */
public class EventPayResult {
    public int status;
    public int payWay;
    public String infoJson;
    public String vipSuccessTip;

    public EventPayResult(int status, int payWay) {
        this.status = status;
        this.payWay = payWay;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getInfoJson() {
        return infoJson;
    }

    public void setInfoJson(String infoJson) {
        this.infoJson = infoJson;
    }

    public String getVipSuccessTip() {
        return vipSuccessTip;
    }

    public void setVipSuccessTip(String vipSuccessTip) {
        this.vipSuccessTip = vipSuccessTip;
    }

    public boolean isSuccess() {
        return status == 0;
    }
}
