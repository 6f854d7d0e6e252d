/*
 * Holder for a named item's margin, width and height, all ints.
 */
package app.reader.text;

public class ItemLayout {
    /**
     * 节点名
     */
    public String name;
    /**
     * 间隔
     */
    public int margin;
    /**
     * 宽
     */
    public int width;
    /**
     * 高
     */
    public int height;
}
