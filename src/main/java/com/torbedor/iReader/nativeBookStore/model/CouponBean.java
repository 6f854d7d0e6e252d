package com.torbedor.iReader.nativeBookStore.model;

/**
 * A coupon of the coupon page; status 0 usable.
 */
public class CouponBean implements java.io.Serializable {
    public String voucherName;
    public String expireTime;
    public String voucherLimitValue;
    public double discount;
    public int status;
    public int position;
    public int voucherLimitType;
    public boolean isSelected;
}
