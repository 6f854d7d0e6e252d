package com.torbedor.read.kt.model;

/**
 * Posted when the PayPal billing agreement page ends, with its token on success.
 */
public class EventPaypalAgreementResult {
    public boolean success;
    public String baToken;

    public EventPaypalAgreementResult(boolean success, String baToken) {
        this.success = success;
        this.baToken = baToken;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getBaToken() {
        return baToken;
    }

    public void setBaToken(String baToken) {
        this.baToken = baToken;
    }
}
