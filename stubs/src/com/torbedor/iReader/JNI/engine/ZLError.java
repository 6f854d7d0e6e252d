// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.engine;

/** Error holder the engine fills: code 0 means no error. */
public class ZLError {
    public int code;
    public String msg;
}
