package com.torbedor.read.kt.model;

/**
 * Posted when a gift popup is shown, with its tab position.
 */
public class EventShowCommonPopup {
    public int position;

    public EventShowCommonPopup(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
