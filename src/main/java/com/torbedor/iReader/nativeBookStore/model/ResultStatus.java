package com.torbedor.iReader.nativeBookStore.model;

/**
 * A plain outcome body: successful, status 1 ok.
 */
public class ResultStatus implements java.io.Serializable {
    public boolean successful;
    public int status;

    public int getStatus() {
        return status;
    }
}
