// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.parser;

/** Catalog entry of an online (chapter by chapter) book. */
public class EBK3ChapterItem extends ChapterItem {
    public int mWordCount;
    public int mEditVersion;
    public boolean mDeleted;

    public EBK3ChapterItem(String name, int index) {
        super(name, index);
    }

    public int getChapIndex() {
        return mId;
    }

    public void setIndex(int index) {
        mId = index;
    }

    public int getEditVersion() {
        return mEditVersion;
    }

    public void setEditVersion(int version) {
        mEditVersion = version;
    }

    public boolean isDeleted() {
        return mDeleted;
    }

    public void setDeleted(boolean deleted) {
        mDeleted = deleted;
    }
}
