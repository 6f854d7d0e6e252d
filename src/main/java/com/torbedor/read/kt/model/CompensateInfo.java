package com.torbedor.read.kt.model;

/**
 * Vouchers given back to a VIP user for a failed renewal.
 */
public class CompensateInfo implements java.io.Serializable {
    public double amount;
    public String content;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
