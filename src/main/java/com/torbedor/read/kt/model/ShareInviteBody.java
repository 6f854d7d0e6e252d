package com.torbedor.read.kt.model;

/**
 * The invite-friends page: rules, totals, the reward per stage and the invited users.
 */
public class ShareInviteBody implements java.io.Serializable {
    public String rule;
    public int total_new_user;
    public int total_voucher;
    public java.util.Map<String, Integer> voucher_map;
    public java.util.List<RecentUser> recent_user_list;
    public java.util.List<InviteUserBean> user_list;
    public java.util.List<InviteUserBean> read_user_list;
    public java.util.List<InviteUserBean> charge_user_list;

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public int getTotal_new_user() {
        return total_new_user;
    }

    public void setTotal_new_user(int total_new_user) {
        this.total_new_user = total_new_user;
    }

    public int getTotal_voucher() {
        return total_voucher;
    }

    public void setTotal_voucher(int total_voucher) {
        this.total_voucher = total_voucher;
    }

    public java.util.Map<String, Integer> getVoucher_map() {
        return voucher_map;
    }

    public void setVoucher_map(java.util.Map<String, Integer> voucher_map) {
        this.voucher_map = voucher_map;
    }

    public java.util.List<RecentUser> getRecent_user_list() {
        return recent_user_list;
    }

    public void setRecent_user_list(java.util.List<RecentUser> recent_user_list) {
        this.recent_user_list = recent_user_list;
    }

    public java.util.List<InviteUserBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(java.util.List<InviteUserBean> user_list) {
        this.user_list = user_list;
    }

    public java.util.List<InviteUserBean> getRead_user_list() {
        return read_user_list;
    }

    public void setRead_user_list(java.util.List<InviteUserBean> read_user_list) {
        this.read_user_list = read_user_list;
    }

    public java.util.List<InviteUserBean> getCharge_user_list() {
        return charge_user_list;
    }

    public void setCharge_user_list(java.util.List<InviteUserBean> charge_user_list) {
        this.charge_user_list = charge_user_list;
    }
}
