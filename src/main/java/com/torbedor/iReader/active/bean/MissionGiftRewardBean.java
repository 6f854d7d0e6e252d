package com.torbedor.iReader.active.bean;

/**
 * The answer to claiming one gift of a mission: code 0 = claimed.
 */
public class MissionGiftRewardBean implements java.io.Serializable {
    public int code;
}
