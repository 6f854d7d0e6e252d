package com.torbedor.read.kt.model;

/**
 * The user's standing for analytics: login type, counts and flags.
 */
public class UserBodyV2 implements java.io.Serializable {
    public String login_type;
    public String create_time;
    public Integer recharge_count;
    public boolean login;
    public boolean read;
    public boolean voucher;
    public boolean recharge;
    public boolean purchase;
    public boolean consumeVoucherOnly;

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public Integer getRecharge_count() {
        return recharge_count;
    }

    public void setRecharge_count(Integer recharge_count) {
        this.recharge_count = recharge_count;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isVoucher() {
        return voucher;
    }

    public void setVoucher(boolean voucher) {
        this.voucher = voucher;
    }

    public boolean isRecharge() {
        return recharge;
    }

    public void setRecharge(boolean recharge) {
        this.recharge = recharge;
    }

    public boolean isPurchase() {
        return purchase;
    }

    public void setPurchase(boolean purchase) {
        this.purchase = purchase;
    }

    public boolean isConsumeVoucherOnly() {
        return consumeVoucherOnly;
    }

    public void setConsumeVoucherOnly(boolean consumeVoucherOnly) {
        this.consumeVoucherOnly = consumeVoucherOnly;
    }

    public boolean is_login() {
        return login;
    }

    public boolean is_read() {
        return read;
    }

    public boolean is_voucher() {
        return voucher;
    }

    public boolean is_recharge() {
        return recharge;
    }

    public boolean is_purchase() {
        return purchase;
    }
}
