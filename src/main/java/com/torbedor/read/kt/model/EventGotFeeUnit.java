package com.torbedor.read.kt.model;

/**
 * Posted when a book's fee unit is known.
 */
public class EventGotFeeUnit {
    public int feeUnit;

    public EventGotFeeUnit(int feeUnit) {
        this.feeUnit = feeUnit;
    }

    public int getFeeUnit() {
        return feeUnit;
    }

    public void setFeeUnit(int feeUnit) {
        this.feeUnit = feeUnit;
    }
}
