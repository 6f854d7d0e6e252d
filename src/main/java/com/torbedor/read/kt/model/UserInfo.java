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
}
