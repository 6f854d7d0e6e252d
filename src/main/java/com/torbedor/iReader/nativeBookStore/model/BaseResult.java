package com.torbedor.iReader.nativeBookStore.model;

/**
 * An answer read without the Result wrapper; only its code is checked.
 */
public class BaseResult {
    public int code;
    public String msg;
}
