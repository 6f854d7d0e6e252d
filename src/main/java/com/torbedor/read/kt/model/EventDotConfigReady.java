package com.torbedor.read.kt.model;

/**
 * Posted when the red-dot config is read.
 */
public class EventDotConfigReady {
    public boolean showUserCenterDot;
    public boolean showDalvaRoDot;
    public boolean enableSignIconAnim;

    public boolean getShowUserCenterDot() {
        return showUserCenterDot;
    }

    public void setShowUserCenterDot(boolean showUserCenterDot) {
        this.showUserCenterDot = showUserCenterDot;
    }

    public boolean getShowDalvaRoDot() {
        return showDalvaRoDot;
    }

    public void setShowDalvaRoDot(boolean showDalvaRoDot) {
        this.showDalvaRoDot = showDalvaRoDot;
    }

    public boolean getEnableSignIconAnim() {
        return enableSignIconAnim;
    }

    public void setEnableSignIconAnim(boolean enableSignIconAnim) {
        this.enableSignIconAnim = enableSignIconAnim;
    }
}
