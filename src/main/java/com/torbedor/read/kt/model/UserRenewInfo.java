package com.torbedor.read.kt.model;

/**
 * The user's running coin subscription.
 */
public class UserRenewInfo implements java.io.Serializable {
    public int productType;
    public String buyTimeShow;
    public String expireTimeShow;

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getBuyTimeShow() {
        return buyTimeShow;
    }

    public void setBuyTimeShow(String buyTimeShow) {
        this.buyTimeShow = buyTimeShow;
    }

    public String getExpireTimeShow() {
        return expireTimeShow;
    }

    public void setExpireTimeShow(String expireTimeShow) {
        this.expireTimeShow = expireTimeShow;
    }
}
