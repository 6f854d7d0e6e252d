package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

/**
 * A row of the voucher list; type 1 is a date separator.
 */
public class VoucherItemBean {
    public String availableDate;
    public String expirationTime;
    public int type;
    public int giftType;
    public int useStatus;
    public int value;
    public int useAmount;

    public String getAvailableDate() {
        return availableDate;
    }

    public void setAvailableDate(String availableDate) {
        this.availableDate = availableDate;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public int getValue() {
        return value;
    }

    public int getUseAmount() {
        return useAmount;
    }

    /** A voucher: {available_date, expiration_time, gift_type, use_status, value, use_amount}. */
    public static VoucherItemBean parse(JSONObject obj) {
        VoucherItemBean bean = new VoucherItemBean();
        bean.availableDate = obj.optString("available_date");
        bean.expirationTime = obj.optString("expiration_time");
        bean.giftType = obj.optInt("gift_type");
        bean.useStatus = obj.optInt("use_status");
        bean.value = obj.optInt("value");
        bean.useAmount = obj.optInt("use_amount");
        return bean;
    }
}
