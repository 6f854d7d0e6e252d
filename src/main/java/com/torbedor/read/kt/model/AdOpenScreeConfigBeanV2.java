package com.torbedor.read.kt.model;

/**
 * The opening-screen ads: the one to show now and the next.
 */
public class AdOpenScreeConfigBeanV2 implements java.io.Serializable {
    public AdOpenScreeConfigModelV2 current;
    public AdOpenScreeConfigModelV2 next;

    public AdOpenScreeConfigModelV2 getCurrent() {
        return current;
    }

    public void setCurrent(AdOpenScreeConfigModelV2 current) {
        this.current = current;
    }

    public AdOpenScreeConfigModelV2 getNext() {
        return next;
    }

    public void setNext(AdOpenScreeConfigModelV2 next) {
        this.next = next;
    }
}
