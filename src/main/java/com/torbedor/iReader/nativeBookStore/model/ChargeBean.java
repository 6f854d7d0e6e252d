package com.torbedor.iReader.nativeBookStore.model;

/**
 * A recharge gear of the recharge list.
 */
public class ChargeBean implements java.io.Serializable, com.torbedor.read.kt.subscribe.model.CashierItemType {
    public String mID;
    public String mFeeID;
    public String mAmoutShow;
    public String mBaseAmoutShow;
    public String mCoinUnit;
    public String mContent;
    public String mCornerContent;
    public String mCornerStyle;
    public String mCountDownKey;
    
    public String mTradePriceCurrency;
    public String mTradePrice;
    public double mDoloar;
    public double mAmount;
    public float mVoucherPrice;
    public float mUseVoucherPrice;
    public float mDisplayVoucher;
    public int mBuiltInVoucherInstanceID;
    public int iCoins;
    public int iVouchers;
    public int topupCardIVouchers;
    public int mCoin;
    public int mVoucher;
    public int mCountDown;
    public int mCountDownStatus;
    public int mDefaultSelected;
    public int mGiftDayNum;
    public int mGiftVoucherPerDay;
    public int mUseVoucherId;
    public long mTimeTemp;
    public java.util.List<ChargeGift> mGifts;
    /** The gear's kind; the reader's recharge list shows kind 2 with its own view type. */
    public int type;

    public int getICoins() {
        return iCoins;
    }

    public int getIVouchers() {
        return iVouchers;
    }

    /** Whether a top-up card adds vouchers to this gear. */
    public boolean canUserTopUpCard() {
        return topupCardIVouchers > 0;
    }

    public static class ChargeGift implements java.io.Serializable {
        public int mCoin;
        public int mVoucher;
        public int mBaseGift;
    }
}
