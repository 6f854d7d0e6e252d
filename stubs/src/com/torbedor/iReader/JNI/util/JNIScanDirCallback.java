// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.util;

/** Receives the files a directory scan finds. modifiedTime is in seconds. */
public interface JNIScanDirCallback {
    void onScanStart();

    void onFind(String path, String fileName, String pinyin, int type, long modifiedTime, long fileSize);

    void onScanEnd();
}
