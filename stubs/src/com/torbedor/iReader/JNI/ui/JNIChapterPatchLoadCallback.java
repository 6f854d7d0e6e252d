// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.ui;

public interface JNIChapterPatchLoadCallback {
    java.util.List<JNIChapterPatchItem> loadChapterFooter(int chapterIndex);
    JNIAdItem[] loadChapterFooterAdItem(int chapterIndex);
}
