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

    public CharSequence getExpiredTip(boolean colored, int color) {
        return getExpiredTip(payType, colored, color);
    }

    /**
     * The renewal-failed tip for the pay type (3 PayPal, else Google Play), painted in color when
     * colored is set.
     */
    public static CharSequence getExpiredTip(int payType, boolean colored, int color) {
        android.text.SpannableString tip = new android.text.SpannableString(com.torbedor.iReader.app.APP.getString(
                payType == 3 ? com.torbedor.read.R.string.paypal_auto_renewal_failed_tip : com.torbedor.read.R.string.google_auto_renewal_failed_tip));
        if (colored) {
            tip.setSpan(new android.text.style.ForegroundColorSpan(color), 0, tip.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return tip;
    }
}
