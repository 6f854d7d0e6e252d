// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.engine;

/** Page-division progress. */
public interface JNIDividePageCallback {
    void onStart();

    void onChange(int value);

    void onEnd();
}
