package com.torbedor.read.kt.model;

/**
 * The coin-subscription page: the user, their subscription and the products.
 */
public class RenewCoinsBody implements java.io.Serializable {
    public UserInfo userInfo;
    public UserRenewInfo userRenewInfo;
    public java.util.List<RenewCoinV2> renewCoinList;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserRenewInfo getUserRenewInfo() {
        return userRenewInfo;
    }

    public void setUserRenewInfo(UserRenewInfo userRenewInfo) {
        this.userRenewInfo = userRenewInfo;
    }

    public java.util.List<RenewCoinV2> getRenewCoinList() {
        return renewCoinList;
    }

    public void setRenewCoinList(java.util.List<RenewCoinV2> renewCoinList) {
        this.renewCoinList = renewCoinList;
    }
}
