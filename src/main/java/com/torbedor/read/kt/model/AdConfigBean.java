package com.torbedor.read.kt.model;

/**
 * The activity ad config.
 */
public class AdConfigBean implements java.io.Serializable {
    public int ad_switch;

    public int getAd_switch() {
        return ad_switch;
    }

    public void setAd_switch(int ad_switch) {
        this.ad_switch = ad_switch;
    }
}
