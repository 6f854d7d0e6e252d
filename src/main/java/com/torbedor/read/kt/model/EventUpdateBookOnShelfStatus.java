package com.torbedor.read.kt.model;

/**
 * Posted when a book was added to or removed from the shelf.
 */
public class EventUpdateBookOnShelfStatus {
    public boolean hasAdded;

    public EventUpdateBookOnShelfStatus(boolean hasAdded) {
        this.hasAdded = hasAdded;
    }

    public boolean getHasAdded() {
        return hasAdded;
    }

    public void setHasAdded(boolean hasAdded) {
        this.hasAdded = hasAdded;
    }
}
