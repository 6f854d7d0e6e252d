package com.torbedor.iReader.read.Font;

/** A font file that cannot be read: what went wrong ([getErrorCode]) and the value met there. */
public class FontException extends Exception {
    public static final int ERR_IO_EXCEPTION = 1;
    public static final int ERR_TTC_TAG_EXCEPTION = 2;
    public static final int ERR_VERSION_NOT_SUPPORT = 3;

    private final int errorCode;
    private final int value;

    public FontException() {
        this(null, 0, 0);
    }

    public FontException(int errorCode, int value) {
        this(null, errorCode, value);
    }

    public FontException(String message, int errorCode, int value) {
        super(message != null ? message : "font error " + errorCode + " (" + value + ")");
        this.errorCode = errorCode;
        this.value = value;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getValue() {
        return value;
    }
}
