/*
 * Holds the fee data for a paid content unit and derives from it what the reader must pay.
 * getRealPrice applies the first voucher's discount, and isFree and isNeedRecharge combine price,
 * balances, the app-wide VIP flag and vipInfo. getLessBalance reports a shortfall only when
 * isNeedRecharge says one exists, and the coupon getters read the same first voucher_list entry
 * that getRealPrice uses.
 */
package com.torbedor.iReader.nativeBookStore.fee.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.CouponBean;
import com.torbedor.read.kt.dalvaro.bean.DelayInfo;
import com.torbedor.read.kt.subscribe.model.VipInfoInRead;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

@Keep
public class FeeResultBean {

    public static final int BUTTON_SHOW_TYPE_OTHER = 0;
    public static final int BUTTON_SHOW_TYPE_UNLIMITED_AD_UNLOCK = 1;
    public static final int BUTTON_SHOW_TYPE_AD_UNLOCK = 2;
    public static final int BUTTON_SHOW_TYPE_AD_UNLOCK_ES = 3;
    public static final int BUTTON_SHOW_TYPE_GIFT = 4;


    public FeeInfoBean fee_info;
    public DownloadBookBean download_info;
    public boolean is_download;
    public float max_recharge_discount;
    public ArrayList<CouponBean> voucher_list;
    @SerializedName("vip_info")
    public VipInfoInRead vipInfo;
    @SerializedName("delay_info")
    public DelayInfo delayInfo;
    public int button_show = BUTTON_SHOW_TYPE_GIFT;

    /**
     * Returns an empty string, not null, when voucher_list is null or empty; the two getters below
     * follow the same rule.
     */
    public String getCouponKey() {
        if (voucher_list != null && voucher_list.size() > 0) {
            return voucher_list.get(0).key;
        }
        return "";
    }

    public String getCouponName() {
        if (voucher_list != null && voucher_list.size() > 0) {
            return voucher_list.get(0).voucherName;
        }
        return "";
    }

    public String getCouponText() {
        if (voucher_list != null && voucher_list.size() > 0) {
            return voucher_list.get(0).getDiscountText();
        }
        return "";
    }

    /**
     * The shortfall uses fee_info.price, not the discounted getRealPrice. Example with vouchers
     * allowed: price 120, coins 50, vouchers 30 gives 120 - 80 = 40; without vouchers it is 120 -
     * 50 = 70.
     */
    public int getLessBalance() {
        int lessBalance = 0;
        if (isNeedRecharge()) {
            if (fee_info.is_vouchers_allowed) {

                lessBalance = fee_info.price - (fee_info.coin_balance + fee_info.vouchers_balance);
            } else {
                lessBalance = fee_info.price - fee_info.coin_balance;
            }
        }
        return lessBalance;
    }

    public int getRealPrice() {
        if (fee_info == null) {
            return 0;
        } else {
            if (voucher_list != null && voucher_list.size() > 0) {
                float discount = voucher_list.get(0).discount;
                // The cast truncates, then the next line trims to a multiple of 6: price 100 at
                // discount 0.5 gives 50, and 50 - 50 % 6 = 48.
                int price = (int) (fee_info.price * discount);
                // 折后价向下取整到6的倍数
                price = price - price % 6;
                return price;
            } else {
                return fee_info.price;
            }
        }
    }

    /**
     * Free when already downloaded, when a non-VIP user faces a price of zero or less, or when a
     * VIP user's vipInfo has status 1; a zero price alone does not make content free for a VIP
     * user.
     */
    public boolean isFree() {
        boolean isFree = false;
        if (is_download
                || (fee_info != null && fee_info.price <= 0 && !APP.isVipUser())) {
            isFree = true;
        }
        if (APP.isVipUser()) {
            if (vipInfo != null && vipInfo.getVipStatus() == 1) {
                isFree = true;
            }
        }
        return isFree;
    }

    /**
     * 内容是否需要充值
     */
    public boolean isNeedRecharge() {
        // For VIP users the answer is false only with status 1, otherwise true without looking at
        // price or balance. Non-VIP users need no recharge when fee_info is null or isFree holds;
        // else the discounted price is compared with coins, plus vouchers when allowed.
        boolean needRecharge = true;
        if (APP.isVipUser()) { //会员
            if (vipInfo != null && vipInfo.getVipStatus() == 1) {//会员有效
                needRecharge = false;
            }
        } else {
            if (fee_info == null) {
                return false;
            }
            if (isFree()) {
                return false;
            }
            if (fee_info.is_vouchers_allowed) {

                if (getRealPrice() <= fee_info.coin_balance + fee_info.vouchers_balance) {
                    needRecharge = false;
                }
            } else {
                if (getRealPrice() <= fee_info.coin_balance) {
                    needRecharge = false;
                }
            }
        }
        return needRecharge;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ButtonShowTypes {

    }

}
