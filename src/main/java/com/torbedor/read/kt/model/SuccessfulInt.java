package com.torbedor.read.kt.model;

/**
 * A yes/no answer with an amount.
 */
public class SuccessfulInt implements java.io.Serializable {
    public int successful;
    public int amount;

    public int getSuccessful() {
        return successful;
    }

    public void setSuccessful(int successful) {
        this.successful = successful;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
