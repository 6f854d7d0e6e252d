package com.torbedor.read.kt.model;

/**
 * Posted when the fee window closed and the read page should leave; isUpdate asks the detail page to refresh.
 */
public class EventExitReadPageOnCloseFeeWindow {
    public boolean isUpdate;

    public EventExitReadPageOnCloseFeeWindow() {
    }

    public EventExitReadPageOnCloseFeeWindow(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
