// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.ui;

public interface JNISearchCallback {
    void onSearchStart();
    void onFind(String start, String end, String summary);
    void onSearchEnd(boolean canceled);
}
