/*
 * Folder with title, path, cover and items; itemCount is kept apart from the items array.
 */
package model;

public class FolderInfo extends BaseBean {
    public String title = "";
    public String path = "";
    public String cover = "";
    public ItemInfo[] items = new ItemInfo[0];
    public int itemCount = 0;
    public String summary = "";
}
