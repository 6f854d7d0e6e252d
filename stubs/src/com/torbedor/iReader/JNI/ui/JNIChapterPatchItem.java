// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.ui;

/** HTML shown after a chapter's text (e.g. a recommendation card). */
public class JNIChapterPatchItem {
    public String id;
    public String path;
    public byte[] data;

    public JNIChapterPatchItem(String id, String path, byte[] data) {
        this.id = id;
        this.path = path;
        this.data = data;
    }
}
