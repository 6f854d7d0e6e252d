// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.parser;

import java.io.Serializable;

/** One catalog entry: name, level (1 = top) and index of the chapter it points to. */
public class ChapterItem implements Serializable {
    public String mName;
    public int mLevel = 1;
    public int mId;
    public boolean mMissing;
    public String mPosition;

    public ChapterItem() {
    }

    public ChapterItem(String name, int id) {
        mName = name;
        mId = id;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
