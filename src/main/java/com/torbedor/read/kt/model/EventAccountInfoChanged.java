package com.torbedor.read.kt.model;

/**
 * Posted when fresh account info arrived.
 */
public class EventAccountInfoChanged {
    public UserInfo userInfo;

    public EventAccountInfoChanged(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
