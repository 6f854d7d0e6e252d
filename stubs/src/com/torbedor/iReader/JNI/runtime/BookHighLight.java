// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.runtime;

import java.io.Serializable;

/** A stored highlight or note: its span (string and packed forms), text, remark, colour and time (style). */
public class BookHighLight implements Serializable {
    public long id;
    public long bookId;
    public String positionS;
    public String positionE;
    public long positionSL;
    public long positionEL;
    public String summary;
    public String remark;
    public int color;
    public long style;

    /** 1 for a note (a highlight with a remark), 0 for a plain highlight. */
    public static int getType(String remark) {
        return remark == null || remark.length() == 0 ? 0 : 1;
    }

    public int getType() {
        return getType(remark);
    }
}
