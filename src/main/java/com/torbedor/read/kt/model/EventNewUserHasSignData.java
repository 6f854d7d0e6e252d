package com.torbedor.read.kt.model;

/**
 * Posted when the new-user sign block has data.
 */
public class EventNewUserHasSignData {
    public boolean hasSignData;

    public EventNewUserHasSignData(boolean hasSignData) {
        this.hasSignData = hasSignData;
    }

    public boolean getHasSignData() {
        return hasSignData;
    }

    public void setHasSignData(boolean hasSignData) {
        this.hasSignData = hasSignData;
    }
}
