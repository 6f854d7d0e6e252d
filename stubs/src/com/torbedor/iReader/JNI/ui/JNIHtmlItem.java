// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.ui;

/** An HTML page the reader gives the engine to show (a file path or the bytes). */
public class JNIHtmlItem {
    public String htmlPath;
    public byte[] htmlData;
}
