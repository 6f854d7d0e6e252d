package com.torbedor.read.kt.model;

/**
 * Posted when the user pays with a built-in voucher of a retention offer.
 */
public class EventRetainPay {
    public String builtInVoucherInstanceID;

    public EventRetainPay(String builtInVoucherInstanceID) {
        this.builtInVoucherInstanceID = builtInVoucherInstanceID;
    }

    public String getBuiltInVoucherInstanceID() {
        return builtInVoucherInstanceID;
    }

    public void setBuiltInVoucherInstanceID(String builtInVoucherInstanceID) {
        this.builtInVoucherInstanceID = builtInVoucherInstanceID;
    }
}
