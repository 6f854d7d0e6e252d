package com.torbedor.read.kt.model;

/**
 * A plain yes/no answer.
 */
public class Successful implements java.io.Serializable {
    public boolean successful;

    public boolean getSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }
}
