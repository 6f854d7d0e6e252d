package com.torbedor.read.kt.model;

/**
 * Answer of an ad report.
 */
public class AdReportResultBody implements java.io.Serializable {
    public boolean successful;

    public boolean getSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }
}
