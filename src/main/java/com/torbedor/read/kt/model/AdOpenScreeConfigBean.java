package com.torbedor.read.kt.model;

/**
 * The old opening-screen ad config.
 */
public class AdOpenScreeConfigBean implements java.io.Serializable {
    public AdOpenScreeConfigModelV2 current;
    /** Splash shows per day. */
    public Integer displayCount;
    /** Background time before a hot start shows the splash again. */
    public Integer hotStartLimitTime;
    public Integer displayTime;
    /** Seconds to wait for the Google ad. */
    public Integer openScreenTimeOut;
    public String google_adId_android;

    public AdOpenScreeConfigModelV2 getCurrent() {
        return current;
    }

    public void setCurrent(AdOpenScreeConfigModelV2 current) {
        this.current = current;
    }
}
