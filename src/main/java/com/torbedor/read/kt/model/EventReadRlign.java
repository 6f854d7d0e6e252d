package com.torbedor.read.kt.model;

/**
 * Posted when the text alignment setting changed; carries the indent length.
 */
public class EventReadRlign {
    public float value;

    public EventReadRlign(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getFloat() {
        return value;
    }
}
