// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.runtime;

/** What the engine reads from a book file's header: name, author, id and format. */
public class Book_Property {
    public String mBookName = "";
    public String mAuthor = "";
    public int mBookID;
    public int mBookType;
    public String mCopyright = "";
    public boolean mOnline;

    public String getBookName() { return mBookName; }
    public String getBookAuthor() { return mAuthor; }
    public int getBookId() { return mBookID; }
    public int getBookType() { return mBookType; }
    public int getZYBookType() { return 0; }
    public int getBookMagazineId() { return 0; }
    public String getBookMagazineName() { return ""; }
    public int getCartoonPaintId() { return 0; }
    public int getLayoutType() { return 0; }
    public boolean isOnline() { return mOnline; }
    public boolean isZYCartoon() { return false; }
    public boolean isZYEpub() { return false; }
    public boolean isZYEpubTrail() { return false; }
    public boolean canFanjianConversion() { return true; }
    public boolean canTextToSpeach() { return true; }
}
