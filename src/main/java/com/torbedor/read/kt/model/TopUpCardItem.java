package com.torbedor.read.kt.model;

/**
 * A top-up card (voucher bonus for recharges): status 0 usable.
 */
public class TopUpCardItem implements java.io.Serializable {
    public int id;
    public int grantType;
    public int status;
    public String key;
    public String expireTime;
    public String grantTime;
    public String voucherLimitValue;
    public float discount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGrantType() {
        return grantType;
    }

    public void setGrantType(int grantType) {
        this.grantType = grantType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getGrantTime() {
        return grantTime;
    }

    public void setGrantTime(String grantTime) {
        this.grantTime = grantTime;
    }

    public String getVoucherLimitValue() {
        return voucherLimitValue;
    }

    public void setVoucherLimitValue(String voucherLimitValue) {
        this.voucherLimitValue = voucherLimitValue;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }
}
