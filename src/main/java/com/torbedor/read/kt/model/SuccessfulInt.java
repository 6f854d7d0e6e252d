package com.torbedor.read.kt.model;

/**
 * A yes/no answer with an amount.
 */
public class SuccessfulInt implements java.io.Serializable {
    public boolean successful;
    public int amount;

    public boolean getSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
