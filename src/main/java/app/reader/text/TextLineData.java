/*
 * Holds one laid-out line: its glyph indices, its length, where it starts in the source text, and
 * its text.
 */
package app.reader.text;

public class TextLineData {
    public short[] glyphIndices;
    /**
     * 文字长度
     */
    public int length;
    /**
     * 该行第一个字符在原文中位置
     */
    public int lineStart;

    public String text;
}
