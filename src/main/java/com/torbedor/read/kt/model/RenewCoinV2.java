package com.torbedor.read.kt.model;

/**
 * A coin-subscription product: its type (weekly, monthly ...), price and the coins and vouchers it gives.
 */
public class RenewCoinV2 implements java.io.Serializable {
    public String feeId;
    public String showAmount;
    public int showCurrentGiftAmount;
    public int showEverydayGiftAmount;
    public int productType;
    public double actualDolar;
    public int discount;
    /** The price before the discount, shown struck through when it differs from showAmount. */
    public String baseShowAmount;
    public int showTotalGiftAmount;

    public String getFeeId() {
        return feeId;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    public String getShowAmount() {
        return showAmount;
    }

    public void setShowAmount(String showAmount) {
        this.showAmount = showAmount;
    }

    public int getShowCurrentGiftAmount() {
        return showCurrentGiftAmount;
    }

    public void setShowCurrentGiftAmount(int showCurrentGiftAmount) {
        this.showCurrentGiftAmount = showCurrentGiftAmount;
    }

    public int getShowEverydayGiftAmount() {
        return showEverydayGiftAmount;
    }

    public void setShowEverydayGiftAmount(int showEverydayGiftAmount) {
        this.showEverydayGiftAmount = showEverydayGiftAmount;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public double getActualDolar() {
        return actualDolar;
    }

    public void setActualDolar(double actualDolar) {
        this.actualDolar = actualDolar;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }
}
