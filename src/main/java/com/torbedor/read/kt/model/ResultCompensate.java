package com.torbedor.read.kt.model;

/**
 * Answer of the compensation claim.
 */
public class ResultCompensate {
    public int code;
    public String msg;
    public CompensateInfo body;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CompensateInfo getBody() {
        return body;
    }

    public void setBody(CompensateInfo body) {
        this.body = body;
    }
}
