package com.torbedor.iReader.networkDiagnose.item;

/**
 * A failed network-diagnosis step: its message, its cause when there is one, and how long the
 * step ran before it failed (ms), which the diagnosis screen shows beside the result.
 */
public class DiagnoseException extends Exception {
    public long time;

    public DiagnoseException(String message) {
        super(message);
    }

    public DiagnoseException(String message, long time) {
        super(message);
        this.time = time;
    }

    public DiagnoseException(String message, Throwable cause, long time) {
        super(message, cause);
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
