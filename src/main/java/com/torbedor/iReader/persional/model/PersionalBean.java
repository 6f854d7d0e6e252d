/*
 * A mutable holder for a user's profile and account figures: create time, mail, phone, avatar,
 * level, nickname, voucher and coin counts, coupon expiry values, status, registration type, a
 * bindings flag and a version id. Every field is public and also has a plain getter and setter. No
 * method validates, converts or derives anything, so values come back exactly as they were stored.
 */
package com.torbedor.iReader.persional.model;

import vip.VipInfo2;

public class PersionalBean {
    /**
     * Kept as a String with no parsing, so its format is whatever the caller stored.
     */
    public String mCreateTime;
    public String mMail;
    /**
     * Held as an int, so any value must fit the int range.
     */
    public int    mPhone;
    public String mImageAvatar;
    public int    mLevel;
    public String mNick;
    public int    mRechargeVoucher;
    public int    mVouncherAmount;
    public int    mCoinAmount;
    public int    mCouponExpire;
    public int    mRealCouponExpire;

    /**
     * Only the field carries the deprecation; the getter and setter below have no annotation, so
     * callers that use them get no warning.
     */
    @Deprecated
    public VipInfo2 mVipInfo;

    public String mStatus;
    public int    mRegType;
    public boolean mHasBindings;
    public String mVersionId;

    public String getMail() {
        return mMail;
    }

    public void setMail(String mail) {
        mMail = mail;
    }

    public int getPhone() {
        return mPhone;
    }

    public void setPhone(int phone) {
        mPhone = phone;
    }

    public String getImageAvatar() {
        return mImageAvatar;
    }

    public void setImageAvatar(String imageAvatar) {
        mImageAvatar = imageAvatar;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public String getNick() {
        return mNick;
    }

    public void setNick(String nick) {
        mNick = nick;
    }

    public int getRechargeVoucher() {
        return mRechargeVoucher;
    }

    public void setRechargeVoucher(int rechargeVoucher) {
        mRechargeVoucher = rechargeVoucher;
    }

    public int getVouncherAmount() {
        return mVouncherAmount;
    }

    public void setVouncherAmount(int vouncherAmount) {
        mVouncherAmount = vouncherAmount;
    }

    public int getCoinAmount() {
        return mCoinAmount;
    }

    public void setCoinAmount(int coinAmount) {
        mCoinAmount = coinAmount;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public int getCouponExpire() {
        return mCouponExpire;
    }

    public void setCouponExpire(int couponExpire) {
        mCouponExpire = couponExpire;
    }

    public int getRealCouponExpire() {
        return mRealCouponExpire;
    }

    public void setRealCouponExpire(int realCouponExpire) {
        mRealCouponExpire = realCouponExpire;
    }

    public VipInfo2 getVipInfo() {
        return mVipInfo;
    }

    public void setVipInfo(VipInfo2 vipInfo) {
        mVipInfo = vipInfo;
    }

    public int getRegType() {
        return mRegType;
    }

    public void setRegType(int regType) {
        mRegType = regType;
    }

    /**
     * Uses the "is" prefix that JavaBean conventions give boolean getters.
     */
    public boolean isHasBindings() {
        return mHasBindings;
    }

    public void setHasBindings(boolean hasBindings) {
        mHasBindings = hasBindings;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getVersionId() {
        return mVersionId;
    }

    /**
     * The parameter has the same name as the field, so "this." is what makes the assignment reach
     * the field.
     */
    public void setVersionId(String mVersionId) {
        this.mVersionId = mVersionId;
    }

}
