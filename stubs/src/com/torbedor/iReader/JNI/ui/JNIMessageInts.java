// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.ui;

/** A point the engine hands the reader with a message. */
public class JNIMessageInts {
    public int x;
    public int y;
}
