// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.ui;

/** Two strings the engine hands the reader with a message. */
public class JNIMessageStrs {
    public String str1;
    public String str2;

    public JNIMessageStrs() {
    }

    public JNIMessageStrs(String str1, String str2) {
        this.str1 = str1;
        this.str2 = str2;
    }
}
