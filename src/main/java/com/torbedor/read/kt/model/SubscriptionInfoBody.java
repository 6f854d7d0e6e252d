package com.torbedor.read.kt.model;

/**
 * The subscription offer: product, prices and banner pictures.
 */
public class SubscriptionInfoBody implements java.io.Serializable {
    public String fee_id;
    public String price_show;
    public String base_price_show;
    public double amount;
    public float discount;
    public java.util.List<String> imageUrls;

    public String getFee_id() {
        return fee_id;
    }

    public void setFee_id(String fee_id) {
        this.fee_id = fee_id;
    }

    public String getPrice_show() {
        return price_show;
    }

    public void setPrice_show(String price_show) {
        this.price_show = price_show;
    }

    public String getBase_price_show() {
        return base_price_show;
    }

    public void setBase_price_show(String base_price_show) {
        this.base_price_show = base_price_show;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public java.util.List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(java.util.List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
