package com.torbedor.read.kt.model;

/**
 * A body holding one value under "data".
 */
public class Data<T> implements java.io.Serializable {
    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
