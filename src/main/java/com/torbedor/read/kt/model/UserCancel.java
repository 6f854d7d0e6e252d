package com.torbedor.read.kt.model;

/**
 * An account cancellation request and the date it takes effect.
 */
public class UserCancel implements java.io.Serializable {
    public String cancelDate;
    public int status;

    public String getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
