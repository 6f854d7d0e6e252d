package com.torbedor.read.kt.model;

/**
 * Posted when teens mode was switched on or off.
 */
public class EventTeensModeChange {
    public boolean open;
    public boolean firstChange;

    public EventTeensModeChange(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean getFirstChange() {
        return firstChange;
    }

    public void setFirstChange(boolean firstChange) {
        this.firstChange = firstChange;
    }
}
