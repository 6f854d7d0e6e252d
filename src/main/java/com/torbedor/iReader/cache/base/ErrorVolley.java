package com.torbedor.iReader.cache.base;

/** Why an image (or other cached request) could not be had; the message says what went wrong. */
public class ErrorVolley extends Exception {
    public ErrorVolley() {
    }

    public ErrorVolley(String message) {
        super(message);
    }
}
