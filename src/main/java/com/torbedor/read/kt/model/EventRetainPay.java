package com.torbedor.read.kt.model;

/**
 * Posted when the user pays with a built-in voucher of a retention offer.
 */
public class EventRetainPay {
    public int builtInVoucherInstanceID;

    public EventRetainPay(int builtInVoucherInstanceID) {
        this.builtInVoucherInstanceID = builtInVoucherInstanceID;
    }

    public int getBuiltInVoucherInstanceID() {
        return builtInVoucherInstanceID;
    }

    public void setBuiltInVoucherInstanceID(int builtInVoucherInstanceID) {
        this.builtInVoucherInstanceID = builtInVoucherInstanceID;
    }
}
