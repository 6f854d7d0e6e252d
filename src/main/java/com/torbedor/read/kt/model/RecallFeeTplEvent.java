package com.torbedor.read.kt.model;

/**
 * Posted when the recharge started from a fee template ended.
 */
public class RecallFeeTplEvent {
    public boolean rechargeSuccess;

    public RecallFeeTplEvent(boolean rechargeSuccess) {
        this.rechargeSuccess = rechargeSuccess;
    }

    public boolean isRechargeSuccess() {
        return rechargeSuccess;
    }

    public void setRechargeSuccess(boolean rechargeSuccess) {
        this.rechargeSuccess = rechargeSuccess;
    }
}
