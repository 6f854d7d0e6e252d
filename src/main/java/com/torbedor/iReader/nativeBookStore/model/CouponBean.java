package com.torbedor.iReader.nativeBookStore.model;

/**
 * A coupon of the coupon page; status 0 usable.
 */
public class CouponBean extends LoadMoreStatusBean {
    public String voucherName;
    public String expireTime;
    public String voucherLimitValue;
    public String key;
    public float discount;
    public int status;
    public int position;
    public int voucherLimitType;
    public boolean isSelected;

    /** The share taken off, e.g. discount 0.85 gives "15%". */
    public String getDiscountText() {
        return new java.text.DecimalFormat("#.##").format((1f - discount) * 100) + "%";
    }
}
