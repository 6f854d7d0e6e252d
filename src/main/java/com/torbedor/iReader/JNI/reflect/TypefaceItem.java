package com.torbedor.iReader.JNI.reflect;

import android.graphics.Typeface;

import java.io.File;

/** A font file and the typeface loaded from it, as TypefaceManager caches them. */
public class TypefaceItem {
    public File file;
    public Typeface tf;
}
