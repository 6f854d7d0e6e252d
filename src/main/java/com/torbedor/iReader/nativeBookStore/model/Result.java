package com.torbedor.iReader.nativeBookStore.model;

/**
 * The server's answer envelope {"code":0,"msg":"...","body":...}; code 0 is success.
 */
public class Result<T> {
    public int code;
    public String msg;
    public T body;

    public boolean isOk() {
        return code == 0;
    }
}
