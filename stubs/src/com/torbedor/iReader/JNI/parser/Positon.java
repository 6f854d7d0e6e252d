// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.parser;

/**
 * A place in a book: chapter index, stream block and character offset. Its string form is
 * "chapter,block,offset" (e.g. "3,0,120"); the long form packs the three fields so that it
 * orders like the place in the book.
 */
public class Positon {
    public int mChapIndex;
    public int mStreamBlockIndex;
    public int mOffset;

    public Positon() {
    }

    public Positon(int chapIndex, int block, int offset) {
        mChapIndex = chapIndex;
        mStreamBlockIndex = block;
        mOffset = offset;
    }

    /** Unreadable parts are 0, so a null or empty string is the start of the book. */
    public static Positon createFromString(String s) {
        Positon p = new Positon();
        if (s == null) return p;
        String[] parts = s.trim().split(",");
        try {
            if (parts.length > 0) p.mChapIndex = Integer.parseInt(parts[0].trim());
            if (parts.length > 1) p.mStreamBlockIndex = Integer.parseInt(parts[1].trim());
            if (parts.length > 2) p.mOffset = Integer.parseInt(parts[2].trim());
        } catch (NumberFormatException e) {
            // an unknown form counts as what was read so far
        }
        return p;
    }

    public String getPositionString() {
        return mChapIndex + "," + mStreamBlockIndex + "," + mOffset;
    }

    public long getPositionLong() {
        return ((long) mChapIndex << 40) | ((long) (mStreamBlockIndex & 0xFFF) << 28) | (mOffset & 0xFFFFFFFL);
    }

    @Override
    public String toString() {
        return getPositionString();
    }
}
