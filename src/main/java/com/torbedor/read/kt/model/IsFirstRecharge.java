package com.torbedor.read.kt.model;

/**
 * Whether the user has not recharged yet.
 */
public class IsFirstRecharge implements java.io.Serializable {
    public boolean first_recharge;

    public boolean isFirst_recharge() {
        return first_recharge;
    }

    public void setFirst_recharge(boolean first_recharge) {
        this.first_recharge = first_recharge;
    }

    public boolean is_first_recharge() {
        return first_recharge;
    }
}
