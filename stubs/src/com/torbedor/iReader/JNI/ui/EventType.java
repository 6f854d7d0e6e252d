// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.ui;

/** Page events the engine reports through JNIEventCallback.onPageEventChange. */
public enum EventType {
    EventTypeShow(1), EventTypeHide(2);

    public final int value;

    EventType(int value) {
        this.value = value;
    }
}
