package com.torbedor.read.kt.model;

/**
 * A store block with a countdown, in seconds.
 */
public class ActiveTimeBean extends com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean {
    public long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
