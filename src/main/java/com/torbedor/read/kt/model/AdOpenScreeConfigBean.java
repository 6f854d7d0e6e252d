package com.torbedor.read.kt.model;

/**
 * The old opening-screen ad config.
 */
public class AdOpenScreeConfigBean implements java.io.Serializable {
    public AdOpenScreeConfigModelV2 current;

    public AdOpenScreeConfigModelV2 getCurrent() {
        return current;
    }

    public void setCurrent(AdOpenScreeConfigModelV2 current) {
        this.current = current;
    }
}
