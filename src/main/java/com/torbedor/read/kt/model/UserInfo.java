package com.torbedor.read.kt.model;

/**
 * The signed-in user's account: names, balances and subscription lists.
 */
public class UserInfo extends IWelfareListItem {
    public String name;
    public String nick;
    public String avatar;
    public int coin_amount;
    public int voucher_amount;
    public int recharge_voucher;
    public boolean has_bindings;
    /** 0 none, 1 under review, 3 cancelled (see CancelAccountViewModel). */
    public int cancelStatus;
    /** Seconds left until a cancellation under review takes effect. */
    public int cancelCountDown;
    /** The user's VIP subscriptions, shown in the mine page. */
    public java.util.List<com.torbedor.read.kt.subscribe.model.VipSubscriptionInfoInMine> vip_subscription_info;
    /** The VIP products offered when the user has none. */
    public com.torbedor.read.kt.subscribe.model.VipProductCashierList vip_product_cashier_list;

    public java.util.List<com.torbedor.read.kt.subscribe.model.VipSubscriptionInfoInMine> getVip_subscription_info() {
        return vip_subscription_info;
    }

    public com.torbedor.read.kt.subscribe.model.VipProductCashierList getVip_product_cashier_list() {
        return vip_product_cashier_list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCoin_amount() {
        return coin_amount;
    }

    public void setCoin_amount(int coin_amount) {
        this.coin_amount = coin_amount;
    }

    public int getVoucher_amount() {
        return voucher_amount;
    }

    public void setVoucher_amount(int voucher_amount) {
        this.voucher_amount = voucher_amount;
    }

    public int getRecharge_voucher() {
        return recharge_voucher;
    }

    public void setRecharge_voucher(int recharge_voucher) {
        this.recharge_voucher = recharge_voucher;
    }

    public boolean getHas_bindings() {
        return has_bindings;
    }

    public void setHas_bindings(boolean has_bindings) {
        this.has_bindings = has_bindings;
    }

    @Override
    public int getType() {
        return 1;
    }

    /** The same account as the profile screen's bean. */
    public com.torbedor.iReader.persional.model.PersionalBean toPersionalBean() {
        com.torbedor.iReader.persional.model.PersionalBean bean = new com.torbedor.iReader.persional.model.PersionalBean();
        bean.mNick = nick;
        bean.mImageAvatar = avatar;
        bean.mCoinAmount = coin_amount;
        bean.mVouncherAmount = voucher_amount;
        bean.mRechargeVoucher = recharge_voucher;
        bean.mHasBindings = has_bindings;
        return bean;
    }
}
