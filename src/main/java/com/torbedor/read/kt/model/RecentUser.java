package com.torbedor.read.kt.model;

/**
 * A user who recently got vouchers through invitations.
 */
public class RecentUser implements java.io.Serializable {
    public String share_user;
    public int voucher_amount;
    public String create_time;

    public String getShare_user() {
        return share_user;
    }

    public void setShare_user(String share_user) {
        this.share_user = share_user;
    }

    public int getVoucher_amount() {
        return voucher_amount;
    }

    public void setVoucher_amount(int voucher_amount) {
        this.voucher_amount = voucher_amount;
    }
}
