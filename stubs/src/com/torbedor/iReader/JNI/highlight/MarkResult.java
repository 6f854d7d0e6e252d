// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.highlight;

/** Result of creating a highlight: whether it was merged with overlapping ones, the merged span and the absorbed ids. */
public class MarkResult {
    public boolean merged;
    public String markPosS;
    public String markPosE;
    public long[] delItems = new long[0];

    public boolean isMerged() {
        return merged;
    }

    public String getMarkPosS() {
        return markPosS;
    }

    public String getMarkPosE() {
        return markPosE;
    }

    public long[] getDelItems() {
        return delItems;
    }
}
