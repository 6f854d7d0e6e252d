package com.torbedor.iReader.nativeBookStore.model;

/**
 * The recharge gears of a recharge way, its subscription products and offers.
 */
public class RechargeListBean implements java.io.Serializable {
    public java.util.ArrayList<ChargeBean> items;
    public long act_time;
    public int is_recharge;
    public int defaultIndex;
    public java.util.List<com.torbedor.read.kt.model.RenewCoinV2> renewcoin_items;
    public com.torbedor.read.kt.topup.model.MaxDiscountBanner maxDiscountBanner;
    public com.torbedor.read.kt.subscribe.model.VipProductCashierList vip_product_cashier_list;

    public java.util.ArrayList<ChargeBean> getItems() {
        return items;
    }

    public void setItems(java.util.ArrayList<ChargeBean> items) {
        this.items = items;
    }

    public long getAct_time() {
        return act_time;
    }

    public void setAct_time(long act_time) {
        this.act_time = act_time;
    }

    public int getIs_recharge() {
        return is_recharge;
    }

    public void setIs_recharge(int is_recharge) {
        this.is_recharge = is_recharge;
    }

    public int getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public java.util.List<com.torbedor.read.kt.model.RenewCoinV2> getRenewcoin_items() {
        return renewcoin_items;
    }

    public void setRenewcoin_items(java.util.List<com.torbedor.read.kt.model.RenewCoinV2> renewcoin_items) {
        this.renewcoin_items = renewcoin_items;
    }

    public com.torbedor.read.kt.topup.model.MaxDiscountBanner getMaxDiscountBanner() {
        return maxDiscountBanner;
    }

    public void setMaxDiscountBanner(com.torbedor.read.kt.topup.model.MaxDiscountBanner maxDiscountBanner) {
        this.maxDiscountBanner = maxDiscountBanner;
    }

    public com.torbedor.read.kt.subscribe.model.VipProductCashierList getVip_product_cashier_list() {
        return vip_product_cashier_list;
    }

    public void setVip_product_cashier_list(com.torbedor.read.kt.subscribe.model.VipProductCashierList vip_product_cashier_list) {
        this.vip_product_cashier_list = vip_product_cashier_list;
    }

    /** The first gear that covers price (coins plus vouchers); the last gear when none does. */
    public int getIndexGreaterThenPrice(int price) {
        if (items == null || items.isEmpty()) return 0;
        for (int i = 0; i < items.size(); i++) {
            ChargeBean bean = items.get(i);
            if (bean != null && bean.mCoin + bean.mVoucher >= price) return i;
        }
        return items.size() - 1;
    }

    /** The first subscription product of the cashier list; null when there is none. */
    public com.torbedor.read.kt.subscribe.model.VipProductCashier getVipProductCashier() {
        if (vip_product_cashier_list == null || vip_product_cashier_list.getList() == null
                || vip_product_cashier_list.getList().isEmpty()) return null;
        return vip_product_cashier_list.getList().get(0);
    }
}
