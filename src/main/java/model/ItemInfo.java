/*
 * List entry that is a folder, book or link by itemType, defaulting to folder; it starts selected,
 * with empty tags and position 0.
 */
package model;

public class ItemInfo extends LinkInfo{
    public int itemId;
    public String itemName = "";
    public String itemPath = "";
    public String[] tags = new String[0];
    public String thumbnail = "";
    public String summary = "";
    public int itemType = TYPE_FOLDER;
    public static final int TYPE_FOLDER = 0;
    public static final int TYPE_BOOK = 1;
    public static final int TYPE_LINK = 2;
    public int position = 0;
    public boolean isSelected = true;

}
